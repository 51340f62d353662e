/*
 * Model-view-presenter contract for the web view screen: the presenter fetches live data for a
 * LiveJsData request and the view displays the resulting PushData.
 */
package com.caldalia.live.module.contract;

import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.base.BaseView;
import com.caldalia.live.bean.LiveJsData;
import com.caldalia.live.bean.PushData;

public interface WebViewContract {
    interface Presenter extends BasePresenter {
        void getLiveData(LiveJsData liveJsData);
    }

    interface View extends BaseView {
        void showLiveData(PushData pushData);
    }
}
