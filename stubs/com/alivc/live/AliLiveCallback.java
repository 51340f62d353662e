// Stand-in for com.alivc.live.AliLiveCallback (Aliyun live-push SDK, not served by Maven Central):
// the callback interfaces the app gives to AliLiveEngine.
package com.alivc.live;

import com.alivc.live.bean.AliLiveLocalVideoStats;
import com.alivc.live.bean.AliLiveRemoteAudioStats;
import com.alivc.live.bean.AliLiveRemoteVideoStats;
import com.alivc.live.bean.AliLiveResult;
import com.alivc.live.bean.AliLiveStats;

public final class AliLiveCallback {
    private AliLiveCallback() {
    }

    /** Preview, push, error and audio focus events. */
    public interface StatusCallback {
        void onPreviewStarted(AliLiveEngine engine);

        void onPreviewStopped(AliLiveEngine engine);

        void onFirstVideoFramePreviewed(AliLiveEngine engine);

        void onLivePushStarted(AliLiveEngine engine);

        void onLivePushStopped(AliLiveEngine engine);

        void onLiveSdkError(AliLiveEngine engine, AliLiveError error);

        void onLiveSdkWarning(AliLiveEngine engine, int warningCode);

        void onBGMStateChanged(AliLiveEngine engine, AliLiveConstants.AliLiveAudioPlayingStateCode stateCode,
                               AliLiveConstants.AliLiveAudioPlayingErrorCode errorCode);

        /** Negative when the audio focus is lost, positive when it is regained. */
        void onAudioFocusChanged(int state);
    }

    public interface StatsCallback {
        void onLiveTotalStats(AliLiveStats stats);

        void onLiveLocalVideoStats(AliLiveLocalVideoStats stats);

        void onLiveRemoteVideoStats(AliLiveRemoteVideoStats stats);

        void onLiveRemoteAudioStats(AliLiveRemoteAudioStats stats);
    }

    /** Events of co-hosting (remote streams). */
    public interface RtsCallback {
        void onSubscribeResult(AliLiveResult result, String uid);

        void onUnSubscribeResult(AliLiveResult result, String uid);

        void onFirstRemoteVideoFrameDrawn(String uid, AliLiveConstants.AliLiveVideoTrack videoTrack);

        void onFirstPacketReceivedWithUid(String uid);
    }

    public interface NetworkCallback {
        void onNetworkStatusChange(AliLiveConstants.AliLiveNetworkStatus status);

        void onNetworkPoor();

        void onConnectionLost();

        void onReconnectStart();

        void onReconnectStatus(boolean success);

        void onConnectRecovery();
    }

    /** Hooks on the camera frames before encoding. */
    public interface AliLiveVideoPreProcessCallback {
        /** Returns the texture to encode. */
        int onTexture(int textureId, int width, int height, int stride, int rotation);

        void onTextureDestroy();

        void onVideoData(long dataY, long dataU, long dataV, AliLiveConstants.AliLiveImageFormat format,
                         int width, int height, int strideY, int strideU, int strideV, int rotation);
    }
}
