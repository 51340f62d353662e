/*
 * Takes slider changes from the beauty panel, keeps the whitening and buffing strengths in
 * nullable fields, and pushes them to the engine's AliLiveBeautyManager through resumeParams.
 * Setting the engine applies nothing by itself; resumeParams must be called afterwards, and a
 * value that was never set is never sent.
 */
package com.caldalia.live.utils;

import com.alivc.live.AliLiveBeautyManager;
import com.caldalia.live.callback.BeautyClickAndSlideListener;

/**
 * 美颜参数：记住滑杆设置的美白、磨皮值（0~1），交给推流引擎的美颜管理器；
 * 预览重新开始后用 resumeParams() 再设置一遍。
 */
public class BeautyManager implements BeautyClickAndSlideListener {

    /**
     * These must equal the key strings the panel reports for its sliders; any other key returns
     * without touching the engine.
     */
    private static final String KEY_WHITE = "美白";
    private static final String KEY_BUFFING = "磨皮";

    private AliLiveBeautyManager mAliLiveBeautyManager;

    /** 未设置过为 null */
    private Float mWhiteValue;
    private Float mBuffingValue;

    public void setmAliLiveBeautyManager(AliLiveBeautyManager aliLiveBeautyManager) {
        this.mAliLiveBeautyManager = aliLiveBeautyManager;
    }

    @Override
    public void onSwitchChanged(String dialogName, int page, String key, boolean isChecked) {
        // 美颜面板只有滑杆，开关由页面直接调用引擎
    }

    @Override
    public void onButtonClick(String dialogName, int page, String key, int position) {
        // 美颜面板只有滑杆，没有按钮
    }

    /**
     * progress 为 0~1 的强度。
     */
    @Override
    public void onProgressChanged(String dialogName, int page, String key, float progress) {
        if (KEY_WHITE.equals(key)) {
            mWhiteValue = progress;
        } else if (KEY_BUFFING.equals(key)) {
            mBuffingValue = progress;
        } else {
            return;
        }
        // Every slider move resends both remembered values: moving whitening to 0.6 sends
        // SkinWhiting 0.6 and also resends buffing if it was set earlier.
        resumeParams();
    }

    @Override
    public void onPageSwitch(String dialogName, int page, boolean isSwitchPage) {
        // 美颜面板只有一页
    }

    /**
     * 把记住的值重新设置到引擎。
     */
    public void resumeParams() {
        // With no engine yet, the values stay stored and are applied on a later call.
        if (mAliLiveBeautyManager == null) {
            return;
        }
        if (mWhiteValue != null) {
            mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting, mWhiteValue);
        }
        if (mBuffingValue != null) {
            mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing, mBuffingValue);
        }
    }
}
