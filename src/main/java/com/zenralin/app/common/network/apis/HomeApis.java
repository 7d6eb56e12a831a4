package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.MerchantBean;
import com.zenralin.app.entities.RepairBean;
import com.zenralin.app.entities.home.CarMerchantSelectBean;
import com.zenralin.app.entities.home.HomeFragmentBean;
import com.zenralin.app.entities.home.ProvinceNameBean;
import com.zenralin.app.entities.home.VoucherDetailBean;
import com.zenralin.app.entities.home.VoucherListBean;
import com.zenralin.app.entities.home.VoucherOrderBean;
import com.zenralin.app.entities.mine.maintaince.PaymentResultByCoinBean;
import com.zenralin.app.entities.store.BookReslutBean;
import com.zenralin.app.entities.store.EvaluateItemBean;
import com.zenralin.app.entities.store.GroupBuyDetailBean;
import com.zenralin.app.entities.store.OrderCommitResultBean;
import com.zenralin.app.entities.store.StoreDetailBean;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;
import com.zenralin.app.ui.main.bean.HomePageNewsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 首页、门店、代金券接口
 */
public interface HomeApis {

    /**
     * 首页数据
     */
    @GET("home/getHomeInfo")
    Observable<ResponseEntity<HomeFragmentBean>> getHomeInfo(@Query("access_token") String access_token);

    /**
     * 首页热门资讯
     */
    @GET("home/getHomePageHotNews")
    Observable<ResponseEntity<List<HomePageNewsBean>>> getHomePageHotNews(@Query("access_token") String access_token);

    /**
     * 首页资讯列表
     */
    @GET("home/getHomePageNews")
    Observable<ResponseEntity<List<HomePageNewsBean>>> getHomePageNews(@Query("access_token") String access_token, @Query("count") int count, @Query("start") int start);

    /**
     * 代金券列表的省份名
     */
    @GET("home/getHomePageProvinceName")
    Observable<ResponseEntity<ProvinceNameBean>> getHomePageProvinceName(@Query("access_token") String access_token);

    /**
     * 代金券列表
     */
    @GET("home/getHomePageVoucherList")
    Observable<ResponseEntity<List<VoucherListBean>>> getHomePageVoucherList(@Query("access_token") String access_token, @QueryMap Map<String, Object> map);

    /**
     * 代金券详情
     */
    @GET("home/getVoucherDetail")
    Observable<ResponseEntity<VoucherDetailBean>> getVoucherDetail(@Query("id") String id, @Query("access_token") String access_token);

    /**
     * 提交代金券订单
     */
    @FormUrlEncoded
    @POST("home/commitVoucherOrder")
    Observable<ResponseEntity<VoucherOrderBean>> commitVoucherOrder(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 订单可用优惠券
     */
    @GET("home/getCouponList")
    Observable<ResponseEntity<List<PreferentialChooseBean>>> getCouponList(@Query("access_token") String access_token, @Query("order_id") int order_id);

    /**
     * 补给币支付
     */
    @FormUrlEncoded
    @POST("home/commitPayFromCoin")
    Observable<ResponseEntity<PaymentResultByCoinBean>> commitPayFromCoin(@Query("order_id") int order_id, @Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 车商筛选条件
     */
    @GET("home/getMearchSelectorList")
    Observable<ResponseEntity<CarMerchantSelectBean>> getMearchSelectorList(@Query("access_token") String access_token);

    /**
     * 车商列表
     */
    @GET("home/getMerchantList")
    Observable<ResponseEntity<List<MerchantBean>>> getMerchantList(@Query("access_token") String access_token, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("region_id") String region_id, @Query("sort") String sort);

    /**
     * 维修店筛选条件
     */
    @GET("home/getMearchRepairFilter")
    Observable<ResponseEntity<CarMerchantSelectBean>> getMearchRepairFilter(@Query("access_token") String access_token);

    /**
     * 维修店列表
     */
    @GET("home/getRepairList")
    Observable<ResponseEntity<List<RepairBean>>> getRepairList(@Query("access_token") String access_token, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("area") String area, @Query("sort") String sort);

    /**
     * 门店详情
     */
    @GET("home/getStoreDetail")
    Observable<ResponseEntity<StoreDetailBean>> getStoreDetail(@Query("seller_id") int seller_id, @Query("access_token") String access_token);

    /**
     * 门店全部评价
     */
    @GET("home/getAllStoreEvaluate")
    Observable<ResponseEntity<List<EvaluateItemBean>>> getAllStoreEvaluate(@Query("seller_id") int seller_id, @Query("access_token") String access_token);

    /**
     * 门店团购详情
     */
    @GET("home/getGroupBuyDetail")
    Observable<ResponseEntity<GroupBuyDetailBean>> getGroupBuyDetail(@Query("groupbuy_id") int groupbuy_id, @Query("access_token") String access_token);

    /**
     * 门店预约
     */
    @FormUrlEncoded
    @POST("home/commitOrder")
    Observable<ResponseEntity<OrderCommitResultBean>> commitOrder(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 预约结果
     */
    @GET("home/getBookResult")
    Observable<ResponseEntity<BookReslutBean>> getBookResult(@Query("order_id") int order_id, @Query("access_token") String access_token);

    /**
     * 车辆订单退款
     */
    @FormUrlEncoded
    @POST("home/RefundCarOrder")
    Observable<ResponseEntity<String>> RefundCarOrder(@FieldMap Map<String, String> t, @Query("access_token") String access_token);
}
