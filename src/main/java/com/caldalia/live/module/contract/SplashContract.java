/*
 * Model-view-presenter contract for the splash screen: the presenter drives a countdown and
 * fetches version info, and the view receives countdown text, a finish signal and the Android
 * version details.
 */
package com.caldalia.live.module.contract;

import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.base.BaseView;
import com.caldalia.live.bean.VersionsBean;

public interface SplashContract {
    interface Presenter extends BasePresenter {
        void startCountdown();

        void getAppVersion();
    }

    interface View extends BaseView {
        void onCountDown(String time);

        void onCountDownFinish();

        void showAppVersion(VersionsBean.Android android);
    }
}
