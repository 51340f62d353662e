/*
 * Fetches data for continuing a live and hands it to a web view screen. getLiveData makes one
 * liveContinue request composed with BaseTransformer and bindLifecycle(), and passes the returned
 * PushData to the view's showLiveData.
 */
package com.caldalia.live.module.presenter;

import com.caldalia.live.app.App;
import com.caldalia.live.base.BasePresenterImpl;
import com.caldalia.live.base.BaseSubscriber;
import com.caldalia.live.base.BaseTransformer;
import com.caldalia.live.bean.LiveJsData;
import com.caldalia.live.bean.PushData;
import com.caldalia.live.module.contract.WebViewContract;

public class WebViewPresenter extends BasePresenterImpl<WebViewContract.View> implements WebViewContract.Presenter {


    public WebViewPresenter(WebViewContract.View view) {
        super(view);
    }

    @Override
    public void getLiveData(LiveJsData data) {
        App.getApiService().liveContinue()
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<PushData>(mView) {
                    @Override
                    public void requestSuccess(PushData data) {
                        mView.showLiveData(data);
                    }
                });
    }
}
