/*
 * Model-view-presenter contract for live surveys: the presenter starts a survey from a parameter
 * map, loads its state and cancels it by business type and id, and the view shows survey info and
 * confirms cancellation.
 */
package com.caldalia.live.module.contract;

import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.base.BaseView;
import com.caldalia.live.bean.VoteInfo;

import java.util.Map;

public interface VoteContract {

    interface Presenter extends BasePresenter {
        void liveVoteBegin(Map<String, Object> params);

        void getLiveVoteInfo();

        void cancel(String businessType, String businessId);
    }

    interface View extends BaseView {
        void showLiveVoteInfo(VoteInfo voteInfo);

        void cancelSuccess();
    }
}
