package com.evrovio.rajputana.status.photo.maker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A text bubble over the card. It keeps an edit state and, in edit, draws a frame around itself.
 */
public class BubbleTextView extends TextView {

    private final Paint mFramePaint = new Paint();
    private boolean mInEdit;

    public BubbleTextView(Context context) {
        super(context);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mInEdit) {
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, mFramePaint);
        }
    }
}
