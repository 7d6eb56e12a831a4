/*
 * Declares the Retrofit service for the app's mall, car marketplace, booking, order, refund,
 * payment, maintenance and lottery calls. Retrofit generates the implementation, turning each
 * method into one HTTP request whose decoded reply is wrapped in an RxJava Observable of
 * ResponseEntity, so nothing is sent until a caller subscribes. All but one method send the
 * session token as the access_token query parameter. Other inputs go where their annotations put
 * them: path segments, single queries, query maps, form fields or request bodies. The methods
 * share no state. Some paths, such as /mall/product, /mall/trolley and /tools/lottery, are reached
 * by several methods that differ only in verb or query set.
 */
package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.CarBrandBean;
import com.zenralin.app.entities.CarCoinDetailBean;
import com.zenralin.app.entities.CarCompareBean;
import com.zenralin.app.entities.CarConfigBean;
import com.zenralin.app.entities.CarDetailBean;
import com.zenralin.app.entities.CarDetailImageBean;
import com.zenralin.app.entities.CarListBean;
import com.zenralin.app.entities.CarListNotYearBean;
import com.zenralin.app.entities.CarOrderDetailsBean;
import com.zenralin.app.entities.CarSeriesBean;
import com.zenralin.app.entities.CarSubsidyBean;
import com.zenralin.app.entities.CityDetailBean;
import com.zenralin.app.entities.ConditionPriceBean;
import com.zenralin.app.entities.ConditionSelectBean;
import com.zenralin.app.entities.CreateMerchantOrder;
import com.zenralin.app.entities.HelpCenterBean;
import com.zenralin.app.entities.HotSearchBean;
import com.zenralin.app.entities.InsuranceBean;
import com.zenralin.app.entities.LetterBean;
import com.zenralin.app.entities.LoanBankBean;
import com.zenralin.app.entities.LoanBankRate;
import com.zenralin.app.entities.LocalMerchantDetailBean;
import com.zenralin.app.entities.LotteryQueryBean;
import com.zenralin.app.entities.MaintainceDetailBean;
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
import com.zenralin.app.entities.SaleCarModelBean;
import com.zenralin.app.entities.SaleModelBean;
import com.zenralin.app.entities.SalerCarBrandsBean;
import com.zenralin.app.entities.SalerCarSeriesBean;
import com.zenralin.app.entities.ScanOrderBean;
import com.zenralin.app.entities.ScanSellerInfoBean;
import com.zenralin.app.entities.SubscribeBean;
import com.zenralin.app.entities.home.CarBusinessHotBean;
import com.zenralin.app.entities.home.CarBusinessMsgBean;
import com.zenralin.app.entities.mine.maintaince.MaintenanceBean;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.entities.order.RefundDetail;
import com.zenralin.app.entities.shop.ByCommodityIdDetailsBean;
import com.zenralin.app.entities.shop.CollectionBean;
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.entities.shop.GroupPurchaseBean;
import com.zenralin.app.entities.shop.HotGroupPurchaseBean;
import com.zenralin.app.entities.shop.LogisticsBean;
import com.zenralin.app.entities.shop.LogisticsCompanyBean;
import com.zenralin.app.entities.shop.MerchantDetailsEntity;
import com.zenralin.app.entities.shop.OrderBean;
import com.zenralin.app.entities.shop.OtherPayBean;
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
import com.zenralin.app.ui.home.bean.CarBusinessBelongtoBean;
import com.zenralin.app.ui.home.bean.CarBusinessRuleBean;
import com.zenralin.app.user.UserInfo;

import io.reactivex.Observable;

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

/**
 *
 * 描述：商品
 */
public interface ShoppingApis {

    /**
     * 获取轮播图信息
     *
     * @param accessToken
     * @param key
     * @return
     */
    @GET("/common/ad")
    Observable<ResponseEntity<List<ScBannerBean>>> getBanner(@Query("access_token") String accessToken,
                                                             @Query("key") String key);

    /**
     * 商城主页分类标题
     *
     * @param accessToken
     * @return
     */
    @GET("/mall/category")
    Observable<ResponseEntity<List<ScCarTitlesEntity>>> getTabTitles(@Query("access_token") String accessToken,
                                                                     @Query("parent_id") int parentId);

    /**
     * 地区
     *
     * @param accessToken
     */
    @GET("/car/city")
    Observable<ResponseEntity<List<CityDetailBean>>> getPersonCityList(@Query("access_token") String accessToken);

    /**
     * Takes only the token and returns LetterBean items, the same element type getHomeLteer below
     * returns, so one item model covers both the hot feed and the paged feed.
     */
    @GET("/system/news/hot")
    Observable<ResponseEntity<List<LetterBean>>> getHotLteer(@Query("access_token") String accessToken);

    /**
     * Same LetterBean items as the hot feed above, but paged: start is sent unchanged as the start
     * query, the name the other paged lists here also use. Being an int it can never be null, so
     * it always appears in the URL, zero included.
     */
    @GET("/system/news")
    Observable<ResponseEntity<List<LetterBean>>> getHomeLteer(@Query("access_token") String accessToken,
                                                              @Query("start") int start);

    @GET
    Observable<ResponseEntity<String>> getNewApi(@Url String url, @Query("access_token") String accessToken);

    /**
     * 车品广场-综合商家
     *
     * @param accessToken
     * @param start
     * @return
     */
    @GET("/seller/seller")
    Observable<ResponseEntity<List<SynthesizeMerchantBean>>> getSynthesizeMerchantData(@Query("access_token") String accessToken,
                                                                                       @Query("start") int start);

