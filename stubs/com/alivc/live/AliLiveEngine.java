// Stand-in for com.alivc.live.AliLiveEngine (Aliyun live-push SDK, not served by Maven Central):
// the camera, encoder and RTMP pusher as a plain state machine. No camera, no network: it keeps
// the settings and the push URL and reports preview, push and error events to the status callback,
// synchronously on the calling thread.
package com.alivc.live;

import android.content.Context;

public class AliLiveEngine {
    private final Context context;
    private final AliLiveConfig config;
    private final AliLiveBeautyManager beautyManager = new AliLiveBeautyManager();
    private AliLiveCallback.StatusCallback statusCallback;
    private AliLiveCallback.StatsCallback statsCallback;
    private AliLiveCallback.RtsCallback rtsCallback;
    private AliLiveCallback.NetworkCallback networkCallback;
    private AliLiveCallback.AliLiveVideoPreProcessCallback preProcessCallback;
    private AliLiveConstants.AliLiveCameraPosition cameraPosition;
    private AliLiveConstants.AliLiveOrientationMode orientationMode = AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModePortrait;
    private AliLiveConstants.AliLiveRenderMode renderMode;
    private AliLiveConstants.AliLiveRenderMirrorMode mirrorMode;
    private AliLiveRenderView previewView;
    private AliLivePoint focusPoint;
    private String pushUrl;
    private boolean previewing;
    private boolean publishing;
    private boolean pushPaused;
    private boolean mute;

    /** A point in the render view's coordinates. */
    public static class AliLivePoint {
        public int x;
        public int y;
    }

    private AliLiveEngine(Context context, AliLiveConfig config) {
        this.context = context;
        this.config = config;
        this.cameraPosition = config.cameraPosition;
    }

    public static String getSdkVersion() {
        return "alivc-live stand-in 1.0 (no camera, no network)";
    }

    public static AliLiveEngine create(Context context, AliLiveConfig config) {
        return new AliLiveEngine(context, config);
    }

    public AliLiveConfig getConfig() {
        return config;
    }

    public AliLiveBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setStatusCallback(AliLiveCallback.StatusCallback callback) {
        statusCallback = callback;
    }

    public void setStatsCallback(AliLiveCallback.StatsCallback callback) {
        statsCallback = callback;
    }

    public void setRtsCallback(AliLiveCallback.RtsCallback callback) {
        rtsCallback = callback;
    }

    public void setNetworkCallback(AliLiveCallback.NetworkCallback callback) {
        networkCallback = callback;
    }

    public void setVidePreProcessDelegate(AliLiveCallback.AliLiveVideoPreProcessCallback callback) {
        preProcessCallback = callback;
    }

    /**
     * @param overlay ignored: the stand-in's view is a plain view
     */
    public AliLiveRenderView createRenderView(boolean overlay) {
        return new AliLiveRenderView(context);
    }

    public void setPreviewMode(AliLiveConstants.AliLiveRenderMode renderMode, AliLiveConstants.AliLiveRenderMirrorMode mirrorMode) {
        this.renderMode = renderMode;
        this.mirrorMode = mirrorMode;
    }

    public void startPreview(AliLiveRenderView view) {
        previewView = view;
        previewing = true;
        if (statusCallback != null) {
            statusCallback.onPreviewStarted(this);
        }
    }

    public void stopPreview() {
        if (!previewing) {
            return;
        }
        previewing = false;
        if (statusCallback != null) {
            statusCallback.onPreviewStopped(this);
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void startPush(String url) {
        pushUrl = url;
        publishing = true;
        pushPaused = false;
        if (statusCallback != null) {
            statusCallback.onLivePushStarted(this);
        }
    }

    public void stopPush() {
        if (!publishing) {
            return;
        }
        publishing = false;
        pushPaused = false;
        if (statusCallback != null) {
            statusCallback.onLivePushStopped(this);
        }
    }

    public boolean isPublishing() {
        return publishing;
    }

    /** The URL of the last startPush. */
    public String getPushUrl() {
        return pushUrl;
    }

    /** While paused, the stream carries the config's pauseImage instead of the camera. */
    public void pausePush() {
        if (publishing) {
            pushPaused = true;
        }
    }

    public void resumePush() {
        pushPaused = false;
    }

    public boolean isPushPaused() {
        return pushPaused;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void switchCamera() {
        cameraPosition = cameraPosition == AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionFront
                ? AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionBack
                : AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionFront;
    }

    public AliLiveConstants.AliLiveCameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode mode) {
        orientationMode = mode;
    }

    public AliLiveConstants.AliLiveOrientationMode getDeviceOrientationMode() {
        return orientationMode;
    }

    /** The stand-in camera keeps a focus point. */
    public boolean isCameraFocusPointSupported() {
        return true;
    }

    /** The stand-in camera has no exposure control. */
    public boolean isCameraExposurePointSupported() {
        return false;
    }

    public void setCameraFocusPoint(AliLivePoint point) {
        focusPoint = point;
    }

    public AliLivePoint getCameraFocusPoint() {
        return focusPoint;
    }

    /** What the device engine does when the push fails: reports the error to the status callback. */
    public void reportError(int errorCode, String errorDescription) {
        AliLiveError error = new AliLiveError();
        error.errorCode = errorCode;
        error.errorDescription = errorDescription;
        if (statusCallback != null) {
            statusCallback.onLiveSdkError(this, error);
        }
    }

    /** Stops preview and push (reporting them) and drops the callbacks. */
    public void destroy() {
        stopPush();
        stopPreview();
        statusCallback = null;
        statsCallback = null;
        rtsCallback = null;
        networkCallback = null;
        preProcessCallback = null;
        previewView = null;
    }
}
