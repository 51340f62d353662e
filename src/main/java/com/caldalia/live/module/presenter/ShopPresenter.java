/*
 * Manages the goods attached to the current live: loading them, putting one on screen, and
 * removing one. getShopInfo fetches the goods as a list of ShopInfo beans. upScreen and
 * removeGoods each send a single goods_id on top of the default parameters. Both change calls
 * report success through upScreenSuccess, so the view reacts to either in the same way. Every
 * request is composed with a transformer and bindLifecycle().
 */
package com.caldalia.live.module.presenter;

import com.caldalia.live.app.App;
import com.caldalia.live.base.BaseEmptyTransformer;
import com.caldalia.live.base.BasePresenterImpl;
import com.caldalia.live.base.BaseSubscriber;
import com.caldalia.live.base.BaseTransformer;
import com.caldalia.live.bean.Result;
import com.caldalia.live.bean.ShopInfo;
import com.caldalia.live.module.contract.ShopContract;
import com.caldalia.live.utils.Utils;

import java.util.List;
import java.util.Map;

public class ShopPresenter extends BasePresenterImpl<ShopContract.View> implements ShopContract.Presenter {


    public ShopPresenter(ShopContract.View view) {
        super(view);
    }

    @Override
    public void getShopInfo() {
        App.getApiService().getLiveGoodsInfo()
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<List<ShopInfo>>(mView) {
                    @Override
                    public void requestSuccess(List<ShopInfo> data) {
                        // The typed list goes through BaseTransformer and is handed to the view
                        // unchanged.
                        mView.showShopInfo(data);
                    }

                });
    }

    @Override
    public void upScreen(String goodsId) {
        Map<String, Object> map = Utils.getDefaultParams();
        // goods_id carries a single id here, whereas ShopListPresenter sends a comma-joined list
        // under the same key.
        map.put("goods_id",goodsId);
        App.getApiService().liveGoodsScreen(map)
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.upScreenSuccess();
                    }

                });
    }

    @Override
    public void removeGoods(String goodsId) {
        Map<String, Object> map = Utils.getDefaultParams();
        map.put("goods_id",goodsId);
        // The request has the same shape as upScreen, only aimed at the removal endpoint.
        App.getApiService().removeLiveGoods(map)
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        // Removal reuses upScreenSuccess instead of having its own callback.
                        mView.upScreenSuccess();
                    }

                });
    }

}
