/*
 * Draws a white square outline that marks a tap point: setLocation centers it on screen
 * coordinates, and showView makes it visible and posts mHide, which hides it again after SHOW_TIME
 * milliseconds. The view always measures itself as the fixed square, which the position math in
 * setLocation relies on.
 */
package com.caldalia.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * 点击对焦的标记：一个方框，显示约 1 秒后隐藏。
 */
public class FocusView extends View {

    /** 方框边长（dp） */
    private static final int SIZE_DP = 70;
    private static final long SHOW_TIME = 1000;

    private final int mSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mHide = () -> setVisibility(INVISIBLE);

    public FocusView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0 the square is 140 px wide with a 4 px stroke.
        mSize = Math.round(SIZE_DP * density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        mPaint.setColor(Color.WHITE);
        setVisibility(INVISIBLE);
    }

    /**
     * 不管父布局给的大小，固定为方框大小，这样 setX/setY 能把它放到点击处。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centered on its edge, so the rectangle is inset by half the stroke width;
        // with a 4 px stroke and no padding, a 140 px square draws from 2 to 138 and the outline
        // stays fully inside.
        float half = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(getPaddingLeft() + half, getPaddingTop() + half,
                mSize - getPaddingRight() - half, mSize - getPaddingBottom() - half, mPaint);
    }

    /**
     * 显示方框，约 1 秒后隐藏；连续点击时重新计时。
     */
    public void showView() {
        removeCallbacks(mHide);
        setVisibility(VISIBLE);
        postDelayed(mHide, SHOW_TIME);
    }

    /**
     * 把方框中心放到屏幕坐标 (rawX, rawY)。
     */
    public void setLocation(float rawX, float rawY) {
        int[] parentLocation = new int[2];
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).getLocationOnScreen(parentLocation);
        }
        // setX is relative to the parent, so the parent's screen offset is subtracted and half the
        // size shifts the corner to the center: a tap at rawX 500, in a parent at x 0, with a 140
        // px square gives x 430. If the parent is not a ViewGroup, the offsets stay 0.
        setX(rawX - parentLocation[0] - mSize / 2f);
        setY(rawY - parentLocation[1] - mSize / 2f);
    }
}
