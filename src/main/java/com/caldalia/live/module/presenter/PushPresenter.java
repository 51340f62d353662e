/*
 * Makes the server calls behind a live push screen: loading live details, starting and finishing a
 * test, and ending the live. Each method composes its request with a transformer and
 * bindLifecycle(), then reports success through a matching view callback. Typed responses
 * (LiveDetail, LiveEndData) go through BaseTransformer, and bare Result responses go through
 * BaseEmptyTransformer. The presenter stores nothing. Nothing here enforces an order, such as
 * finishing a test before ending the live.
 */
package com.caldalia.live.module.presenter;

import com.caldalia.live.app.App;
import com.caldalia.live.base.BaseEmptyTransformer;
import com.caldalia.live.base.BasePresenterImpl;
import com.caldalia.live.base.BaseSubscriber;
import com.caldalia.live.base.BaseTransformer;
import com.caldalia.live.bean.LiveDetail;
import com.caldalia.live.bean.LiveEndData;
import com.caldalia.live.bean.Result;
import com.caldalia.live.module.contract.PushContract;
import com.caldalia.live.utils.Utils;

import java.util.Map;

public class PushPresenter extends BasePresenterImpl<PushContract.View> implements PushContract.Presenter {


    public PushPresenter(PushContract.View view) {
        super(view);
    }

    @Override
    public void getLiveDetail() {
        Map<String, Object> params = Utils.getDefaultParams();
        // The extra "b" entry is added to the default parameters and sent unchanged.
        params.put("b", "all");
        App.getApiService().getLiveDetail(params)
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<LiveDetail>(mView) {
                    // Overridden with an empty body, so this request skips whatever BaseSubscriber
                    // does before a request by default.
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void requestSuccess(LiveDetail data) {
                        mView.showLiveDetail(data);
                    }
                });
    }

    @Override
    public void startTest() {
        // Only success matters here, so the bare Result is ignored and the view gets a no-argument
        // callback.
        App.getApiService().startTest()
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.startTestSuccess();
                    }
                });
    }

    @Override
    public void finishTest() {
        App.getApiService().finishTest()
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.finishTestSuccess();
                    }
                });
    }

    @Override
    public void endLive() {
        App.getApiService().endLive()
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<LiveEndData>(mView) {
                    @Override
                    public void requestSuccess(LiveEndData data) {
                        // The LiveEndData returned by the end call is passed whole to the view.
                        mView.endLiveResult(data);
                    }
                });
    }
}
