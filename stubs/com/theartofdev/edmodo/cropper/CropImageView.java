package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the image cropper library's view: shows the image fitted in the view and a crop
 * window over it, first the whole image. A drag sets the window from where it starts to where the
 * finger is; with multi-touch, two fingers set its opposite corners.
 */
public class CropImageView extends View {

    /**
     * Lacks the library's ON_TOUCH value, which shows lines only while touched.
     */
    public enum Guidelines {
        OFF, ON
    }

    private final Bitmap mBitmap;
    private final Rect mWindow;
    private final RectF mShown = new RectF();
    private final Guidelines mGuidelines;
    private final boolean mMultiTouch;
    private final Paint mFramePaint = new Paint();
    private float mScale = 1, mDownX, mDownY;

    CropImageView(Context context, Bitmap bitmap, Guidelines guidelines, boolean multiTouch) {
        super(context);
        mBitmap = bitmap;
        // Starts as the whole image; the library's window starts inset by a padding ratio.
        mWindow = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        mGuidelines = guidelines;
        mMultiTouch = multiTouch;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mScale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        float left = (w - mBitmap.getWidth() * mScale) / 2, top = (h - mBitmap.getHeight() * mScale) / 2;
        mShown.set(left, top, left + mBitmap.getWidth() * mScale, top + mBitmap.getHeight() * mScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, null, mShown, null);
        RectF window = new RectF(mShown.left + mWindow.left * mScale, mShown.top + mWindow.top * mScale,
                mShown.left + mWindow.right * mScale, mShown.top + mWindow.bottom * mScale);
        canvas.drawRect(window, mFramePaint);
        if (mGuidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3, y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, mFramePaint);
                canvas.drawLine(window.left, y, window.right, y, mFramePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (mMultiTouch && event.getPointerCount() > 1) {
            setWindow(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        } else {
            // A drag draws a new window from the touch-down point; in the library a drag moves the
            // window or resizes it by an edge or corner.
            setWindow(mDownX, mDownY, event.getX(), event.getY());
        }
        return true;
    }

    private void setWindow(float x1, float y1, float x2, float y2) {
        Rect window = new Rect(toImage(Math.min(x1, x2), mShown.left), toImage(Math.min(y1, y2), mShown.top),
                toImage(Math.max(x1, x2), mShown.left), toImage(Math.max(y1, y2), mShown.top));
        if (window.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()) && !window.isEmpty()) {
            mWindow.set(window);
            invalidate();
        }
    }

    private int toImage(float viewCoordinate, float shownStart) {
        return Math.round((viewCoordinate - shownStart) / mScale);
    }

    Bitmap getCroppedImage() {
        return Bitmap.createBitmap(mBitmap, mWindow.left, mWindow.top, mWindow.width(), mWindow.height());
    }
}
