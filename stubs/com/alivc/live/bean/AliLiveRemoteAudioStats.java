// Stand-in for com.alivc.live.bean.AliLiveRemoteAudioStats (Aliyun live-push SDK, not served by Maven Central):
// a remote user's audio statistics, a type of callback parameters. The app reads none of its fields, and the
// stand-in engine (no camera, no network) never reports one.
package com.alivc.live.bean;

public class AliLiveRemoteAudioStats {
}
