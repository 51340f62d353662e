/*
 * Public callbacks for a sliding view opening, closing and reporting progress.
 */
package com.caldalia.live.slideback.callbak;

public interface OnSlideListener {
    /**
     * 当前滑动的view打开
     */
    void onOpen();

    /**
     * 当前滑动的view关闭
     */
    void onClose();

    /**
     * 正在滑动
     */
    void onSlide(float percent);
}
