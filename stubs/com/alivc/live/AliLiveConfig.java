// Stand-in for com.alivc.live.AliLiveConfig (Aliyun live-push SDK, not served by Maven Central):
// the engine settings the app fills in before AliLiveEngine.create.
package com.alivc.live;

import android.graphics.Bitmap;

public class AliLiveConfig {
    public final AliLiveRTMPConfig rtmpConfig;
    public int videoFPS;
    public AliLiveConstants.AliLiveVideoPushProfile videoPushProfile;
    public boolean enableHighDefPreview;
    public String accountId;
    /** Passed through with the push. */
    public String extra;
    /** Shown instead of the camera while the push is paused. */
    public Bitmap pauseImage;
    public AliLiveConstants.AliLiveCameraPosition cameraPosition = AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionFront;

    public AliLiveConfig(AliLiveRTMPConfig rtmpConfig) {
        this.rtmpConfig = rtmpConfig;
    }
}
