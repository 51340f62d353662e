/*
 * Draws three dots in a row with one highlighted, and the self-reposting mStep runnable moves the
 * highlight one dot every STEP_TIME ms. Attaching, visibility changes and detaching all go through
 * updateAnimation or removeCallbacks, so the cycle runs only while the view is attached and shown.
 */
package com.caldalia.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.caldalia.live.R;

/**
 * 加载中：三个圆点轮流变亮，显示时才动。
 */
public class ThreePointLoadingView extends View {

    private static final int DOT_COUNT = 3;
    /** 每个点亮起的时间（毫秒） */
    private static final long STEP_TIME = 300;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    /**
     * Index of the bright dot, 0 to 2; it is not reset when the animation stops, so the cycle
     * resumes from the last dot.
     */
    private int mActive;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mActive = (mActive + 1) % DOT_COUNT;
            invalidate();
            // Reposting itself keeps the cycle going; a full round of three dots takes 900 ms.
            postDelayed(this, STEP_TIME);
        }
    };

    public ThreePointLoadingView(Context context) {
        this(context, null);
    }

    public ThreePointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mGap = 8 * density;
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_FF8302));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2.0 the radius is 8 px and the gap 16 px, so the content is 3*16 + 2*16 = 80
        // px wide and 16 px high before padding; resolveSize then applies the parent's limits.
        int width = Math.round(DOT_COUNT * 2 * mRadius + (DOT_COUNT - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 2 * mRadius + mGap;
        // Centers are one step apart around the middle: with a 32 px step the dots sit at width/2
        // - 32, width/2 and width/2 + 32, so the row stays centered when the view is wider than
        // measured.
        float startX = getWidth() / 2f - step * (DOT_COUNT - 1) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            mPaint.setAlpha(i == mActive ? 255 : 80);
            canvas.drawCircle(startX + i * step, cy, mRadius, mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }

    /** 只在显示时转动 */
    private void updateAnimation() {
        // Removing first means repeated calls never start a second chain; each chain reposts
        // itself, so two chains would double the speed.
        removeCallbacks(mStep);
        if (isAttachedToWindow() && isShown()) {
            postDelayed(mStep, STEP_TIME);
        }
    }
}