    /**
     * 车品广场,商家线上商品
     *
     * @param accessToken
     * @param sellerId
     * @return
     */
    @GET("/mall/product")
    Observable<ResponseEntity<List<CommodityListBean>>> getCommodityListBySeller(@Query("access_token") String accessToken,
                                                                                 @Query("seller_id") int sellerId,
                                                                                 @Query("start") int start);

    /**
     * 车品广场-列中精美活动选中数据
     *
     * @param accessToken
     * @return
     */
    @GET("/mall/product/carefully")
    Observable<ResponseEntity<List<CommodityListBean>>> getChoiceActivity(@Query("access_token") String accessToken,
                                                                          @Query("industry_id") int industry_id,
                                                                          @Query("start") int start);

    /**
     * 根据分类获取商品列表
     *
     * @param accessToken
     * @return
     */
    @GET("/mall/product")
    Observable<ResponseEntity<List<CommodityListBean>>> getCommodityListByIC(@Query("access_token") String accessToken,
                                                                             @Query("industry_id") int industry_id,
                                                                             @Query("category_id") String category_id,
                                                                             @Query("start") int start);

    //通过关键字查询商品
    @GET("/mall/product")
    Observable<ResponseEntity<List<CommodityListBean>>> getCommodityListByKeyword(@Query("access_token") String accessToken,
                                                                                  @Query("keyword") String keyword,
                                                                                  @Query("start") int start);

    /**
     * 商品搜索栏热搜数据
     *
     * @param accessToken
     * @return
     */
    @GET("/common/history/hot/car")
    Observable<ResponseEntity<List<HotSearchBean>>> getHotCarSearch(@Query("access_token") String accessToken);

    //车品搜索历史数据
    @GET("/common/history/search/car")
    Observable<ResponseEntity<List<HotSearchBean>>> getCarSearchHistory(@Query("access_token") String accessToken);

    /**
     * 商品搜索栏历史数据
     *
     * @param accessToken
     * @return
     */
    @GET("/common/history/search")
    Observable<ResponseEntity<List<ScSearchHistoryListBean>>> getSearchHistory(@Query("access_token") String accessToken);

    /**
     * 获取分类数据
     *
     * @param accessToken
     * @return
     */
    @GET("/mall/category")
    Observable<ResponseEntity<List<ScCarTitlesEntity>>> getClassify(@Query("access_token") String accessToken,
                                                                    @Query("parent_id") int parent_id);

    //商城热团购
    @GET("/mall/groupbuy/hot")
    Observable<ResponseEntity<HotGroupPurchaseBean>> getHotGroup(@Query("access_token") String accessToken);

    //商城团购专区
    @GET("/mall/groupbuy/activity")
    Observable<ResponseEntity<GroupPurchaseBean>> getGroupData(@Query("access_token") String accessToken);

    //随身分
    @GET("/activity/mall")
    Observable<ResponseEntity<ScMainGiftBean>> getSuspendData(@Query("access_token") String accessToken);

    //获取购物车中数据
    @GET("/mall/trolley")
    Observable<ResponseEntity<List<OrderBean>>> getTrolleyData(@Query("access_token") String accessToken,
                                                               @Query("start") int start);

    //添加商品到购物车
    @FormUrlEncoded
    @POST("/mall/trolley")
    Observable<ResponseEntity<String>> AddCommodityIntoTrolley(@Query("access_token") String accessToken,
                                                               @FieldMap Map<String, String> paramsMap);

    //查询商品目的国
    @GET("/mall/globalbuy/country")
    Observable<ResponseEntity<List<ScOverseaPurchaseBean>>> getCountryData(@Query("access_token") String accessToken);

    //查询商品详情
    @GET("/mall/product/item/{commodityId}")
    Observable<ResponseEntity<ByCommodityIdDetailsBean>> getCommodityDetails(@Path("commodityId") int carId,
                                                                             @Query("access_token") String accessToken);

    //查询商品评价列表
    @GET("/mall/rate/product/{commodity_id}")
    Observable<ResponseEntity<List<ScCommodityEvaluateBean>>> getCommodityEvalusteList(@Path("commodity_id") int commodityId,
                                                                                       @Query("access_token") String accessToken,
                                                                                       @Query("start") int start);

    //查询商家评价列表
    @GET("/mall/rate/seller/{merchantId}")
    Observable<ResponseEntity<List<ReserveEvaluateBean>>> getEvaluateList(@Path("merchantId") int merchantId,
                                                                          @Query("access_token") String accessToken,
                                                                          @Query("start") int start);

    //查询商品详情是否被收藏
    @GET("/ucenter/favorite/status")
    Observable<ResponseEntity<CollectionBean>> checkCollectionStatus(@Query("access_token") String accessToken,
                                                                     @Query("id") int myCarId,
                                                                     @Query("type") String type);

    //添加进收藏
    @FormUrlEncoded
    @POST("/ucenter/favorite")
    Observable<ResponseEntity<String>> addIntoCollection(@Query("access_token") String accessToken,
                                                         @FieldMap Map<String, String> paramsMap);

    //取消收藏
    @HTTP(method = "DELETE", path = "/ucenter/favorite", hasBody = true)
    Observable<ResponseEntity<String>> CancleCollection(@Query("access_token") String accessToken,
                                                        @Body Map<String, String> paramsMap);

