/*
 * Draws one bitmap sticker inside a view that covers the whole card, and keeps the image's
 * on-screen rectangle as its own state. setImageResource sizes that rectangle to the bitmap's
 * pixel size and puts it at the top left. Only the first onSizeChanged centres it, so
 * setImageResource has to be called before the view is first laid out. onDraw paints the image
 * and, in edit, a frame plus a red circle with a cross centred on the top right corner.
 * onTouchEvent turns a down on that circle into onDeleteClick, a down on the image into onEdit,
 * onTop and a drag, and returns false anywhere else.
 */
package com.evrovio.rajputana.status.photo.maker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the whole card. It draws its image at a position it keeps, first in the middle
 * of the card. In edit it also draws a frame around the image and a delete control at its top right
 * corner. A touch on the image makes it the one in edit and a drag moves it; a touch elsewhere is
 * left to the views below.
 */
public class StickerView extends View {

    private Bitmap mBitmap;
    private final RectF mImageRect = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp converted to pixels. It also sets the frame stroke (radius / 6) and the cross's
     * half-length (radius / 2). At density 2 that gives a 24 px radius, a 4 px stroke and cross
     * arms reaching 12 px from the corner.
     */
    private final float mDeleteRadius;
    /**
     * mPlaced makes centring a one-time step, so later size changes keep a dragged position.
     * mDragging is true only from a down on the image until the next up or cancel.
     */
    private boolean mPlaced, mInEdit, mDragging;
    /**
     * The previous touch point is updated on every event this view handles. Each move therefore
     * shifts the image by the distance since the last event, not since the down.
     */
    private float mLastX, mLastY;
    private OperationListener mOperationListener;

    public StickerView(Context context) {
        super(context);
        mDeleteRadius = 12 * getResources().getDisplayMetrics().density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mDeleteRadius / 6);
        mFramePaint.setColor(Color.WHITE);
        mDeletePaint.setColor(Color.RED);
    }

    public void setImageResource(int resId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        // Resets the rectangle to the bitmap's size at the origin. This discards any earlier
        // position, and onSizeChanged will not centre it again once mPlaced is set.
        mImageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!mPlaced) {
            // Example: on a 1080 by 1080 card, a 200 by 200 bitmap is offset to (440, 440).
            mImageRect.offsetTo((w - mImageRect.width()) / 2, (h - mImageRect.height()) / 2);
            mPlaced = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        // A null source rectangle draws the whole bitmap. The destination has the bitmap's own
        // size, so the image is not scaled.
        canvas.drawBitmap(mBitmap, null, mImageRect, null);
        if (mInEdit) {
            canvas.drawRect(mImageRect, mFramePaint);
            // The control is centred on the top right corner, so three quarters of the circle lie
            // outside the image.
            float x = mImageRect.right, y = mImageRect.top, d = mDeleteRadius / 2;
            canvas.drawCircle(x, y, mDeleteRadius, mDeletePaint);
            canvas.drawLine(x - d, y - d, x + d, y + d, mFramePaint);
            canvas.drawLine(x - d, y + d, x + d, y - d, mFramePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete test runs before the image test because most of the circle lies
                // outside the image rectangle. A hit is any point within the radius of the corner.
                // It is checked only in edit, and it does not start a drag.
                if (mInEdit && Math.hypot(x - mImageRect.right, y - mImageRect.top) <= mDeleteRadius) {
                    if (mOperationListener != null) {
                        mOperationListener.onDeleteClick();
                    }
                    return true;
                }
                // Returning false on the down means this view gets no more events from the
                // gesture. The parent can then offer the touch to a sticker lower in the stack.
                if (!mImageRect.contains(x, y)) {
                    return false;
                }
                mDragging = true;
                if (mOperationListener != null) {
                    mOperationListener.onEdit(this);
                    mOperationListener.onTop(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Example: if the last x was 500 and this move is at 530, the image moves 30
                    // px to the right.
                    mImageRect.offset(x - mLastX, y - mLastY);
                    invalidate();
                }
                break;
            default:
                // Up, cancel and any other action end a drag.
                mDragging = false;
        }
        // This is stored on the down too, so the first move has a base to measure from.
        mLastX = x;
        mLastY = y;
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
