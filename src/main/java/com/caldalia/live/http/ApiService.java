/*
 * Declares the Retrofit endpoints the live-streaming app calls: stream status, debug-mode start
 * and end, live statistics, goods lists and on-screen display, surveys, Q&A topics, lottery draws
 * and the app version check. Every method is a POST whose path resolves against the base URL the
 * service was created with, and returns a cold RxJava Observable that sends its request only on
 * subscription. Map bodies are serialized by the registered converter, and methods without @Body
 * post an empty body. A plain Result marks calls whose payload is not read.
 */
package com.caldalia.live.http;

import com.caldalia.live.bean.LiveDetail;
import com.caldalia.live.bean.LiveEndData;
import com.caldalia.live.bean.LotteryInfo;
import com.caldalia.live.bean.LotteryUser;
import com.caldalia.live.bean.PushData;
import com.caldalia.live.bean.Result;
import com.caldalia.live.bean.ShopData;
import com.caldalia.live.bean.ShopInfo;
import com.caldalia.live.bean.VersionsBean;
import com.caldalia.live.bean.VoteInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    //直播间数据推送
    @POST("api/v1/liveapp/livecontinue")
    Observable<Result<PushData>> liveContinue();

    //结束直播
    @POST("api/v1/liveapp/live_end")
    Observable<Result<LiveEndData>> endLive();

    //调试模式开始
    @POST("api/v1/liveapp/start_test")
    Observable<Result> startTest();

    //调试模式结束
    @POST("api/v1/liveapp/finish_test")
    Observable<Result> finishTest();

    //取消活动
    @POST("api/v1/liveapp/active/cancel")
    Observable<Result> cancel(@Body Map<String, Object> body);

    /// 直播间数据
    @POST("api/v1/liveapp/live_stat_get")
    Observable<Result<LiveDetail>> getLiveDetail(@Body Map<String, Object> body);

    ///直播商品数据
    @POST("api/v1/liveapp/live_goods_info")
    Observable<Result<List<ShopInfo>>> getLiveGoodsInfo();

    ///直播间商品更新
    @POST("api/v1/liveapp/live_goods_update")
    Observable<Result> updateLiveGoods(@Body Map<String, Object> body);

    ///商品添加/删除
    @POST("api/v1/liveapp/live_goods_add")
    Observable<Result> addLiveGoods(@Body Map<String, Object> body);
    @POST("api/v1/liveapp/live_goods_remove")
    Observable<Result> removeLiveGoods(@Body Map<String, Object> body);

    //直播间调研
    @POST("api/v1/liveapp/live_vote_begin")
    Observable<Result<VoteInfo>> liveVoteBegin(@Body Map<String, Object> body);

    /**
     * Returns Result<Object>, so the survey state arrives untyped and the caller must convert it.
     */
    @POST("api/v1/liveapp/live_vote_info")
    Observable<Result<Object>> liveVoteInfo();

    //直播商品列表
    @POST("api/v1/liveapp/goodslist")
    Observable<Result<ShopData>> getGoodsList(@Body Map<String, Object> body);

    //商品上下架
    @POST("api/v1/liveapp/live_goods_screen")
    Observable<Result> liveGoodsScreen(@Body Map<String, Object> body);

    //创建提问专题
    @POST("api/v1/liveapp/live_puzzle_begin")
    Observable<Result> createQuestionTopic(@Body Map<String, Object> body);

    //提问专题信息
    @POST("api/v1/liveapp/live_puzzle_info")
    Observable<Result<Object>> getQuestionInfo();

    //发起答疑
    @POST("api/v1/liveapp/live_puzzle_add_answer")
    Observable<Result> addQuestion(@Body Map<String, Object> body);

    //上架答疑
    @POST("api/v1/liveapp/live_puzzle_publish")
    Observable<Result> publishQuestionInfo(@Body Map<String, Object> body);

    //抽奖
    @POST("api/v1/liveapp/live_draw_begin")
    Observable<Result<LotteryInfo>> beginLottery(@Body Map<String, Object> body);

    /**
     * Like liveVoteInfo, the draw state comes back as an untyped Object payload.
     */
    @POST("api/v1/liveapp/live_draw_info")
    Observable<Result<Object>> getLotteryInfo();

    //开奖
    @POST("api/v1/liveapp/live_draw_publish")
    Observable<Result> openLottery();

    //获取中奖名单
    @POST("api/v1/liveapp/drawlist")
    Observable<Result<List<LotteryUser>>> getLotteryList();

    /**
     * Has no leading slash and sits outside the api/v1/liveapp prefix, so it still resolves
     * relative to the same base URL.
     */
    @POST("Adminaccess/live/app_version")
    Observable<Result<VersionsBean>> getAppVersion();

}
