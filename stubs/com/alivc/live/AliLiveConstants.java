// Stand-in for com.alivc.live.AliLiveConstants (Aliyun live-push SDK, not served by Maven Central):
// the enums the app passes to and receives from the engine.
package com.alivc.live;

public final class AliLiveConstants {
    private AliLiveConstants() {
    }

    public enum AliLiveVideoPushProfile {
        AliLiveVideoProfile_480P, AliLiveVideoProfile_540P, AliLiveVideoProfile_720P, AliLiveVideoProfile_1080P
    }

    public enum AliLiveCameraPosition {
        AliLiveCameraPositionFront, AliLiveCameraPositionBack
    }

    public enum AliLiveOrientationMode {
        AliLiveOrientationModePortrait, AliLiveOrientationModeLandscapeLeft, AliLiveOrientationModeLandscapeRight
    }

    public enum AliLiveRenderMode {
        AliLiveRenderModeAuto
    }

    public enum AliLiveRenderMirrorMode {
        AliLiveRenderMirrorModeOnlyFront
    }

    /** Callback parameter types only; the stand-in reports none of them. */
    public enum AliLiveImageFormat {
    }

    public enum AliLiveNetworkStatus {
    }

    public enum AliLiveAudioPlayingStateCode {
    }

    public enum AliLiveAudioPlayingErrorCode {
    }

    public enum AliLiveVideoTrack {
    }
}