    /**
     * The Java parameter is named whichTab, but its value is sent under the industry_id key.
     * getChoiceActivity and getCommodityListByIC use the same key, filled from a parameter named
     * industry_id. The reply element type is RecommendCommodityBean rather than the
     * CommodityListBean those two return.
     */
    @GET("/mall/product/recommend")
    Observable<ResponseEntity<List<RecommendCommodityBean>>> getRecommendCommodity(@Query("access_token") String accessToken,
                                                                                   @Query("industry_id") int whichTab);

    /**
     * 车品广场 品筛选
     */

    @GET("/car/properties")
    Observable<ResponseEntity<List<CarBrandBean>>> getBrandList(@Query("access_token") String accessToken,
                                                                @Query("root_id") int root_id,
                                                                @Query("child") int child,
                                                                @Query("ver") String ver);

    // 车品广场-汽车销售顾问商家
    @GET("/car/store")
    Observable<ResponseEntity<List<MerchantBean>>> getAllMerchantList(@Query("access_token") String accessToken,
                                                                      @Query("car_id") int car_id);
    // 车品广场-汽车销售顾问商家详情

    @GET("/car/store/item/{merchant_id}")
    Observable<ResponseEntity<MerchantDetailBean>> getCarMerchantDetail(@Path("merchant_id") int merchant_id,
                                                                        @Query("access_token") String accessToken);

    //车品广场-车项目

    @GET("/car/property/{car_id}")
    Observable<ResponseEntity<List<CarConfigBean>>> getCarConfigList(@Path("car_id") int car_id,
                                                                     @Query("access_token") String accessToken,
                                                                     @Query("store_id") int storeId);

    //车品广场-车项-刷卡车购金details
    @GET("/ucenter/point/{id}")
    Observable<ResponseEntity<CarCoinDetailBean>> getCarCionDetail(@Path("id") int id,
                                                                   @Query("access_token") String accessToken);

    // 车品广场-车品
    @GET("/car/years")
    Observable<ResponseEntity<List<CarListBean>>> getCarList(@Query("access_token") String accessToken,
                                                             @Query("series_id") int series_id);

    //车品广场-修改管理-本地商家
    @GET("/seller/seller/item/{local_merchant_id}")
    Observable<ResponseEntity<LocalMerchantDetailBean>> getLocalMerchasntDetail(@Path("local_merchant_id") int merchant_id,
                                                                                @Query("access_token") String accessToken);

    //首页扫标识二维码确认一键报修
    @FormUrlEncoded
    @POST("/car/maintenance")
    Observable<ResponseEntity<String>> qrcodeToHost(@Query("access_token") String accessToken,
                                                    @FieldMap Map<String, String> paramsMap);


    //车品广场-车项-个性保险
    @GET("/car/insurance")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getInsurance(@Query("access_token") String accessToken);

    /**
     * The int id fills the {insurance_id} segment, so id 7 yields /car/insurance/product/7.
     * getInsurance above reads /car/insurance and returns ConditionPriceBean items, while this
     * path is decoded into InsuranceBean items.
     */
    @GET("/car/insurance/product/{insurance_id}")
    Observable<ResponseEntity<List<InsuranceBean>>> getInsuranceDetails(@Path("insurance_id") int id,
                                                                        @Query("access_token") String accessToken);

    //车品广场-车项-必要花费
    @GET("/car/necessary_expenses")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getMustCost(@Query("access_token") String accessToken,
                                                                     @Query("car_id") int car_id);

    /**
     * Token-only read of the lending banks as LoanBankBean items. It takes no amount, unlike the
     * two /common/bank calls that follow.
     */
    @GET("/common/bank/loan")
    Observable<ResponseEntity<List<LoanBankBean>>> getLoanBank(@Query("access_token") String accessToken);

    /**
     * The loan amount is a String sent as the amount query, so whatever formatting the caller
     * gives it reaches the server as is. A null String drops the parameter, since Retrofit leaves
     * null query values out of the URL.
     */
    @GET("/common/bank/years")
    Observable<ResponseEntity<List<LoanBankRate>>> getLoanBankRate(@Query("access_token") String accessToken,
                                                                   @Query("amount") String loan);

    /**
     * Uses the same amount key as getLoanBankRate but decodes the payload as an int array rather
     * than bean objects. The converter configured for this interface has to map the reply to int[]
     * for the call to succeed.
     */
    @GET("/common/bank/down_payment")
    Observable<ResponseEntity<int[]>> getFirstPayRate(@Query("access_token") String accessToken,
                                                      @Query("amount") String amount);
    //车品-车项-个性定制

    @FormUrlEncoded
    @POST("/car/notice/customization")
    Observable<ResponseEntity<String>> personTailor(@Query("access_token") String accessToken,
                                                    @FieldMap Map<String, String> paramsMap);

    /**
     * Form-encoded POST under /car/notice/, the prefix personTailor and InqueryData also use. Each
     * map entry becomes one form field, and Retrofit rejects a null key or null value in the map
     * when building the request. The reply is decoded only as a String.
     */
    @FormUrlEncoded
    @POST("/car/notice/buy")
    Observable<ResponseEntity<String>> CreateCarOrder(@Query("access_token") String accessToken,
                                                      @FieldMap Map<String, String> paramsMap);

    //车品广场-车项-车订单
    @GET("/car/order/info")
    Observable<ResponseEntity<CarOrderDetailsBean>> CarOrderDetails(@Query("access_token") String accessToken);

