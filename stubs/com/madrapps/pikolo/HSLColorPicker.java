package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

/**
 * Stand-in for the pikolo colour picker, which no registry here serves: a ring of hues. A touch
 * picks the hue at the touch's angle around the centre, at full saturation, and hands that colour to
 * the listener.
 */
public class HSLColorPicker extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SimpleColorSelectionListener mListener;

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mRingPaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
        mRingPaint.setStrokeWidth(Math.min(w, h) / 6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = (Math.min(getWidth(), getHeight()) - mRingPaint.getStrokeWidth()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mRingPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        int color = Color.HSVToColor(new float[]{(float) ((angle + 360) % 360), 1f, 1f});
        if (mListener != null) {
            mListener.onColorSelected(color);
        }
        return true;
    }
}
