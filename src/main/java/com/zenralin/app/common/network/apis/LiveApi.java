package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.im.IMCommunicationBean;
import com.zenralin.app.entities.live.AdvanceCarBean;
import com.zenralin.app.entities.live.AnchorInfoBean;
import com.zenralin.app.entities.live.BuyCarOrderBean;
import com.zenralin.app.entities.live.BuyCarRankingBean;
import com.zenralin.app.entities.live.CreateOrderBean;
import com.zenralin.app.entities.live.LiveCarConfigBean;
import com.zenralin.app.entities.live.LiveHomeAttentionAnchorBean;
import com.zenralin.app.entities.live.LiveHomeHotBean;
import com.zenralin.app.entities.live.LiveHotSearchKeyWordBean;
import com.zenralin.app.entities.live.LiveRoomAttentionBean;
import com.zenralin.app.entities.live.LiveRoomCarBean;
import com.zenralin.app.entities.live.LiveRoomInsuranceBean;
import com.zenralin.app.entities.live.LiveSearchAnchorBean;
import com.zenralin.app.entities.live.LiveSearchCarDetailBean;
import com.zenralin.app.entities.live.LiveSearchSeriesBean;
import com.zenralin.app.entities.live.LiveSellerCarBean;
import com.zenralin.app.entities.live.NestEaseBean;
import com.zenralin.app.entities.live.RecommendLiveBean;
import com.zenralin.app.entities.live.ReserveRulesBean;
import com.zenralin.app.entities.live.SelectBuyCarCityBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 直播接口
 */
public interface LiveApi {

    /**
     * 关注/取消关注主播
     */
    @FormUrlEncoded
    @POST("live/reviseAttention")
    Observable<ResponseEntity<String>> reviseAttention(@FieldMap Map<String, String> t, @Query("access_token") String access_token);

    /**
     * 热门直播
     */
    @GET("live/getHot")
    Observable<ResponseEntity<LiveHomeHotBean>> getHot(@Query("access_token") String access_token);

    /**
     * 关注的主播
     */
    @GET("live/getAttentionAnchor")
    Observable<ResponseEntity<LiveHomeAttentionAnchorBean>> getAttentionAnchor(@Query("access_token") String access_token);

    /**
     * 推荐直播
     */
    @GET("live/getRecommendLive")
    Observable<ResponseEntity<List<RecommendLiveBean>>> getRecommendLive(@Query("access_token") String access_token);

    /**
     * 推荐主播
     */
    @GET("live/getRecommendAnchor")
    Observable<ResponseEntity<List<LiveSearchAnchorBean>>> getRecommendAnchor(@Query("access_token") String access_token);

    /**
     * 推荐车系
     */
    @GET("live/getRecommendSeries")
    Observable<ResponseEntity<List<LiveSearchSeriesBean>>> getRecommendSeries(@Query("access_token") String access_token);

    /**
     * 搜索直播间
     */
    @GET("live/getLive")
    Observable<ResponseEntity<List<RecommendLiveBean>>> getLive(@Query("name") String name, @Query("access_token") String access_token);

    /**
     * 搜索主播
     */
    @GET("live/getAnchor")
    Observable<ResponseEntity<List<LiveSearchAnchorBean>>> getAnchor(@Query("keyword") String keyword, @Query("access_token") String access_token);

    /**
     * 搜索车系
     */
    @GET("live/getSeries")
    Observable<ResponseEntity<List<LiveSearchSeriesBean>>> getSeries(@Query("keyword") String keyword, @Query("access_token") String access_token);

    /**
     * 热门搜索关键字
     */
    @GET("live/getKeyWord")
    Observable<ResponseEntity<List<LiveHotSearchKeyWordBean>>> getKeyWord(@Query("access_token") String access_token);

    /**
     * 搜索历史
     */
    @GET("live/getHistory")
    Observable<ResponseEntity<List<LiveHotSearchKeyWordBean>>> getHistory(@Query("access_token") String access_token);

