/*
 * Declares the HTTP contract for the app's mall, car-sales, dealer, order, payment, search-history
 * and lottery features, where each method describes one request and its typed reply. Retrofit
 * turns each method into a call whose decoded body is a ResponseEntity around the payload type,
 * delivered through an RxJava 1 Observable. Every method takes the caller's token and sends it as
 * the access_token query parameter. Other inputs go as path ids, single query values, form fields
 * or query entries from a map, a map written as the body of a DELETE, or a prebuilt JSON
 * RequestBody. The interface keeps no state beyond one string constant, so its calls need no set
 * order.
 */
package com.zenralin.app.common.network2;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.CarBrandBean;
import com.zenralin.app.entities.CarCompareBean;
import com.zenralin.app.entities.CarConfigBean;
import com.zenralin.app.entities.CarDetailBean;
import com.zenralin.app.entities.CarDetailImageBean;
import com.zenralin.app.entities.CarListBean;
import com.zenralin.app.entities.CarListNotYearBean;
import com.zenralin.app.entities.CarOrderDetailsBean;
import com.zenralin.app.entities.CarSeriesBean;
import com.zenralin.app.entities.CityDetailBean;
import com.zenralin.app.entities.ConditionPriceBean;
import com.zenralin.app.entities.ConditionSelectBean;
import com.zenralin.app.entities.CreateMerchantOrder;
import com.zenralin.app.entities.HotSearchBean;
import com.zenralin.app.entities.InsuranceBean;
import com.zenralin.app.entities.LetterBean;
import com.zenralin.app.entities.LoanBankBean;
import com.zenralin.app.entities.LoanBankRate;
import com.zenralin.app.entities.LocalMerchantDetailBean;
import com.zenralin.app.entities.LotteryQueryBean;
import com.zenralin.app.entities.MallConditionListBean;
import com.zenralin.app.entities.MerchantBean;
import com.zenralin.app.entities.MerchantDetailBannerBean;
import com.zenralin.app.entities.MerchantDetailBean;
import com.zenralin.app.entities.MerchantNumBean;
import com.zenralin.app.entities.RecommendCarBean;
import com.zenralin.app.entities.RepairBean;
import com.zenralin.app.entities.ReserveEvaluateBean;
import com.zenralin.app.entities.ReserveInfoBean;
import com.zenralin.app.entities.ReserveOrderBean;
import com.zenralin.app.entities.SaleModelBean;
import com.zenralin.app.entities.ScanOrderBean;
import com.zenralin.app.entities.ScanSellerInfoBean;
import com.zenralin.app.entities.SubscribeBean;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.entities.order.RefundDetail;
import com.zenralin.app.entities.shop.ByCommodityIdDetailsBean;
import com.zenralin.app.entities.shop.CollectionBean;
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.entities.shop.GroupPurchaseBean;
import com.zenralin.app.entities.shop.HotGroupPurchaseBean;
import com.zenralin.app.entities.shop.LogisticsBean;
import com.zenralin.app.entities.shop.MallHomeListBean;
import com.zenralin.app.entities.shop.MerchantDetailsEntity;
import com.zenralin.app.entities.shop.OrderBean;
import com.zenralin.app.entities.shop.RecommendCommodityBean;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.entities.shop.ScCarTitlesEntity;
import com.zenralin.app.entities.shop.ScCommodityEvaluateBean;
import com.zenralin.app.entities.shop.ScMainGiftBean;
import com.zenralin.app.entities.shop.ScOverseaPurchaseBean;
import com.zenralin.app.entities.shop.ScSearchHistoryListBean;
import com.zenralin.app.entities.shop.SettlementCenterAddressBean;
import com.zenralin.app.entities.shop.SettlementCenterCouponBean;
import com.zenralin.app.entities.shop.SettlementCenterTransportBean;
import com.zenralin.app.entities.shop.SynthesizeMerchantBean;
import com.zenralin.app.entities.shop.WxBean;
import com.zenralin.app.user.UserInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ShoppingApis {
    String HOST = "https://api.shop-service.example";


    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("/mall/trolley")
    Observable<ResponseEntity<String>> AddCommodityIntoTrolley(@Query("access_token") String token,
                                                               @FieldMap Map<String, String> map);


    /***
     * 加入商品收藏
     */
    @FormUrlEncoded
    @POST("/ucenter/favorite")
    Observable<ResponseEntity<String>> addIntoCollection(@Query("access_token") String token,
                                                         @FieldMap Map<String, String> map);


    /***
     * 确认收货
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/received")
    Observable<ResponseEntity<String>> AffirmReceivedGoods(@Query("access_token") String token,
                                                           @FieldMap Map<String, String> map);

    /**
     * 删除购物车商品
     */
    @HTTP(method = "DELETE", path = "/mall/trolley", hasBody = true)
    Observable<ResponseEntity<String>> deleteDataFromTrolley(@Query("access_token") String token,
                                                             @Body Map<String, String> map);


    /**
     * 置入售后
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/refund/apply")
    Observable<ResponseEntity<String>> commitRefundReason(@Query("access_token") String token,
                                                          @FieldMap Map<String, String> map);


    /**
     * 作废订单
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/cancel")
    Observable<ResponseEntity<String>> cancleOrder(@Query("access_token") String token,
                                                   @FieldMap Map<String, String> map);


    /**
     * 提醒发货
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/alert")
    Observable<ResponseEntity<String>> RemindDeliverGoods(@Query("access_token") String token,
                                                          @FieldMap Map<String, String> map);


    /**
     * 接口获取数据(地址,配送方式，优惠券)
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/mall/postagetpl")
    Observable<ResponseEntity<SettlementCenterTransportBean>> getTransportFee(@Query("access_token") String token,
                                                                              @Body RequestBody jsonBody);


    /**
     * 更改商品数量
     */
    @FormUrlEncoded
    @PUT("/mall/trolley")
    Observable<ResponseEntity<String>> updateSecCommodityNum(@Query("access_token") String token,
                                                             @Query("id") int map,
                                                             @FieldMap Map<String, String> map1);


    /**
     * 修改退款申请
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/refund/edit")
    Observable<ResponseEntity<String>> updateRefundReason(@Query("access_token") String token,
                                                          @FieldMap Map<String, String> map);


    /**
     * 获取首页新品策划
     */
    @GET("/mall/product/carefully")
    Observable<ResponseEntity<List<CommodityListBean>>> getChoiceActivity(@Query("access_token") String token,
                                                                          @Query("industry_id") int industry_id,
                                                                          @Query("start") int start);

    /**
     * 获取购物车列表
     */
    @GET("/mall/trolley")
    Observable<ResponseEntity<List<OrderBean>>> getTrolleyData(@Query("access_token") String token,
                                                               @Query("start") int start);


    /**
     * 获取订单列表
     */
    @GET("/ucenter/order")
    Observable<ResponseEntity<List<OrderList>>> getAllOederList(@Query("access_token") String token,
                                                                @Query("start") String start);


    /**
     * 购物车结算
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/mall/order")
    Observable<ResponseEntity<Integer>> createOrder(@Query("access_token") String token,
                                                    @Body RequestBody body);


    /**
     * 获取地址列表
     */
    @GET("/ucenter/address")
    Observable<ResponseEntity<List<SettlementCenterAddressBean>>> getAllAddress(@Query("access_token") String token,
                                                                                @Query("start") String start,
                                                                                @Query("count") String count);


    /***
     * 判断商品是否被收藏过
     */
    @GET("/ucenter/favorite/status")
    Observable<ResponseEntity<CollectionBean>> checkCollectionStatus(@Query("access_token") String token,
                                                                     @Query("id") int target_id,
                                                                     @Query("type") String type);


    /***
     * 取消收藏
     */
    @HTTP(method = "DELETE", path = "/ucenter/favorite", hasBody = true)
    Observable<ResponseEntity<String>> CancleCollection(@Query("access_token") String token,
                                                        @Body Map<String, String> map);

    /***
     * 取消退货申请
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/refund/cancel")
    Observable<ResponseEntity<String>> CancleRefund(@Query("access_token") String token,
                                                    @FieldMap Map<String, String> map);


    /***
     * 记录用户点评信息
     */
    @FormUrlEncoded
    @POST("/mall/rate")
    Observable<ResponseEntity<String>> commitEvaluate(@Query("access_token") String token,
                                                      @FieldMap Map<String, String> map);


    /***
     * 获取商品评价
     */
    @GET("/mall/rate/product/{commodity_id}")
    Observable<ResponseEntity<List<ScCommodityEvaluateBean>>> getCommodityEvalusteList(@Path("commodity_id") int commodity_id,
                                                                                       @Query("access_token") String token,
                                                                                       @Query("start") int start);


    /***
     * 删除订单
     */
    @HTTP(method = "DELETE", path = "/ucenter/order", hasBody = true)
    Observable<ResponseEntity<String>> DeleteOrder(@Query("access_token") String token,
                                                   @Body Map<String, String> map);


    /***
     * 根据商品ID获取商品详情
     */
    @GET("/mall/product/item/{commodityId}")
    Observable<ResponseEntity<ByCommodityIdDetailsBean>> getCommodityDetails(@Path("commodityId") int commodityId,
                                                                             @Query("access_token") String token);


    /***
     * 根据订单ID获取详情
     */
    @GET("/ucenter/order/item/{order_id}")
    Observable<ResponseEntity<RefundDetail>> getOrderDetails(@Path("order_id") int order_id,
                                                             @Query("access_token") String token);


    /***
     * getCartTitles
     * 获取商品标题导航
     */
    @GET("/mall/category")
    Observable<ResponseEntity<List<ScCarTitlesEntity>>> getTabTitles(@Query("access_token") String token,
                                                                     @Query("parent_id") int parent_id);


    /***
     * getClassify
     * 获取商品类别
     */
    @GET("/mall/category")
    Observable<ResponseEntity<List<ScCarTitlesEntity>>> getClassify(@Query("access_token") String token,
                                                                    @Query("parent_id") int parent_id);


    /**
     * 获取商品列表
     */
    @GET("/mall/product")
    Observable<ResponseEntity<List<CommodityListBean>>> getCommodityListByKeyword(@Query("access_token") String token,
                                                                                  @Query("keyword") String keyword,
                                                                                  @Query("start") int start);


    /**
     * 根据类别获取商品
     */
    @GET("/mall/product")
    Observable<ResponseEntity<List<CommodityListBean>>> getCommodityListByIC(@Query("access_token") String token,
                                                                             @Query("industry_id") int industry_id,
                                                                             @Query("category_id") String category_id,
                                                                             @Query("start") int start);


    /**
     * 获取商品列表 -- 根据商户获取
     */
    @GET("/mall/product")
    Observable<ResponseEntity<List<CommodityListBean>>> getCommodityListBySeller(@Query("access_token") String token,
                                                                                 @Query("seller_id") int category_id,
                                                                                 @Query("start") int start);


    /**
     * 获取商户详情
     */
    @GET("/seller/item/{merchant_id}")
    Observable<ResponseEntity<MerchantDetailsEntity>> getMerchantDetail(@Path("merchant_id") int merchant_id,
                                                                        @Query("access_token") String token);


    /***
     * 获取首页商品推荐
     */
    @GET("/mall/product/recommend")
    Observable<ResponseEntity<List<RecommendCommodityBean>>> getRecommendCommodity(@Query("access_token") String token,
                                                                                   @Query("industry_id") int industry_id);


    /***
     * 获取商城首页列表
     */
    @GET("/mall/product/homelist")
    Observable<ResponseEntity<List<MallHomeListBean>>> getFMYMallRequest(@Query("access_token") String token);


    /***
     * get非年限车辆列表
     */
    @GET("/car")
    Observable<ResponseEntity<CarListNotYearBean>> getCarListNoYears(@Query("access_token") String token,
                                                                     @Query("series_id") int series_id);


    /***
     * 获取所有集团商户
     */
    @GET("/seller/seller")
    Observable<ResponseEntity<List<SynthesizeMerchantBean>>> getSynthesizeMerchantData(@Query("access_token") String token,
                                                                                       @Query("start") int start);


    /***
     * 获取综合商户localgeneral
     */
    @GET("/seller/seller/item/{local_merchant_id}")
    Observable<ResponseEntity<LocalMerchantDetailBean>> getLocalMerchasntDetail(@Path("local_merchant_id") int local_merchant_id,
                                                                                @Query("access_token") String token);


    /***
     * 获取商户服务数量
     */
    @GET("/seller/service/num/{id}")
    Observable<ResponseEntity<MerchantNumBean>> MerchantNum(@Path("id") int id,
                                                            @Query("access_token") String token);


    /**
     * 获取4展板的在售车
     */
    @GET("/car/store/list/{merchant_id}")
    Observable<ResponseEntity<List<SaleModelBean>>> getMerchantAllCar(@Path("merchant_id") int merchant_id,
                                                                      @Query("access_token") String token);


    /***
     * 获取4展板在售车辆
     */
    @GET("/car/store/master/{merchant_id}")
    Observable<ResponseEntity<List<MerchantDetailBannerBean>>> getMerchantMainCar(@Path("merchant_id") int merchant_id,
                                                                                  @Query("access_token") String token);


    /***
     * 获取4S店轮播图
     */
    @GET("/car/store/banner/{merchant_id}")
    Observable<ResponseEntity<List<MerchantDetailBannerBean>>> getMerchantBanner(@Path("merchant_id") int merchant_id,
                                                                                 @Query("access_token") String token);


    /***
     * 获取人本地商户4s店列表
     */
    @GET("/car/store/vicinity")
    Observable<ResponseEntity<List<MerchantBean>>> getMerchantList(@Query("access_token") String token,
                                                                   @Query("lat") double lat,
                                                                   @Query("lng") double lng);


    /***
     * 获取周边维修店列表
     */
    @GET("/car/store/vicinity/repair")
    Observable<ResponseEntity<List<RepairBean>>> getRepairList(@Query("access_token") String token,
                                                               @Query("lat") double lat,
                                                               @Query("lng") double lng);


    /***
     * 获取4s店详情
     */
    @GET("/car/store/item/{merchant_id}")
    Observable<ResponseEntity<MerchantDetailBean>> getCarMerchantDetail(@Path("merchant_id") int merchant_id,
                                                                        @Query("access_token") String token);


    /***
     * 客户登记
     */
    @FormUrlEncoded
    @POST("/ucenter/book")
    Observable<ResponseEntity<CreateMerchantOrder>> createMerchantOrder(@Query("access_token") String token,
                                                                        @FieldMap Map<String, String> map);


    /***
     * 获取预订信息
     */
    @GET("/ucenter/book/{id}")
    Observable<ResponseEntity<ReserveInfoBean>> getReserveInfo(@Path("id") int id,
                                                               @Query("access_token") String token);


    /***
     * 获取评价信息
     */
    @GET("/mall/rate/seller/{merchantId}")
    Observable<ResponseEntity<List<ReserveEvaluateBean>>> getEvaluateList(@Path("merchantId") int id,
                                                                          @Query("access_token") String token,
                                                                          @Query("start") int start);


    /***
     * 预约列表
     */
    @GET("/ucenter/book")
    Observable<ResponseEntity<List<ReserveOrderBean>>> getReserveOrder(@Query("access_token") String token,
                                                                       @Query("status") String status,
                                                                       @Query("start") int start);


    /***
     * 获取维修列表
     */
    @GET("/seller/vicinity")
    Observable<ResponseEntity<List<RepairBean>>> getLocalMerchasntList(@Query("access_token") String token,
                                                                       @Query("lat") double latitude,
                                                                       @Query("lng") double longitude);


    /**
     * 订阅消息提醒
     */
    @FormUrlEncoded
    @POST("/ucenter/people/subscription")
    Observable<ResponseEntity<String>> setSubscribe(@Query("access_token") String token,
                                                    @FieldMap Map<String, String> map);


    /**
     * 获取订阅信息
     */
    @GET("/ucenter/people/subscription")
    Observable<ResponseEntity<SubscribeBean>> getSubscribe(@Query("access_token") String token);


    /**
     * 获取拼团活动
     */
    @GET("/mall/groupbuy/activity")
    Observable<ResponseEntity<GroupPurchaseBean>> getGroupData(@Query("access_token") String token);


    /**
     * 获取热门拼团
     */
    @GET("/mall/groupbuy/hot")
    Observable<ResponseEntity<HotGroupPurchaseBean>> getHotGroup(@Query("access_token") String token);


    /**
     * 获取悬浮广告数据
     */
    @GET("/activity/mall")
    Observable<ResponseEntity<ScMainGiftBean>> getSuspendData(@Query("access_token") String token);


    /**
     * 预约人个性定制
     */
    @FormUrlEncoded
    @POST("/car/notice/customization")
    Observable<ResponseEntity<String>> personTailor(@Query("access_token") String token,
                                                    @FieldMap Map<String, String> map);


    /**
     * 获取广告列表
     */
    @GET("/common/ad")
    Observable<ResponseEntity<List<ScBannerBean>>> getBanner(@Query("access_token") String token,
                                                             @Query("key") String key);


    /**
     * 查询订单状态
     */
    @GET("/car/order/count/{status}")
    Observable<ResponseEntity<Integer>> checkOrderStatus(@Path("status") int status,
                                                         @Query("access_token") String token);


    /**
     * 获取各种状态下的订单列表
     * paying 待付款 payed 待发货 receipt 待收货 success 已完成
     */
    @GET("/ucenter/order")
    Observable<ResponseEntity<List<OrderList>>> getWaitingStatusOederList(@Query("access_token") String token,
                                                                          @Query("status") String status,
                                                                          @Query("times") String times,
                                                                          @Query("start") int start);


    /**
     * 获取退货的订单
     */
    @GET("/ucenter/order/refund")
    Observable<ResponseEntity<List<OrderList>>> getRefundOederList(@Query("access_token") String token,
                                                                   @Query("start") int start);


    /**
     * 获取订单关闭时间
     */
    @GET("/common/option/close_order_time")
    Observable<ResponseEntity<String>> getRestTime(@Query("access_token") String token);


    /**
     * 绑定推送注册ID
     */
    @FormUrlEncoded
    @POST("/ucenter/user/bind_registration_id")
    Observable<ResponseEntity<String>> bindJpushId(@Query("access_token") String token,
                                                   @FieldMap Map<String, String> map);


    /**
     * 获取退货保证金
     */
    @GET("/ucenter/order/refund_amount/{order_id}")
    Observable<ResponseEntity<Float>> getRefundAmount(@Path("order_id") int order_id,
                                                      @Query("access_token") String token);


    /**
     * 接口获取热销品牌
     */
    @GET("/car/properties")
    Observable<ResponseEntity<List<CarBrandBean>>> getBrandList(@Query("access_token") String token,
                                                                @Query("root_id") int root_id,
                                                                @Query("child") int child,
                                                                @Query("ver") String ver);


    /**
     * 获取车辆车系列表
     */
    @GET("/car/years")
    Observable<ResponseEntity<List<CarListBean>>> getCarList(@Query("access_token") String token,
                                                             @Query("series_id") int series_id);


    /****
     * 根据品牌获取车系
     *
     */

    @GET("/car/list")
    Observable<ResponseEntity<List<CarSeriesBean>>> getSeriesList(@Query("access_token") String token,
                                                                  @Query("brand") int series_id);


    /******
     *获取车辆属性条件【属性获取】
     */
    @GET("/car/properties")
    Observable<ResponseEntity<List<ConditionSelectBean>>> conditionData(@Query("access_token") String token,
                                                                        @Query("root_id") int root_id,
                                                                        @Query("ver") String ver);


    /**
     * 获取车辆属性条件【查询不同属性的价格区间】
     */
    @GET("/car/hotspot/car")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getConditionHotCar(@Query("access_token") String token,
                                                                            @Query("ver") String ver);


    /**
     * 车辆搜索
     */
    @GET("/car/list")
    Observable<ResponseEntity<List<CarSeriesBean>>> getSearchData(@Query("access_token") String token,
                                                                  @QueryMap Map<String, String> map);


    /**
     * 车辆搜索个数
     */
    @GET("/car/list/count")
    Observable<ResponseEntity<ConditionPriceBean>> getSearchCount(@Query("access_token") String token,
                                                                  @QueryMap Map<String, String> map);


    /**
     * 车辆对比
     */
    @GET("/car/compare")
    Observable<ResponseEntity<CarCompareBean>> getCompareDatas(@Query("access_token") String token,
                                                               @Query("cars") String cars);


    /**
     * 获取热门搜索
     */
    @GET("/common/history/hot/car")
    Observable<ResponseEntity<List<HotSearchBean>>> getHotCarSearch(@Query("access_token") String token);


    /**
     * 删除车辆搜索历史
     */
    @HTTP(method = "DELETE", path = "/common/history/search/car", hasBody = true)
    Observable<ResponseEntity<String>> deleteCarSearchHistory(@Query("access_token") String token,
                                                              @Body Map<String, String> map);


    /**
     * 获取搜索历史
     */
    @GET("/common/history/search/car")
    Observable<ResponseEntity<List<HotSearchBean>>> getCarSearchHistory(@Query("access_token") String token);


    /**
     * 删除搜索历史
     */
    @HTTP(method = "DELETE", path = "/common/history/search", hasBody = true)
    Observable<ResponseEntity<String>> deleteSearchHistory(@Query("access_token") String token,
                                                           @Body Map<String, String> map);


    /**
     * 获取搜索历史
     */
    @GET("/common/history/search")
    Observable<ResponseEntity<List<ScSearchHistoryListBean>>> getSearchHistory(@Query("access_token") String token);


    /**
     * 校验支付密码
     */
    @FormUrlEncoded
    @POST("/ucenter/security/payment_password")
    Observable<ResponseEntity<String>> checkPassWord(@Query("access_token") String token,
                                                     @FieldMap Map<String, String> map);


    /**
     * 快捷支付
     */
    @FormUrlEncoded
    @POST("/gateway/goldpay/pay")
    Observable<ResponseEntity<String>> commitCheBiPayToServive(@Query("access_token") String token,
                                                               @FieldMap Map<String, String> map);


    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("/gateway/wxpay/pay")
    Observable<ResponseEntity<WxBean>> payOrderByWechat(@Query("access_token") String token,
                                                        @FieldMap Map<String, String> map);


    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("/gateway/alipay/rsa_signer")
    Observable<ResponseEntity<String>> payOrderByZhifubao(@Query("access_token") String token,
                                                          @FieldMap Map<String, String> map);


    /**
     * 获取支付 【最低付款】
     */
    @GET("/common/bank/down_payment")
    Observable<ResponseEntity<int[]>> getFirstPayRate(@Query("access_token") String token,
                                                      @Query("amount") String amount);


    /**
     * 获取支付【贷款银行】
     */
    @GET("/common/bank/loan")
    Observable<ResponseEntity<List<LoanBankBean>>> getLoanBank(@Query("access_token") String token);


    /**
     * 获取支付条件【贷款年限】
     */
    @GET("/common/bank/years")
    Observable<ResponseEntity<List<LoanBankRate>>> getLoanBankRate(@Query("access_token") String token,
                                                                   @Query("amount") String amount);


    /**
     * 获取所有地址
     */
    @GET("/ucenter/address")
    Observable<ResponseEntity<List<SettlementCenterAddressBean>>> getMyAddressList(@Query("access_token") String token);


    /**
     * 获取constants
     */
    @GET("common/condition/list/mall")
    Observable<ResponseEntity<List<MallConditionListBean>>> getMallConditionList(@Query("access_token") String token);


    /**
     * 获取热搜数据
     */
    @GET("/common/condition/keyword/mall")
    Observable<ResponseEntity<String>> getMallKeyword(@Query("access_token") String token);


    /**
     * 获取热搜数据
     */
    @GET("/common/condition/keyword/car")
    Observable<ResponseEntity<String>> getCarKeyword(@Query("access_token") String token);


    /**
     * Uses the same /car/list endpoint and result type as getSearchData, with every map entry
     * appended as a query parameter after access_token. For example, token "T" and a map holding
     * brand=3 and price=10-20 give /car/list?access_token=T&brand=3&price=10-20, with the map's
     * entries in its own iteration order. An empty map sends only the token. A null map, or a null
     * key or value in it, throws before sending. A map key of access_token adds a second parameter
     * with that name rather than replacing the first.
     */
    @GET("/car/list")
    Observable<ResponseEntity<List<CarSeriesBean>>> getContionCarList(@Query("access_token") String token, @QueryMap Map<String, String> map);


    /**
     * Reads a hotspot list from /car/hotspot/brand into ConditionPriceBean elements, the same
     * element type that getConditionHotCar and getConditionPrice use for their hotspot lists.
     * Passing ver as null omits it, so the request carries only access_token. Any other value,
     * including an empty string, is sent as ver=value.
     */
    @GET("/car/hotspot/brand")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getConditionHotBrand(@Query("access_token") String token,
                                                                              @Query("ver") String ver);


    /**
     * Shares its ver handling and ConditionPriceBean list type with getConditionHotBrand. Only the
     * path differs, /car/hotspot/condition, so callers can decode the three hotspot replies with
     * one element type. Each is still a separate request with its own Observable.
     */
    @GET("/car/hotspot/condition")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getConditionPrice(@Query("access_token") String token,
                                                                           @Query("ver") String ver);

    /**
     * 获取车辆属性属性
     */
    @GET("/car/property/{car_id}")
    Observable<ResponseEntity<List<CarConfigBean>>> getCarConfigList(@Path("car_id") int car_id,
                                                                     @Query("access_token") String token);

    /**
     * 车辆详情
     */
    @GET("/car/item/{carId}")
    Observable<ResponseEntity<CarDetailBean>> getCarDetail(@Path("carId") int carId,
                                                           @Query("access_token") String token);

    /**
     * 车辆详情-图片
     */
    @GET("/car/gallery/{carId}")
    Observable<ResponseEntity<List<CarDetailImageBean>>> getCarImageDetail(@Path("carId") int carId,
                                                                           @Query("access_token") String token);


    /**
     * 获取车辆订单详情
     */
    @GET("/car/order/info")
    Observable<ResponseEntity<CarOrderDetailsBean>> CarOrderDetails(@Query("access_token") String token);


    /**
     * 取消车辆订单
     */
    @FormUrlEncoded
    @PUT("/car/order/cancel")
    Observable<ResponseEntity<String>> CancleOrderStatus(@Query("access_token") String token,
                                                         @FieldMap Map<String, String> map);


    /**
     * 解析二维码
     */
    @FormUrlEncoded
    @POST("/ucenter/receipt")
    Observable<ResponseEntity<ScanSellerInfoBean>> commitDecodeToServive(@Query("access_token") String token,
                                                                         @FieldMap Map<String, String> map);


    /**
     * 提交保养扫码数据
     */
    @FormUrlEncoded
    @POST("/car/maintenance")
    Observable<ResponseEntity<String>> qrcodeToHost(@Query("access_token") String token,
                                                    @FieldMap Map<String, String> map);


    /**
     * 记录扫码信息
     */
    @FormUrlEncoded
    @PUT("/ucenter/receipt")
    Observable<ResponseEntity<ScanOrderBean>> commitPayOrderToService(@Query("access_token") String token,
                                                                      @FieldMap Map<String, String> map);

    /***
     * 获取预约信息
     */
    @GET("/ucenter/receipt")
    Observable<ResponseEntity<ScanSellerInfoBean>> commitReserve(@Query("access_token") String token,
                                                                   @Query("order_id") int order_id);


    /**
     * 记录用户点评信息
     */
    @FormUrlEncoded
    @POST("/mall/rate")
    Observable<ResponseEntity<String>> commitUserComments(@Query("access_token") String token,
                                                          @FieldMap Map<String, String> map);


    /***
     * 取消扫码预约
     */
    @HTTP(method = "DELETE", path = "/ucenter/receipt", hasBody = true)
    Observable<ResponseEntity<String>> cancelPay(@Query("access_token") String token,
                                                 @Body Map<String, String> map);


    /**
     * 获取车辆在售车商
     */
    @GET("/car/store")
    Observable<ResponseEntity<List<MerchantBean>>> getAllMerchantList(@Query("access_token") String token,
                                                                      @Query("car_id") int car_id);


    /**
     * 获取物流数据
     */
    @GET("/common/logistics")
    Observable<ResponseEntity<LogisticsBean>> getLogisticsData(@Query("access_token") String token,
                                                               @Query("id") int suppliers_id);


    /**
     * 获取新的api地址
     */
    @GET
    Observable<ResponseEntity<String>> getNewApi(@Url String url, @Query("access_token") String token);


    /**
     * 获取用户信息
     */
    @GET("/ucenter/people")
    Observable<ResponseEntity<UserInfo.User>> getUserInfo(@Query("access_token") String token);


    /**
     * 创建车辆订单
     */
    @FormUrlEncoded
    @POST("/car/notice/buy")
    Observable<ResponseEntity<String>> CreateCarOrder(@Query("access_token") String token,
                                                      @FieldMap Map<String, String> map);


    /**
     * 提交统计数据
     */
    @FormUrlEncoded
    @POST("/car/notice/enquiry")
    Observable<ResponseEntity<String>> InqueryData(@Query("access_token") String token,
                                                   @FieldMap Map<String, String> map);


    /**
     * 预约取消
     */
    @HTTP(method = "DELETE", path = "/ucenter/book", hasBody = true)
    Observable<ResponseEntity<String>> deleteReserveOrder(@Query("access_token") String token,
                                                          @Body Map<String, String> map);


    /**
     * 查询套餐价格
     */
    @GET("/car/necessary_expenses")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getMustCost(@Query("access_token") String token,
                                                                     @Query("car_id") int car_id);


    /**
     * 获取保险列表
     */
    @GET("/car/insurance")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getInsurance(@Query("access_token") String token);


    /**
     * 获取保险产品详情
     */
    @GET("/car/insurance/product/{insurance_id}")
    Observable<ResponseEntity<List<InsuranceBean>>> getInsuranceDetails(@Path("insurance_id") int insurance_id,
                                                                        @Query("access_token") String token);


    /**
     * 获取推荐车系
     */
    @GET("/car/recommendation")
    Observable<ResponseEntity<List<RecommendCarBean>>> getRecommendCar(@Query("access_token") String token);


    /**
     * 获取默认地址
     */
    @GET("/ucenter/address/default")
    Observable<ResponseEntity<SettlementCenterAddressBean>> getDefaultAddress(@Query("access_token") String token);


    /**
     * 购物车结算获取优惠券
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/ucenter/coupon/list")
    Observable<ResponseEntity<List<SettlementCenterCouponBean>>> getCoupon(@Query("access_token") String token,
                                                                           @Query("start") int start,
                                                                           @Body RequestBody body);

    /**
     * 添加摇号记录
     */
    @FormUrlEncoded
    @POST("/tools/lottery")
    Observable<ResponseEntity<String>> addLottery(@Query("access_token") String token,
                                                  @FieldMap Map<String, String> map);


    /**
     * 删除摇号记录
     */
    @HTTP(method = "DELETE", path = "/tools/lottery", hasBody = true)
    Observable<ResponseEntity<String>> deleteLottery(@Query("access_token") String token,
                                                     @Body Map<String, String> map);


    /**
     * 获取摇号数据
     */
    @GET("/tools/lottery")
    Observable<ResponseEntity<List<LotteryQueryBean>>> getLotteryData(@Query("access_token") String token,
                                                                      @Query("jpush_id") String jpushId,
                                                                      @Query("city_id") int cityId);

    /**
     * 获取所在城市信息
     */
    @GET("/tools/lottery/cities")
    Observable<ResponseEntity<List<CityDetailBean>>> getCityList(@Query("access_token") String token);


    /**
     * 获取城市详情
     */
    @GET("/tools/lottery/city/{cityId}")
    Observable<ResponseEntity<CityDetailBean>> getCityDetail(@Path("cityId") int cityId,
                                                             @Query("access_token") String token);


    /**
     * 获取所在城市图片
     */
    @GET("/tools/lottery/thumbnail")
    Observable<ResponseEntity<String>> getCityPic(@Query("access_token") String token,
                                                  @Query("id") int cityId,
                                                  @Query("action") String action);


    /**
     * 获取摇号城市列表
     */
    @GET("/car/city")
    Observable<ResponseEntity<List<CityDetailBean>>> getPersonCityList(@Query("access_token") String token);


    /**
     * 获取海淘country
     */
    @GET("/mall/globalbuy/country")
    Observable<ResponseEntity<List<ScOverseaPurchaseBean>>> getCountryData(@Query("access_token") String token);


    /**
     * 获取资讯列表
     */
    @GET("/system/news")
    Observable<ResponseEntity<List<LetterBean>>> getHomeLteer(@Query("access_token") String token,
                                                              @Query("start") int start);


    /**
     * 获取热门资讯
     */
    @GET("/system/news/hot")
    Observable<ResponseEntity<List<LetterBean>>> getHotLteer(@Query("access_token") String token);


}
