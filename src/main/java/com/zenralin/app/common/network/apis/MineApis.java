/*
 * Declares the HTTP endpoints behind the user centre's personal pages: QR code, saved cars,
 * coupons, order comments, reservations, payment result, contracts, subsidy records and group-buy
 * orders with their refunds. Each method only describes a request through Retrofit annotations,
 * and Retrofit builds the call from them. Every call carries the caller's token as the
 * access_token query parameter. Order and car ids are ints put into the {id} or {order_id} path
 * segment. Each reply comes back as an RxJava Observable of ResponseEntity, whose type argument is
 * the payload the response is parsed into.
 */
package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.mine.CoinRecoedBean;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyListBean;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyOrderDetailBean;
import com.zenralin.app.entities.mine.groupbuy.RefundDetailBean;
import com.zenralin.app.entities.mine.reserve.CarInfoBean;
import com.zenralin.app.entities.mine.reserve.ReserveListBean;
import com.zenralin.app.entities.mine.setup.UserProtocalBean;
import com.zenralin.app.entities.mine.setup.UserQrcodeBean;
import com.zenralin.app.entities.order.PaymentSuccessBean;
import com.zenralin.app.entities.store.AssessmentResultBean;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MineApis {

    /**
     * 获取用户二维码
     *
     * @param access_token token
     */
    @GET("/ucenter/people/qrcode")
    Observable<ResponseEntity<UserQrcodeBean>> getUserQrcode(@Query("access_token") String access_token);

    /**
     * 获取所有爱车信息
     */
    @GET("/ucenter/car")
    Observable<ResponseEntity<List<CarInfoBean>>> getCarInfoList(@Query("access_token") String access_token);

    /**
     * 修改车辆订单名称
     */
    @FormUrlEncoded
    @PUT("/ucenter/carorder/car_name/{id}")
    Observable<ResponseEntity<String>> changerCarName(@Path("id") int id, @Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 获取用户优惠券列表
     */
    @GET("/ucenter/coupon")
    Observable<ResponseEntity<List<PreferentialChooseBean>>> getCouponList(@Query("access_token") String access_token, @QueryMap Map<String, Integer> map);

    /**
     * 提交订单评论
     */
    @FormUrlEncoded
    @POST("/ucenter/order/comment/{order_id}")
    Observable<ResponseEntity<AssessmentResultBean>> commitComment(@Path("order_id") int order_id, @Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 获取用户预约列表
     */
    @GET("/ucenter/reservation")
    Observable<ResponseEntity<List<ReserveListBean>>> getReserveList(@Query("access_token") String access_token, @Query("status") String status);

    /**
     * 获取支付结果
     */
    @GET("/ucenter/maintenance/pay_result/{order_id}")
    Observable<ResponseEntity<PaymentSuccessBean>> getPaymentSuccResult(@Path("order_id") int order_id, @Query("access_token") String access_token);

    /**
     * 发送合同邮件
     */
    @FormUrlEncoded
    @POST("/ucenter/carorder/contract/{id}/email")
    Observable<ResponseEntity<String>> sendEmail(@Path("id") int id, @Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 查看合同
     */
    @GET("/ucenter/carorder/contract")
    Observable<ResponseEntity<List<UserProtocalBean>>> checkProtocal(@Query("access_token") String access_token);

    /**
     * 获取补贴券记录
     */
    @GET("/ucenter/carorder/subsidy")
    Observable<ResponseEntity<List<CoinRecoedBean>>> getCoinRecord(@Query("access_token") String access_token);


    /**
     * 获取团购订单详情
     */
    @GET("/ucenter/groupbuycoupon/{order_id}")
    Observable<ResponseEntity<GroupBuyOrderDetailBean>> getGroupBuyOrderDetail(@Path("order_id") int order_id, @Query("access_token") String access_token);

    /**
     * 申请团购退款
     */
    @FormUrlEncoded
    @POST("/ucenter/groupbuycoupon/refund/{order_id}")
    Observable<ResponseEntity<String>> commitGroupBuyRefund(@Path("order_id") int order_id, @Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 团购取消订单
     */
    @FormUrlEncoded
    @PUT("/ucenter/groupbuycoupon/{order_id}")
    Observable<ResponseEntity<String>> orderCancel(@Path("order_id") int order_id, @Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 获取团购退款详情
     */
    @GET("/ucenter/groupbuycoupon/refund/{order_id}")
    Observable<ResponseEntity<RefundDetailBean>> getRefundDetail(@Path("order_id") int order_id, @Query("access_token") String access_token);

    /**
     * 获取团购列表
     */
    @GET("/ucenter/groupbuycoupon")
    Observable<ResponseEntity<List<GroupBuyListBean>>> getGroupBuyList(@Query("access_token") String access_token);
}