    /**
     * 删除搜索历史
     */
    @FormUrlEncoded
    @POST("live/deleteHistory")
    Observable<ResponseEntity<String>> deleteHistory(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 车辆详情
     */
    @GET("live/getCarDetail")
    Observable<ResponseEntity<LiveSearchCarDetailBean>> getCarDetail(@Query("car_id") int car_id, @Query("access_token") String access_token);

    /**
     * 车辆配置
     */
    @GET("live/getLiveCarConfig")
    Observable<ResponseEntity<LiveCarConfigBean>> getLiveCarConfig(@Query("car_id") int car_id, @Query("access_token") String access_token);

    /**
     * 主播主页
     */
    @GET("live/getAnchorInfo")
    Observable<ResponseEntity<AnchorInfoBean>> getAnchorInfo(@Query("anchor_id") int anchor_id, @Query("access_token") String access_token);

    /**
     * 直播预告详情
     */
    @GET("live/getAdnvanceDetail")
    Observable<ResponseEntity<AdvanceCarBean>> getAdnvanceDetail(@Query("advance_id") int advance_id, @Query("access_token") String access_token);

    /**
     * 设置预告提醒
     */
    @FormUrlEncoded
    @POST("live/setRemind")
    Observable<ResponseEntity<String>> setRemind(@FieldMap Map<String, String> t, @Query("access_token") String access_token);

    /**
     * 直播间信息
     */
    @GET("live/getLiveList")
    Observable<ResponseEntity<LiveRoomAttentionBean>> getLiveList(@Query("live_id") int live_id, @Query("access_token") String access_token);

    /**
     * 直播间车辆
     */
    @GET("live/getLiveRoomCar")
    Observable<ResponseEntity<List<LiveRoomCarBean>>> getLiveRoomCar(@Query("live_id") int live_id, @Query("access_token") String access_token);

    /**
     * 购车排行
     */
    @GET("live/getBuyCarRank")
    Observable<ResponseEntity<List<BuyCarRankingBean>>> getBuyCarRank(@Query("live_id") int live_id, @Query("access_token") String access_token);

    /**
     * 预约规则
     */
    @GET("live/getRules")
    Observable<ResponseEntity<ReserveRulesBean>> getRules(@Query("access_token") String access_token);

    /**
     * 收藏车辆
     */
    @FormUrlEncoded
    @POST("live/CollectionCar")
    Observable<ResponseEntity<String>> CollectionCar(@FieldMap Map<String, String> t, @Query("access_token") String access_token);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("live/feedback")
    Observable<ResponseEntity<String>> feedback(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("live/report")
    Observable<ResponseEntity<String>> report(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 客服沟通账号
     */
    @GET("live/getCommunicateID")
    Observable<ResponseEntity<IMCommunicationBean>> getCommunicateID(@Query("access_token") String access_token);

    /**
     * 在售车辆
     */
    @GET("live/getSelling")
    Observable<ResponseEntity<List<LiveSellerCarBean>>> getSelling(@Query("access_token") String access_token, @Query("series_id") int series_id);

    /**
     * 购车城市
     */
    @GET("live/getCityList")
    Observable<ResponseEntity<SelectBuyCarCityBean>> getCityList(@Query("car_id") int car_id, @Query("access_token") String access_token);

    /**
     * 保险列表
     */
    @GET("live/getLiveRoomInsurance")
    Observable<ResponseEntity<List<LiveRoomInsuranceBean>>> getLiveRoomInsurance(@Query("access_token") String access_token);

    /**
     * 提交购车订单
     */
    @FormUrlEncoded
    @POST("live/commitOrder")
    Observable<ResponseEntity<CreateOrderBean>> commitOrder(@FieldMap Map<String, String> t, @Query("access_token") String access_token);

    /**
     * 购车订单
     */
    @GET("live/getBuyCarOder")
    Observable<ResponseEntity<List<BuyCarOrderBean>>> getBuyCarOder(@Query("access_token") String access_token);

    /**
     * 云信账号和token
     */
    @FormUrlEncoded
    @POST("live/getNestEaseToekn")
    Observable<ResponseEntity<NestEaseBean>> getNestEaseToekn(@FieldMap Map<String, String> t, @Query("access_token") String access_token);
}
