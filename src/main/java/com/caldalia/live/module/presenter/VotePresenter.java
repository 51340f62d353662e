/*
 * Loads, starts and cancels votes for a live. getLiveVoteInfo and liveVoteBegin both end in
 * showLiveVoteInfo, so the view shows a loaded vote and a newly started one through one path. The
 * load call receives an untyped Result and converts it into VoteInfo, or passes null when its
 * string form is empty. The start call receives VoteInfo directly through BaseTransformer. cancel
 * sends type and id on top of the default parameters.
 */
package com.caldalia.live.module.presenter;

import android.text.TextUtils;

import com.caldalia.live.app.App;
import com.caldalia.live.base.BaseEmptyTransformer;
import com.caldalia.live.base.BasePresenterImpl;
import com.caldalia.live.base.BaseSubscriber;
import com.caldalia.live.base.BaseTransformer;
import com.caldalia.live.bean.Result;
import com.caldalia.live.bean.VoteInfo;
import com.caldalia.live.module.contract.VoteContract;
import com.caldalia.live.utils.Utils;

import java.util.Map;

public class VotePresenter extends BasePresenterImpl<VoteContract.View> implements VoteContract.Presenter {


    public VotePresenter(VoteContract.View view) {
        super(view);
    }

    @Override
    public void getLiveVoteInfo() {
        App.getApiService().liveVoteInfo()
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result<Object>>(mView) {
                    @Override
                    public void requestSuccess(Result<Object> data) {
                        // An empty string form of the payload means there is no current vote, so
                        // the view receives null.
                        if (TextUtils.isEmpty(data.data.toString())) {
                            mView.showLiveVoteInfo(null);
                        } else {
                            // Otherwise the untyped payload is serialised to JSON with the shared
                            // Gson instance and parsed again as VoteInfo.
                            VoteInfo voteInfo = App.gson.fromJson(App.gson.toJson(data.data), VoteInfo.class);
                            mView.showLiveVoteInfo(voteInfo);
                        }
                    }

                });
    }

    @Override
    public void liveVoteBegin(Map<String, Object> params) {
        // The caller builds the whole parameter map. The typed VoteInfo in the reply is shown
        // exactly like a loaded vote.
        App.getApiService().liveVoteBegin(params)
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<VoteInfo>(mView) {
                    @Override
                    public void requestSuccess(VoteInfo data) {
                            mView.showLiveVoteInfo(data);
                    }

                });
    }

    @Override
    public void cancel(String type, String id) {
        // Adds type and id to the default parameters for the shared cancel endpoint.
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
