/*
 * Drives a lottery screen by sending API requests and passing their results to the LotteryContract
 * view. Each method builds one request from App.getApiService(), composes a transformer and
 * bindLifecycle(), and subscribes a BaseSubscriber whose requestSuccess hands the outcome to
 * mView. Calls that return a typed bean or list use BaseTransformer, and calls answered with a
 * bare Result use BaseEmptyTransformer. getLotteryInfo and beginLottery both end in
 * showLotteryInfo, so the view handles a loaded lottery and a newly started one through the same
 * path. The presenter keeps no state of its own between calls.
 */
package com.caldalia.live.module.presenter;

import android.text.TextUtils;

import com.caldalia.live.app.App;
import com.caldalia.live.base.BaseEmptyTransformer;
import com.caldalia.live.base.BasePresenterImpl;
import com.caldalia.live.base.BaseSubscriber;
import com.caldalia.live.base.BaseTransformer;
import com.caldalia.live.bean.LotteryInfo;
import com.caldalia.live.bean.LotteryUser;
import com.caldalia.live.bean.Result;
import com.caldalia.live.module.contract.LotteryContract;
import com.caldalia.live.utils.Utils;

import java.util.List;
import java.util.Map;

public class LotteryPresenter extends BasePresenterImpl<LotteryContract.View> implements LotteryContract.Presenter {


    public LotteryPresenter(LotteryContract.View view) {
        super(view);
    }

    @Override
    public void getList() {
        App.getApiService().getLotteryList()
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<List<LotteryUser>>(mView) {
                    @Override
                    public void requestSuccess(List<LotteryUser> data) {
                        // The list of LotteryUser beans reaches the view as received, with no
                        // filtering or sorting here.
                        mView.showList(data);
                    }
                });
    }

    @Override
    public void getLotteryInfo() {
        App.getApiService().getLotteryInfo()
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result<Object>>(mView) {
                    @Override
                    public void requestSuccess(Result<Object> data) {
                        // The payload is untyped, so an empty string form is read as "no current
                        // lottery" and the view receives null.
                        if (TextUtils.isEmpty(data.data.toString())) {
                            mView.showLotteryInfo(null);
                        } else {
                            // Otherwise the untyped payload is written back to JSON with the
                            // shared Gson instance and parsed again as LotteryInfo, which turns it
                            // into the typed bean the view expects.
                            LotteryInfo lotteryInfo = App.gson.fromJson(App.gson.toJson(data.data), LotteryInfo.class);
                            mView.showLotteryInfo(lotteryInfo);
                        }
                    }

                });
    }

    @Override
    public void beginLottery(Map<String, Object> params) {
        // The caller builds the whole parameter map. The returned LotteryInfo goes through the
        // same showLotteryInfo callback as getLotteryInfo.
        App.getApiService().beginLottery(params)
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<LotteryInfo>(mView) {
                    @Override
                    public void requestSuccess(LotteryInfo data) {
                        mView.showLotteryInfo(data);
                    }

                });
    }

    @Override
    public void openLottery() {
        App.getApiService().openLottery()
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.openLotterySuccess();
                    }
                });
    }

    @Override
    public void cancel(String type, String id) {
        // Starts from the default parameters and adds type and id, so one cancel endpoint can
        // serve several kinds of item.
        Map<String, Object> params = Utils.getDefaultParams();
        params.put("type", type);
        params.put("id", id);
        App.getApiService().cancel(params)
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.cancelSuccess();
                    }
                });
    }
}