    //车品广场-车项-车购金
    @GET("/common/subsidy_rule")
    Observable<ResponseEntity<CarSubsidyBean>> getCarSubsidy(@Query("access_token") String accessToken);

    /**
     * Token-only call that returns the car keyword payload as a plain String. The mall
     * counterpart, getMallKeyword, uses the same /common/condition/keyword/ prefix and return
     * type.
     */
    @GET("/common/condition/keyword/car")
    Observable<ResponseEntity<String>> getCarKeyword(@Query("access_token") String accessToken);

    /**
     * ver is a String query, so passing null leaves it out of the URL rather than sending an empty
     * value. getConditionHotBrand and getConditionHotCar share the /car/hotspot/ prefix, take the
     * same ver parameter and also return ConditionPriceBean lists.
     */
    @GET("/car/hotspot/condition")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getConditionPrice(@Query("access_token") String accessToken,
                                                                           @Query("ver") String ver);

    //车品广场-车项-是否可提车
    @GET("/carcircle/region")
    Observable<ResponseEntity<List<CarBusinessBelongtoBean>>> getCarBusinessList(@Query("access_token") String accessToken);

    // 车品广场-车项-询问报价
    @FormUrlEncoded
    @POST("/car/notice/enquiry")
    Observable<ResponseEntity<String>> InqueryData(@Query("access_token") String accessToken,
                                                   @FieldMap Map<String, String> paramsMap);

    // 车品广场-车品搜索页
    @GET("/car/list")
    Observable<ResponseEntity<List<CarSeriesBean>>> getSearchData(@Query("access_token") String accessToken,
                                                                  @QueryMap Map<String, String> map);

    //车品广场-车品搜索页-清除搜索历史车品
    @HTTP(method = "DELETE", path = "/common/history/search/car", hasBody = true)
    Observable<ResponseEntity<String>> deleteCarSearchHistory(@Query("access_token") String accessToken,
                                                              @Body Map<String, String> paramsMap);

    //清除搜索历史
    @HTTP(method = "DELETE", path = "/common/history/search", hasBody = true)
    Observable<ResponseEntity<String>> deleteSearchHistory(@Query("access_token") String accessToken,
                                                           @Body Map<String, String> paramsMap);

    //车品广场-可提车发布
    @GET("/carcircle/rule")
    Observable<ResponseEntity<CarBusinessRuleBean>> getCarBusinessRule(@Query("access_token") String accessToken);

    //车品广场-可提车发布-发布按钮
    @FormUrlEncoded
    @POST("/carcircle/message")
    Observable<ResponseEntity<List<CarBusinessBelongtoBean>>> releaseCarBusinessMsg(@Query("access_token") String accessToken,
                                                                                    @FieldMap Map<String, Object> paramsMap);

    //车品广场-可提车搜索车品 本地商城
    @GET("/carcircle/message")
    Observable<ResponseEntity<List<CarBusinessMsgBean>>> getCarBusinessMsg(@Query("access_token") String accessToken,
                                                                           @QueryMap Map<String, Object> paramsMap);

    //车品广场-可提车搜索车品 本地商城-热门
    @GET("/carcircle/region_hot")
    Observable<ResponseEntity<List<CarBusinessHotBean>>> getHotCarBusiness(@Query("access_token") String accessToken);

    //查询车订阅状态
    @GET("/ucenter/people/subscription")
    Observable<ResponseEntity<SubscribeBean>> getSubscribe(@Query("access_token") String accessToken);

    //批量删除车品消息
    @HTTP(method = "DELETE", path = "/carcircle/message", hasBody = true)
    Observable<ResponseEntity<String>> deleteCarBusinessMsg(@Query("access_token") String accessToken,
                                                            @Body Map<String, Integer> paramsMap);

    //车品广场-车订阅默认初始化
    @FormUrlEncoded
    @POST("/ucenter/people/subscription")
    Observable<ResponseEntity<String>> setSubscribe(@Query("access_token") String accessToken,
                                                    @FieldMap Map<String, String> map);

    //车品广场-订阅搜索车品筛选 筛选条件接口
    @GET("/car/list")
    Observable<ResponseEntity<List<CarSeriesBean>>> getContionCarList(@Query("access_token") String accessToken,
                                                                      @QueryMap Map<String, String> map);

    //车品广场-订阅搜索车品筛选 结果
    @GET("/car/list/count")
    Observable<ResponseEntity<ConditionPriceBean>> getSearchCount(@Query("access_token") String accessToken,
                                                                  @QueryMap Map<String, String> paramsMap);

    //车品广场-系列车款
    @GET("/car/series")
    Observable<ResponseEntity<List<CarSeriesBean>>> getSeriesList(@Query("access_token") String accessToken,
                                                                  @Query("brand_id") int brand);

    //车品广场-系列车款-商家
    @GET("/car/store/series/{STORE_ID}")
    Observable<ResponseEntity<List<SalerCarSeriesBean>>> getSaleCarSeries(@Path("STORE_ID") int STORE_ID,
                                                                          @Query("access_token") String accessToken,
                                                                          @Query("brand_id") int brand_id);

    //车品广场-系列车款-商家品牌
    @GET("/car/store/brand/{store_id}")
    Observable<ResponseEntity<List<SalerCarBrandsBean>>> getSaleCarBrands(@Path("store_id") int store_id,
                                                                          @Query("access_token") String accessToken);

