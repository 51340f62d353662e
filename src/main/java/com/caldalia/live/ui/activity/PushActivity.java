/*
 * Marked deprecated, the activity declares the encoder layout through its annotation. It
 * implements the push contract's view callbacks and the click listener with empty bodies, so live
 * detail, end results, test start and finish, and clicks arrive without changing anything on
 * screen.
 */
package com.caldalia.live.ui.activity;

import android.view.View;

import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.base.BaseActivity;
import com.caldalia.live.bean.LiveDetail;
import com.caldalia.live.bean.LiveEndData;
import com.caldalia.live.module.contract.PushContract;

@Deprecated
@ActivityFragmentInject(contentViewId = R.layout.activity_encoder)
public class PushActivity extends BaseActivity<PushContract.Presenter> implements View.OnClickListener, PushContract.View {

    @Override
    protected void initView() {

    }

    @Override
    public void showLiveDetail(LiveDetail liveDetail) {

    }

    @Override
    public void endLiveResult(LiveEndData info) {

    }

    @Override
    public void startTestSuccess() {
    }

    @Override
    public void finishTestSuccess() {
    }

    @Override
    public void onClick(View v) {
    }
}
