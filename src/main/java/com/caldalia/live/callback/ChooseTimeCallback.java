/*
 * Single-method callback that receives the chosen time as a string.
 */
package com.caldalia.live.callback;

/**
 * 选择时间回调
 */

public interface ChooseTimeCallback {
    void onChooseTime(String time);
}
