// Stand-in for com.alivc.live.AliLiveRenderView (Aliyun live-push SDK, not served by Maven
// Central): the view the camera preview is drawn in; here a plain dark view, as there is no camera.
package com.alivc.live;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AliLiveRenderView extends View {
    public AliLiveRenderView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }
}
