/*
 * Model-view-presenter contract for the live goods panel: the presenter loads goods and removes or
 * puts them on screen by id, and the view shows the list and confirms on-screen placement.
 */
package com.caldalia.live.module.contract;

import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.base.BaseView;
import com.caldalia.live.bean.ShopInfo;

import java.util.List;

public interface ShopContract {

    interface Presenter extends BasePresenter {
        void getShopInfo();

        void removeGoods(String goodsId);

        void upScreen(String goodsId);
    }

    interface View extends BaseView {
        void showShopInfo(List<ShopInfo> shopInfos);

        void upScreenSuccess();
    }
}
