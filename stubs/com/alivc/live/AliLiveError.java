// Stand-in for com.alivc.live.AliLiveError (Aliyun live-push SDK, not served by Maven Central): an
// error the engine reports to StatusCallback.onLiveSdkError.
package com.alivc.live;

public class AliLiveError {
    /** The error code of a failed push. */
    public static final int AliLiveSdkErrorCodePushError = 1;

    public int errorCode;
    public String errorDescription;
}