    //车品广场-系列车款-商家车款
    @GET("/car/store/models/{STORE_ID}")
    Observable<ResponseEntity<List<SaleCarModelBean>>> getSaleCarModel(@Path("STORE_ID") int STORE_ID,
                                                                       @Query("access_token") String accessToken,
                                                                       @Query("car_ids") String car_id,
                                                                       @Query("series_id") int series_id);

    /**
     * Hot-brand list under /car/hotspot/, shaped like getConditionPrice: one ver query beside the
     * token and a ConditionPriceBean list in reply.
     */
    @GET("/car/hotspot/brand")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getConditionHotBrand(@Query("access_token") String accessToken,
                                                                              @Query("ver") String ver);

    //车品广场-热门车
    @GET("/car/hotspot/car")
    Observable<ResponseEntity<List<ConditionPriceBean>>> getConditionHotCar(@Query("access_token") String accessToken,
                                                                            @Query("ver") String ver);

    /**
     * Takes the same series_id query as getCarList, but /car returns one CarListNotYearBean
     * instead of the CarListBean list from /car/years. Callers therefore choose the reply shape by
     * choosing the method.
     */
    @GET("/car")
    Observable<ResponseEntity<CarListNotYearBean>> getCarListNoYears(@Query("access_token") String accessToken,
                                                                     @Query("series_id") int series_id);

    //车品广场-车品详情S
    @GET("/car/item/{carId}")
    Observable<ResponseEntity<CarDetailBean>> getCarDetail(@Path("carId") int carId,
                                                           @Query("access_token") String accessToken);

    //车品广场-车品详情 车商三包服务和详情页图片展示
    @GET("/car/gallery/{carId}")
    Observable<ResponseEntity<List<CarDetailImageBean>>> getCarImageDetail(@Path("carId") int carId,
                                                                           @Query("access_token") String accessToken);

    //车品广场 车品 对比功能
    @GET("/car/compare")
    Observable<ResponseEntity<CarCompareBean>> getCompareDatas(@Query("access_token") String access_token,
                                                               @Query("cars") String car_id);

    //产品提交条件筛选
    @GET("/car/properties")
    Observable<ResponseEntity<List<ConditionSelectBean>>> conditionData(@Query("access_token") String accessToken,
                                                                        @Query("root_id") int root_id,
                                                                        @Query("ver") String ver);

    //车品广场-车失品列表
    @GET("/car/recommendation")
    Observable<ResponseEntity<List<RecommendCarBean>>> getRecommendCar(@Query("access_token") String accessToken);

    /**
     * Unlike the other paths here, this one has no leading slash, so Retrofit resolves it relative
     * to the base URL's path instead of from the host root. The two forms reach the same address
     * only when the base URL's path is just '/'.
     */
    @GET("common/condition/list/mall")
    Observable<ResponseEntity<List<MallConditionListBean>>> getMallConditionList(@Query("access_token") String accessToken);

    //获取商城搜索关键字
    @GET("/common/condition/keyword/mall")
    Observable<ResponseEntity<String>> getMallKeyword(@Query("access_token") String accessToken);

    //    /ucenter/book 下单
    @FormUrlEncoded
    @POST("/ucenter/book")
    Observable<ResponseEntity<CreateMerchantOrder>> createMerchantOrder(@Query("access_token") String access_token,
                                                                        @FieldMap Map<String, String> paramsMap);

    /**
     * The close_order_time option arrives as a String. Any number in it has to be parsed by the
     * caller, because nothing in this interface converts it.
     */
    @GET("/common/option/close_order_time")
    Observable<ResponseEntity<String>> getRestTime(@Query("access_token") String access_token);

    /**
     * The int id fills {id} under /ucenter/book, the base path createMerchantOrder posts to and
     * getReserveOrder lists from. For example, id 12 reads /ucenter/book/12.
     */
    @GET("/ucenter/book/{id}")
    Observable<ResponseEntity<ReserveInfoBean>> getReserveInfo(@Path("id") int id,
                                                               @Query("access_token") String access_token);

    /**
     * The store id fills {merchant_id}, and the reply is a list of SaleModelBean. getSaleCarModel
     * above instead reads /car/store/models/ and narrows the result by car_ids and series_id.
     */
    @GET("/car/store/list/{merchant_id}")
    Observable<ResponseEntity<List<SaleModelBean>>> getMerchantAllCar(@Path("merchant_id") int merchant_id,
                                                                      @Query("access_token") String access_token);

    //    获取预约订单
    @GET("/ucenter/book")
    Observable<ResponseEntity<List<ReserveOrderBean>>> getReserveOrder(@Query("access_token") String access_token,
                                                                       @Query("status") String status,
                                                                       @Query("start") int start);

    //取消预约订单
    @HTTP(method = "DELETE", path = "/ucenter/book", hasBody = true)
    Observable<ResponseEntity<String>> deleteReserveOrder(@Query("access_token") String access_token,
                                                          @Body Map<String, String> paramsMap);


    //联系车商
    @FormUrlEncoded
    @POST("/ucenter/receipt")
    Observable<ResponseEntity<ScanSellerInfoBean>> commitDecodeToServive(@Query("access_token") String accessToken,
                                                                         @FieldMap Map<String, String> paramsMap);

    //现金到店
    @FormUrlEncoded
    @PUT("/ucenter/receipt")
    Observable<ResponseEntity<ScanOrderBean>> commitPayOrderToService(@Query("access_token") String accessToken,
                                                                      @FieldMap Map<String, String> paramsMap);

