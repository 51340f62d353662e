// Stand-in for com.alivc.live.AliLiveRTMPConfig (Aliyun live-push SDK, not served by Maven
// Central): the RTMP bitrates in kbps.
package com.alivc.live;

public class AliLiveRTMPConfig {
    public int videoInitBitrate;
    public int videoTargetBitrate;
    public int videoMinBitrate;
}
