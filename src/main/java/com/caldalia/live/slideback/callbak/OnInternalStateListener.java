/*
 * Internal slide-back callbacks: open, close with a fling flag, slide progress, and a hook that
 * receives the layout.
 */
package com.caldalia.live.slideback.callbak;

import com.caldalia.live.slideback.widget.SlideBackLayout;

/**
 * SwipeBack库中使用的监听
 */
public interface OnInternalStateListener {
    /**
     * 当前滑动的view打开
     */
    void onOpen();

    /**
     * 当前滑动的view关闭
     */
    void onClose(Boolean isFlinging);

    /**
     * 正在滑动
     */
    void onSlide(float percent);


    void onCheckPreActivity(SlideBackLayout layout);
}