    //预约服务
    @GET("/ucenter/receipt")
    Observable<ResponseEntity<ScanSellerInfoBean>> commitReserve(@Query("access_token") String accessToken,
                                                                   @Query("order_id") int order_id);

    //    提交支付密码校验
    @FormUrlEncoded
    @POST("/ucenter/security/payment_password")
    Observable<ResponseEntity<String>> checkPassWord(@Query("access_token") String accessToken,
                                                     @FieldMap Map<String, String> paramsMap);

    //    删除预约的历史扫码订单
    @HTTP(method = "DELETE", path = "/ucenter/receipt", hasBody = true)
    Observable<ResponseEntity<String>> cancelPay(@Query("access_token") String accessToken,
                                                 @Body Map<String, String> paramsMap);

//    粒育扫码

    @FormUrlEncoded
    @POST("/gateway/goldpay/pay")
    Observable<ResponseEntity<String>> commitCheBiPayToServive(@Query("access_token") String accessToken,
                                                               @FieldMap Map<String, String> paramsMap);


    //提交评价
    @FormUrlEncoded
    @POST("/mall/rate")
    Observable<ResponseEntity<String>> commitEvaluate(@Query("access_token") String accessToken,
                                                      @FieldMap Map<String, String> paramsMap);

    //取消订单

    @FormUrlEncoded
    @PUT("/ucenter/order/cancel")
    Observable<ResponseEntity<String>> cancleOrder(@Query("access_token") String accessToken,
                                                   @FieldMap Map<String, String> paramsMap);

    //取消订单

    @FormUrlEncoded
    @PUT("/car/order/cancel")
    Observable<ResponseEntity<String>> CancleOrderStatus(@Query("access_token") String accessToken,
                                                         @FieldMap Map<String, String> paramsMap);

    //    按状态查询订单列表
    @GET("/ucenter/order")
    Observable<ResponseEntity<List<OrderList>>> getWaitingStatusOederList(@Query("access_token") String access_token,
                                                                          @Query("status") String status,
                                                                          @Query("times") String times,
                                                                          @Query("start") int start);

    /**
     * Paged refund list that sends only start. Unlike getWaitingStatusOederList, it sends no
     * status or times filter, yet it decodes into the same OrderList element type.
     */
    @GET("/ucenter/order/refund")
    Observable<ResponseEntity<List<OrderList>>> getRefundOederList(@Query("access_token") String access_token,
                                                                   @Query("start") int start);

    /**
     * Form-encoded PUT: the map becomes the request body as form fields, while the token stays in
     * the query string. The reply is decoded only as a String.
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/alert")
    Observable<ResponseEntity<String>> RemindDeliverGoods(@Query("access_token") String access_token,
                                                          @FieldMap Map<String, String> paramsMap);

    //    提交订单
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/mall/order")
    Observable<ResponseEntity<Integer>> createOrder(@Query("access_token") String access_token,
                                                    @Body RequestBody paramsMap);

    //    商品销售订单保存到购物车
    @FormUrlEncoded
    @PUT("/mall/trolley")
    Observable<ResponseEntity<String>> updateSecCommodityNum(@Query("access_token") String access_token,
                                                             @Query("id") int id,
                                                             @FieldMap Map<String, String> paramsMap);


    /**
     * Sends refund details as form fields with PUT to /ucenter/order/refund/apply.
     * updateRefundReason below has the same signature but targets /refund/edit, while CancleRefund
     * and CommitRefundNumber use /refund/cancel and /refund/fill.
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/refund/apply")
    Observable<ResponseEntity<String>> commitRefundReason(@Query("access_token") String access_token,
                                                          @FieldMap Map<String, String> paramsMap);

    /**
     * Posts form fields to /mall/rate with the same verb, path and parameter types as
     * commitEvaluate, so both methods build identical requests from the same token and map.
     */
    @FormUrlEncoded
    @POST("/mall/rate")
    Observable<ResponseEntity<String>> commitUserComments(@Query("access_token") String access_token,
                                                          @FieldMap Map<String, String> paramsMap);

    //    车品广场-修改管理-靠近
    @GET("/car/store/vicinity")
    Observable<ResponseEntity<List<MerchantBean>>> getMerchantList(@Query("access_token") String access_token,
                                                                   @Query("lat") double lat,
                                                                   @Query("lng") double lng);

    //车品广场-修改管理-本地车商
    @GET("/seller/vicinity")
    Observable<ResponseEntity<List<RepairBean>>> getLocalMerchasntList(@Query("access_token") String access_token,
                                                                       @Query("lat") double lat,
                                                                       @Query("lng") double lng);


    //   车品广场-修改管理-商家类型-汽车商家上方图片轮播
    @GET("/car/store/banner/{merchant_id}")
    Observable<ResponseEntity<List<MerchantDetailBannerBean>>> getMerchantBanner(@Path("merchant_id") int merchant_id,
                                                                                 @Query("access_token") String access_token);

    //    车品广场-修改管理-汽车商家--横向车品显示  商家热卖车品
    @GET("/car/store/master/{merchant_id}")
    Observable<ResponseEntity<List<MerchantDetailBannerBean>>> getMerchantMainCar(@Path("merchant_id") int merchant_id,
                                                                                  @Query("access_token") String access_token);

    //    车品广场-修改管理-商家类型-综合商家详情
    @GET("/seller/item/{merchant_id}")
    Observable<ResponseEntity<MerchantDetailsEntity>> getMerchantDetail(@Path("merchant_id") int seller_id,
                                                                        @Query("access_token") String access_token);

