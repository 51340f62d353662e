/*
 * Runs the startup sequence. initView asks the presenter for the current app version, and
 * showAppVersion either shows an update dialog or starts the countdown. Each tick writes the
 * remaining seconds into mSecond, and when the countdown ends a web page opens and this screen
 * closes. Cancelling the update dialog skips the countdown and goes straight to that same ending.
 */
package com.caldalia.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.base.BaseFullScreenActivity;
import com.caldalia.live.bean.VersionsBean;
import com.caldalia.live.module.contract.SplashContract;
import com.caldalia.live.module.presenter.SplashPresenter;
import com.caldalia.live.ui.fragment.UpdateVersionDialogFragment;
import com.caldalia.live.utils.Utils;

@ActivityFragmentInject(contentViewId = R.layout.activity_splash,
        isShowDarkStatusBarIcon = false,
        statusBackground = R.color.transparent)
public class SplashActivity extends BaseFullScreenActivity<SplashContract.Presenter>
        implements SplashContract.View {

    @BindView(R.id.second)
    TextView mSecond;

    @Override
    protected void initView() {
        mPresenter.getAppVersion();
    }

    @Override
    protected SplashContract.Presenter initPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * 倒计时数字的显示
     *
     * @param second 剩余秒数文本
     */
    @Override
    public void onCountDown(String second) {
        mSecond.setText(second);
    }

    /**
     * 倒计时结束，打开网页并关闭启动页
     */
    @Override
    public void onCountDownFinish() {

        Bundle bundle = new Bundle();
        bundle.putString("url", "http://console.example/creator-app/");
        startActivity(new Intent(this, WebViewActivity.class).putExtras(bundle));
        finish();
    }

    @Override
    public void showAppVersion(VersionsBean.Android version) {
        if (version != null) {
            // Both conditions must hold. With a remote version of 12, an installed code of 10 and
            // is_update 1, the dialog appears. With is_update 0, or a remote version equal to the
            // installed one, the countdown starts instead.
            if (version.version > AppUtils.getAppVersionCode() && version.is_update == 1) {
                UpdateVersionDialogFragment.newInstance(version)
                        .setOnDialogCallback(new UpdateVersionDialogFragment.OnDialogCallback() {
                            @Override
                            public void onCancel() {
                                onCountDownFinish();
                            }
                        }).show(getSupportFragmentManager(), Utils.getUUid());
                // Returning here keeps the countdown from starting while the dialog is shown.
                return;
            }
        }
        mPresenter.startCountdown();
    }

}
