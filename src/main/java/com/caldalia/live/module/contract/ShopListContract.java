/*
 * Model-view-presenter contract for picking goods: the presenter searches by keyword and adds the
 * chosen ids to the live goods, and the view shows results and confirms the addition.
 */
package com.caldalia.live.module.contract;

import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.base.BaseView;
import com.caldalia.live.bean.Goods;

import java.util.List;

public interface ShopListContract {

    interface Presenter extends BasePresenter {
        /**
         * Searches the goods by keyword.
         */
        void getGoodsList(String keyword);

        void addLiveGoods(List<String> ids);
    }

    interface View extends BaseView {
        void showGoodsList(List<Goods> goodsList);

        void addGoodsSuccess();
    }
}
