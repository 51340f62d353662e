// Stand-in for com.alivc.live.AliLiveBeautyManager (Aliyun live-push SDK, not served by Maven
// Central): keeps the beauty switch and the level of each beauty parameter.
package com.alivc.live;

import java.util.EnumMap;
import java.util.Map;

public class AliLiveBeautyManager {
    public enum EnableType {
        Off, Basic
    }

    public enum BeautyParam {
        SkinBuffing_SkinBuffing, SkinWhiting_SkinWhiting
    }

    private EnableType enableType = EnableType.Off;
    private final Map<BeautyParam, Float> params = new EnumMap<>(BeautyParam.class);

    AliLiveBeautyManager() {
    }

    public void enable(EnableType type) {
        enableType = type;
    }

    public EnableType getEnableType() {
        return enableType;
    }

    /**
     * @param value the level, 0 to 1
     */
    public void setBeautyParam(BeautyParam param, float value) {
        params.put(param, value);
    }

    /**
     * The level last set for param, 0 when never set.
     */
    public float getBeautyParam(BeautyParam param) {
        Float value = params.get(param);
        return value == null ? 0f : value;
    }
}
