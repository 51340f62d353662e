/*
 * Model-view-presenter contract for the live push screen: the presenter starts and ends debug
 * mode, ends the live session and loads its statistics, and the view has one callback for each of
 * these.
 */
package com.caldalia.live.module.contract;

import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.base.BaseView;
import com.caldalia.live.bean.LiveDetail;
import com.caldalia.live.bean.LiveEndData;

public interface PushContract {

    interface Presenter extends BasePresenter {
        void startTest();

        void finishTest();

        void endLive();

        void getLiveDetail();
    }

    interface View extends BaseView {
        void startTestSuccess();

        void finishTestSuccess();

        void endLiveResult(LiveEndData liveEndData);

        void showLiveDetail(LiveDetail liveDetail);
    }
}