    //    商家服务数量
    @GET("/seller/service/num/{id}")
    Observable<ResponseEntity<MerchantNumBean>> MerchantNum(@Path("id") int id,
                                                            @Query("access_token") String access_token);

    @FormUrlEncoded
    @POST("/ucenter/user/bind_registration_id")
    Observable<ResponseEntity<String>> bindJpushId(@Query("access_token") String access_token,
                                                   @FieldMap Map<String, String> paramsMap);

    //    添加抽奖记录
    @FormUrlEncoded
    @POST("/tools/lottery")
    Observable<ResponseEntity<String>> addLottery(@Query("access_token") String access_token,
                                                  @FieldMap Map<String, String> paramsMap);

    @HTTP(method = "DELETE", path = "/tools/lottery", hasBody = true)
    Observable<ResponseEntity<String>> deleteLottery(@Query("access_token") String accessToken,
                                                     @Body Map<String, String> paramsMap);

    //    删除订单
    @HTTP(method = "DELETE", path = "/ucenter/order", hasBody = true)
    Observable<ResponseEntity<String>> DeleteOrder(@Query("access_token") String accessToken,
                                                   @Body Map<String, String> paramsMap);

    /**
     * Token-only read of /common/advise, decoded as a single HelpCenterBean rather than a list.
     */
    @GET("/common/advise")
    Observable<ResponseEntity<HelpCenterBean>> getHelpCenter(@Query("access_token") String access_token);

    /**
     * Decodes the profile at /ucenter/people into the nested UserInfo.User type. getSubscribe and
     * setSubscribe work on the /ucenter/people/subscription subpath below it.
     */
    @GET("/ucenter/people")
    Observable<ResponseEntity<UserInfo.User>> getUserInfo(@Query("access_token") String access_token);

    //取消退款
    @FormUrlEncoded
    @PUT("/ucenter/order/refund/cancel")
    Observable<ResponseEntity<String>> CancleRefund(@Query("access_token") String accessToken,
                                                    @FieldMap Map<String, String> paramsMap);

    /**
     * Reads the same path as getMyAddressList but adds start and count queries, both typed as
     * String. With start "0" and count "10" the URL carries start=0 and count=10 after
     * access_token. Because Retrofit omits null query values, passing null for both sends exactly
     * the request getMyAddressList sends.
     */
    @GET("/ucenter/address")
    Observable<ResponseEntity<List<SettlementCenterAddressBean>>> getAllAddress(@Query("access_token") String accessToken,
                                                                                @Query("start") String start,
                                                                                @Query("count") String count);

    /**
     * Unpaged read of /ucenter/address that returns the same SettlementCenterAddressBean elements
     * as getAllAddress above.
     */
    @GET("/ucenter/address")
    Observable<ResponseEntity<List<SettlementCenterAddressBean>>> getMyAddressList(@Query("access_token") String accessToken);

    /**
     * Returns a single SettlementCenterAddressBean from /ucenter/address/default rather than a
     * list, so a caller gets one address object back.
     */
    @GET("/ucenter/address/default")
    Observable<ResponseEntity<SettlementCenterAddressBean>> getDefaultAddress(@Query("access_token") String accessToken);

    //订单退款输入快递单号提交
    @FormUrlEncoded
    @PUT("/ucenter/order/refund/fill")
    Observable<ResponseEntity<String>> CommitRefundNumber(@Query("access_token") String accessToken,
                                                          @FieldMap Map<String, String> paramsMap);


    /**
     * PUT to /ucenter/order/received, with the same shape as the other /ucenter/order/ state
     * changes: token in the query, payload as a form body and a String reply.
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/received")
    Observable<ResponseEntity<String>> AffirmReceivedGoods(@Query("access_token") String accessToken,
                                                           @FieldMap Map<String, String> paramsMap);

    /**
     * This is the only method here with no parameters, so no access_token is sent and the request
     * goes out without the session token. The reply is decoded as a boxed Long.
     */
    @GET("/time.php")
    Observable<ResponseEntity<Long>> getCurrentTimeFromHost();

    /**
     * Token-only list of LogisticsCompanyBean items from /common/logistics/company.
     */
    @GET("/common/logistics/company")
    Observable<ResponseEntity<List<LogisticsCompanyBean>>> getLogisticCompanies(@Query("access_token") String access_token);

    /**
     * The int id goes in the query string, not the path: id 5 yields /common/logistics with
     * access_token and id=5 as queries. getOrderDetails, by contrast, places its id in the path.
     */
    @GET("/common/logistics")
    Observable<ResponseEntity<LogisticsBean>> getLogisticsData(@Query("access_token") String access_token,
                                                               @Query("id") int id);

    /**
     * Same form-encoded PUT shape as commitRefundReason, but sent to /ucenter/order/refund/edit
     * instead of /refund/apply.
     */
    @FormUrlEncoded
    @PUT("/ucenter/order/refund/edit")
    Observable<ResponseEntity<String>> updateRefundReason(@Query("access_token") String access_token,
                                                          @FieldMap Map<String, String> paramsMap);

    /**
     * The int order_id fills the segment after /ucenter/order/item/, and the reply is decoded into
     * RefundDetail. getRefundAmount below follows the same order_id path pattern.
     */
    @GET("/ucenter/order/item/{order_id}")
    Observable<ResponseEntity<RefundDetail>> getOrderDetails(@Path("order_id") int order_id,
                                                             @Query("access_token") String access_token);

