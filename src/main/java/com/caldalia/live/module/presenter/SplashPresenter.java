/*
 * Supports a splash screen with a short countdown and an app version check. startCountdown emits a
 * falling number once a second and tells the view when it reaches the end. getAppVersion asks the
 * server for version data. It answers the view on success and, through requestError, with null on
 * failure. Both flows report to the SplashContract view.
 */
package com.caldalia.live.module.presenter;

import com.caldalia.live.R;
import com.caldalia.live.app.App;
import com.caldalia.live.base.BasePresenterImpl;
import com.caldalia.live.base.BaseSubscriber;
import com.caldalia.live.base.BaseTransformer;
import com.caldalia.live.base.ScheduleTransformer;
import com.caldalia.live.bean.ErrorResult;
import com.caldalia.live.bean.VersionsBean;
import com.caldalia.live.module.contract.SplashContract;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenterImpl<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenter(SplashContract.View view) {
        super(view);
    }


    @Override
    public void startCountdown() {
        // interval(0, 1s) fires at once and then every second. take(4) keeps ticks 0 to 3, and map
        // turns them into 3, 2, 1, 0, so the view shows four values over about three seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(mView.bindLifecycle())
                .take(4)
                .map(aLong -> 3 - aLong)
                .compose(new ScheduleTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new DisposableObserver<Long>() {

                    @Override
                    public void onNext(Long o) {
                        // The current number is inserted into the resendable_after_seconds string
                        // resource fetched from the view.
                        mView.onCountDown(String.format(mView.getStr(R.string.resendable_after_seconds), String.valueOf(o)));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the fourth value, when take(4) completes the stream.
                        mView.onCountDownFinish();
                    }
                });
    }

    @Override
    public void getAppVersion() {
        App.getApiService().getAppVersion()
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<VersionsBean>(mView) {
                    @Override
                    public void requestSuccess(VersionsBean data) {
                        // Only the Android field of the version data is passed on.
                        mView.showAppVersion(data.Android);
                    }

                    @Override
                    public void requestError(ErrorResult result) {
                        // On a request error the view still gets a callback, with null, so it can
                        // go on without version data.
                        mView.showAppVersion(null);
                    }

                });
    }
}
