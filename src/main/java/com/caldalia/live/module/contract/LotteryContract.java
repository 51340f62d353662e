/*
 * Model-view-presenter contract for the lottery screen: the presenter starts, loads, cancels and
 * opens a draw and fetches winners, while the view receives draw info, the winner list and cancel
 * or open confirmations.
 */
package com.caldalia.live.module.contract;

import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.base.BaseView;
import com.caldalia.live.bean.LotteryInfo;
import com.caldalia.live.bean.LotteryUser;

import java.util.List;
import java.util.Map;

public interface LotteryContract {

    interface Presenter extends BasePresenter {
        void beginLottery(Map<String, Object> params);

        void getLotteryInfo();

        void getList();

        void cancel(String businessType, String businessId);

        void openLottery();
    }

    interface View extends BaseView {
        void showLotteryInfo(LotteryInfo lotteryInfo);

        void showList(List<LotteryUser> lotteryUsers);

        void cancelSuccess();

        void openLotterySuccess();
    }
}
