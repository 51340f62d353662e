/*
 * Searches goods for a live and adds the chosen goods to it. getGoodsList sends a keyword search
 * and hands the list inside the returned ShopData to the view. addLiveGoods joins the selected ids
 * into one comma-separated value and posts it under goods_id. Both requests are composed with a
 * transformer and bindLifecycle(), and success is reported through view callbacks.
 */
package com.caldalia.live.module.presenter;

import com.caldalia.live.app.App;
import com.caldalia.live.base.BaseEmptyTransformer;
import com.caldalia.live.base.BasePresenterImpl;
import com.caldalia.live.base.BaseSubscriber;
import com.caldalia.live.base.BaseTransformer;
import com.caldalia.live.bean.Result;
import com.caldalia.live.bean.ShopData;
import com.caldalia.live.module.contract.ShopListContract;
import com.caldalia.live.utils.Utils;

import java.util.List;
import java.util.Map;

public class ShopListPresenter extends BasePresenterImpl<ShopListContract.View> implements ShopListContract.Presenter {


    public ShopListPresenter(ShopListContract.View view) {
        super(view);
    }

    @Override
    public void getGoodsList(String keyword) {
        Map<String, Object> map = Utils.getDefaultParams();
        // The keyword is put into the map exactly as given.
        map.put("keyword",keyword);
        App.getApiService().getGoodsList(map)
                .compose(new BaseTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<ShopData>(mView) {
                    @Override
                    public void requestSuccess(ShopData data) {
                        // Only the list field of ShopData reaches the view.
                        mView.showGoodsList(data.list);
                    }

                });
    }

    @Override
    public void addLiveGoods(List<String> idList) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each id is followed by a comma, so ["3","7"] builds "3,7,".
        for (String id :
                idList) {
            stringBuilder.append(id);
            stringBuilder.append(",");
        }
        // Dropping the last character removes the trailing comma, giving "3,7". The list must hold
        // at least one id, because an empty builder would make the end index -1.
        String str = stringBuilder.substring(0,stringBuilder.length()-1);
        Map<String, Object> map = Utils.getDefaultParams();
        map.put("goods_id",str);
        App.getApiService().addLiveGoods(map)
                .compose(new BaseEmptyTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<Result>(mView) {
                    @Override
                    public void requestSuccess(Result data) {
                        mView.addGoodsSuccess();
                    }

                });
    }

}