    /**
     * Same path pattern as getOrderDetails, with /refund_amount/ in place of /item/. The amount
     * arrives boxed as a Float.
     */
    @GET("/ucenter/order/refund_amount/{order_id}")
    Observable<ResponseEntity<Float>> getRefundAmount(@Path("order_id") int order_id,
                                                      @Query("access_token") String access_token);


    /**
     * Both id and action are query parameters. The int id is always sent, while a null action
     * String is left out of the URL.
     */
    @GET("/tools/lottery/thumbnail")
    Observable<ResponseEntity<String>> getCityPic(@Query("access_token") String access_token,
                                                  @Query("id") int id,
                                                  @Query("action") String action);

    /**
     * Token-only list of CityDetailBean under /tools/lottery/cities. getPersonCityList reads the
     * same element type from /car/city.
     */
    @GET("/tools/lottery/cities")
    Observable<ResponseEntity<List<CityDetailBean>>> getCityList(@Query("access_token") String access_token);

    /**
     * cityId fills the path, so 3 gives /tools/lottery/city/3, and the reply is one
     * CityDetailBean.
     */
    @GET("/tools/lottery/city/{cityId}")
    Observable<ResponseEntity<CityDetailBean>> getCityDetail(@Path("cityId") int cityId,
                                                             @Query("access_token") String access_token);

    /**
     * Queries by jpush_id and city_id together. A null jpush_id String is omitted from the URL,
     * but the int city_id is always sent, including 0.
     */
    @GET("/tools/lottery")
    Observable<ResponseEntity<List<LotteryQueryBean>>> getLotteryData(@Query("access_token") String access_token,
                                                                      @Query("jpush_id") String jpush_id,
                                                                      @Query("city_id") int city_id);

    /**
     * Token-only list of MaintenanceBean from /ucenter/maintenance. getMaintainceDetail below
     * takes an id as a path segment under the same base.
     */
    @GET("/ucenter/maintenance")
    Observable<ResponseEntity<List<MaintenanceBean>>> getMaintainceList(@Query("access_token") String access_token);

    /**
     * order_id fills the segment after /ucenter/maintenance/, and the reply is a single
     * MaintainceDetailBean.
     */
    @GET("/ucenter/maintenance/{order_id}")
    Observable<ResponseEntity<MaintainceDetailBean>> getMaintainceDetail(@Path("order_id") int order_id,
                                                                         @Query("access_token") String access_token);

    /**
     * Posts the caller's form fields to /gateway/alipay/rsa_signer and returns the reply as a
     * plain String. The wechat call below decodes its reply into WxBean instead.
     */
    @FormUrlEncoded
    @POST("/gateway/alipay/rsa_signer")
    Observable<ResponseEntity<String>> payOrderByZhifubao(@Query("access_token") String accessToken,
                                                          @FieldMap Map<String, String> paramsMap);

    /**
     * Same form-encoded POST shape as payOrderByZhifubao, but the reply is decoded into a WxBean
     * object rather than a String.
     */
    @FormUrlEncoded
    @POST("/gateway/wxpay/pay")
    Observable<ResponseEntity<WxBean>> payOrderByWechat(
            @Query("access_token") String accessToken,
            @FieldMap Map<String, String> paramsMap);

    /**
     * Combines three binding styles: order_id in the path, the token in the query and the map as
     * form fields. Order 9 therefore posts to /ucenter/order/other_pay_qrcode/9 with only the
     * map's entries in the body.
     */
    @FormUrlEncoded
    @POST("/ucenter/order/other_pay_qrcode/{order_id}")
    Observable<ResponseEntity<OtherPayBean>> payOrderByOther(
            @Path("order_id") int order_id,
            @Query("access_token") String accessToken,
            @FieldMap Map<String, String> paramsMap);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/ucenter/coupon/list")
    Observable<ResponseEntity<List<SettlementCenterCouponBean>>> getCoupon(@Query("access_token") String accessToken,
                                                                           @Query("start")int start,
                                                                           @Body RequestBody paramsMap);

    /**
     * The int status fills the path, so status 2 requests /car/order/count/2, and the reply is
     * decoded as a boxed Integer.
     */
    @GET("/car/order/count/{status}")
    Observable<ResponseEntity<Integer>> checkOrderStatus(@Path("status") int status,
                                                         @Query("access_token") String accessToken);

    /**
     * Like createOrder and getCoupon, this takes a caller-built RequestBody under a JSON
     * Content-Type header. The reply is one SettlementCenterTransportBean.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/mall/postagetpl")
    Observable<ResponseEntity<SettlementCenterTransportBean>> getTransportFee(@Query("access_token") String accessToken,
                                                                              @Body RequestBody paramsMap);

    @HTTP(method = "DELETE", path = "/mall/trolley", hasBody = true)
    Observable<ResponseEntity<String>> deleteDataFromTrolley(@Query("access_token") String accessToken,
                                                             @Body Map<String, String> paramsMap);

    /**
     * Latitude and longitude go as double queries named lat and lng, the same pair getMerchantList
     * and getLocalMerchasntList send. Each double is written with Java's toString, so 31.2 becomes
     * lat=31.2.
     */
    @GET("/seller/maintenance/vicinity")
    Observable<ResponseEntity<List<RepairBean>>> getRepairList(@Query("access_token") String accessToken,
                                                                @Query("lat") double latitude,
                                                                @Query("lng") double longitude);
}
