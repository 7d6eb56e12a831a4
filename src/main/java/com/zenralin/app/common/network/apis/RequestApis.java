/*
 * Declares the app's general endpoints: third-party config, the splash ad, version check, feedback
 * and error reports, file upload, regions, captcha and token login, passwords, messages, coins and
 * points, addresses, favorites, bank cards, and identity and bank verification. Retrofit turns
 * each annotated method into a request and returns it as an RxJava Observable of ResponseEntity,
 * typed with the payload. Most methods take the access_token query parameter. The captcha,
 * guest-token, refresh-token and forgot-password calls send only form fields. Paged lists take
 * start and count as strings. The checkThird and getServiceStatus calls take no arguments at all.
 */
package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.Address;
import com.zenralin.app.entities.Bank;
import com.zenralin.app.entities.BankCard;
import com.zenralin.app.entities.BankCardScheduleBean;
import com.zenralin.app.entities.CoinRecord;
import com.zenralin.app.entities.Collection;
import com.zenralin.app.entities.CouponInfo;
import com.zenralin.app.entities.DeliverMessage;
import com.zenralin.app.entities.HaveCoinRecordBean;
import com.zenralin.app.entities.HomeIntroductionBean;
import com.zenralin.app.entities.IdentityScheduleBean;
import com.zenralin.app.entities.InquiryRecordBean;
import com.zenralin.app.entities.IntegralRecord;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.entities.Region;
import com.zenralin.app.entities.SystemMessage;
import com.zenralin.app.entities.ThirdBean;
import com.zenralin.app.entities.UpdateVersionBean;
import com.zenralin.app.entities.WithdrawRecordBean;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.entities.mine.groupbuy.CreateGroupOrderbean;
import com.zenralin.app.entities.mine.groupbuy.GroupBuyCodeBean;
import com.zenralin.app.entities.order.OrderNumberBean;
import com.zenralin.app.entities.shop.IdentifyAuthBean;
import com.zenralin.app.entities.shop.SplashBean;
import com.zenralin.app.user.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestApis {

    /**
     * 获取第三方平台配置
     */
    @GET("/common/os/third/Android")
    Observable<ResponseEntity<ThirdBean>> checkThird();

    /**
     * 获取待处理订单数量
     *
     * @param access_token
     */
    @GET("/ucenter/order/handle_count")
    Observable<ResponseEntity<OrderNumberBean>> getOrderNumber(@Query("access_token") String access_token);

    /**
     * 获取商城启动广告
     *
     * @param access_token token
     */
    @GET("/common/ad")
    Observable<ResponseEntity<List<SplashBean>>> getSplashImg(@Query("access_token") String access_token, @Query("key") String key);

    /**
     * 获取客服状态
     */
    @GET("http://support.example/")
    Observable<ResponseEntity<String>> getServiceStatus();

    /**
     * 更新APP
     *
     * @Query("access_token") String access_token, @Query("os") String os , @Query("version") String version
     */
    @GET("/common/os/update_log")
    Observable<ResponseEntity<UpdateVersionBean>> checkVersion(@Query("access_token") String access_token, @Query("os") String os, @Query("version") String version);

    /**
     * 活动介绍页面
     */
    @GET("/activity/summary")
    Observable<ResponseEntity<HomeIntroductionBean>> getSCZG(@Query("access_token") String access_token);

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("/common/feedback")
    Observable<ResponseEntity<String>> userFeedBack(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 提交错误信息
     */
    @FormUrlEncoded
    @POST("/common/device")
    Observable<ResponseEntity<String>> submitErrInfo(@Query("access_token") String access_token, @FieldMap Map<String, String> error_info);

    /**
     * 文件上传
     *
     * @param access_token token
     * @param action       请求标识
     */
    @Multipart
    @POST("/common/file/image")
    Observable<ResponseEntity<List<Photo>>> upload(@Query("access_token") String access_token, @Part("action") RequestBody action, @Part MultipartBody.Part file);

    /**
     * 文字文件上传
     *
     * @param access_token token
     * @param action       请求标识
     */
    @Multipart
    @POST("common/file/text")
    Observable<ResponseEntity<List<Photo>>> uploadFile(@Query("access_token") String access_token, @Part("action") RequestBody action, @Part MultipartBody.Part file);

    /**
     * 获取城市列表
     *
     * @param access_token token
     */
    @GET("/common/region")
    Observable<ResponseEntity<List<Region>>> getRegionList(@Query("access_token") String access_token);

    /**
     * 验证码
     *
     * @param access_token token
     */
    @FormUrlEncoded
    @POST("/common/sms/send_captcha")
    Observable<ResponseEntity<String>> getCode(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 游客验证码
     */
    @FormUrlEncoded
    @POST("/common/sms/send_captcha")
    Observable<ResponseEntity<String>> getCode(@FieldMap Map<String, String> t);

    /**
     * 游客登录获取token
     */
    @FormUrlEncoded
    @POST("/ucenter/auth/guest")
    Observable<ResponseEntity<UserInfo>> getGuestToken(@FieldMap Map<String, String> t);

    /**
     * 会员登录获取token
     */
    @FormUrlEncoded
    @POST("ucenter/auth/refresh_token")
    Observable<ResponseEntity<UserInfo>> getToken(@FieldMap Map<String, String> t);

    /**
     * 绑定新手机号
     *
     * @param access_token token
     */
    @FormUrlEncoded
    @POST("/ucenter/security/cellphone")
    Observable<ResponseEntity<String>> bindNewPhone(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/ucenter/auth/password")
    Observable<ResponseEntity<String>> forgetPassword(@FieldMap Map<String, String> t);

    /**
     * 获取消息
     *
     * @param access_token token
     * @param status       状态
     * @param type         类型
     */
    @GET("/ucenter/message")
    Observable<ResponseEntity<List<DeliverMessage>>> getMyDeliverMsg(@Query("access_token") String access_token, @Query("status") String status, @Query("type") String type);

    /**
     * 获取消息
     *
     * @param access_token token
     * @param status       状态
     * @param type         类型
     */
    @GET("/ucenter/message")
    Observable<ResponseEntity<List<SystemMessage>>> getMySysMsg(@Query("access_token") String access_token, @Query("status") String status, @Query("type") String type);

    /**
     * 修改登录密码
     *
     * @param access_token token
     */
    @FormUrlEncoded
    @POST("/ucenter/security/password")
    Observable<ResponseEntity<String>> EditLoginPwd(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 设置支付密码
     *
     * @param access_token token
     */
    @FormUrlEncoded
    @POST("/ucenter/security/pay_password")
    Observable<ResponseEntity<String>> EditPayPwd(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 验证码(验证)
     *
     * @param access_token token
     */
    @FormUrlEncoded
    @POST("/ucenter/security/captcha")
    Observable<ResponseEntity<String>> verifyCode(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 判断用户是否设置登录密码
     *
     * @param access_token token
     */
    @GET("/ucenter/user/password")
    Observable<ResponseEntity<String>> isSetUpLoginPsd(@Query("access_token") String access_token);

    /**
     * 判断用户是否设置支付密码
     *
     * @param access_token token
     */
    @GET("/ucenter/user/pay_password")
    Observable<ResponseEntity<String>> isSetUpPayPsd(@Query("access_token") String access_token);

    /**
     * 检查支付密码
     *
     * @param access_token token
     */
    @GET("/ucenter/user/pay_password")
    Observable<ResponseEntity<String>> checkPayPwd(@Query("access_token") String access_token);

    /**
     * 获取账户余额
     *
     * @param access_token token
     */
    @GET("/ucenter/gold/balance")
    Observable<ResponseEntity<MyCoinBean>> getMyCoin(@Query("access_token") String access_token);

    /**
     * 获取米卡佣金记录
     *
     * @param access_token token
     * @param start        起始位置
     * @param count        数量
     */
    @GET("/ucenter/gold")
    Observable<ResponseEntity<List<CoinRecord>>> getCoinRecord2(@Query("access_token") String access_token, @Query("start") String start, @Query("count") String count);

    /**
     * 获取米卡记录汇总
     *
     * @param access_token token
     */
    @GET("/ucenter/gold/list")
    Observable<ResponseEntity<HaveCoinRecordBean>> getHaveCoinRecord(@Query("access_token") String access_token);

    /**
     * 是否购买车辆
     *
     * @param access_token token
     */
    @GET("/ucenter/gold/status")
    Observable<ResponseEntity<String>> hasBuyCar(@Query("access_token") String access_token);

    /**
     * 米卡兑现
     *
     * @param access_token token
     */
    @FormUrlEncoded
    @POST("/ucenter/gold/withdraw")
    Observable<ResponseEntity<String>> withDraw(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 获取兑现记录
     *
     * @param access_token token
     */
    @GET("/ucenter/gold/apply")
    Observable<ResponseEntity<List<WithdrawRecordBean>>> getWithdrawRecord(@Query("access_token") String access_token, @Query("start") String start, @Query("count") String count);

    /**
     * 获取智能积分列表
     *
     * @param start 起始位置
     * @param count 几个
     * @param type  类型
     */
    @GET("/ucenter/point")
    Observable<ResponseEntity<List<IntegralRecord>>> getScoreRecord(@Query("access_token") String access_token, @Query("type") String type,
                                                                    @Query("start") String start, @Query("count") String count);

    /**
     * 获取收藏列表
     *
     * @param type 收藏类型
     */
    @GET("/ucenter/favorite")
    Observable<ResponseEntity<List<Collection>>> getCollectionList(@Query("access_token") String access_token, @Query("type") String type,
                                                                   @Query("start") String start, @Query("count") String count);

    /**
     * 获取优惠券列表
     *
     * @param status 状态
     * @param start  起始位置
     * @param count  数量
     */
    @GET("/ucenter/coupon")
    Observable<ResponseEntity<List<CouponInfo>>> getCouponList(@Query("access_token") String access_token, @Query("status") String status,
                                                               @Query("start") String start, @Query("count") String count);

    /**
     * 删除收藏
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/ucenter/favorite")
    Observable<ResponseEntity<String>> deleteCollection(@Query("access_token") String access_token, @Body Map<String, String> t);


    /**
     * 获取签到状态
     *
     * @param access_token access_token
     */
    @GET("/ucenter/signin/status")
    Observable<ResponseEntity<Boolean>> getSignStatus(@Query("access_token") String access_token);

    /**
     * 用户签到
     *
     * @param access_token access_token
     */
    @POST("/ucenter/signin")
    Observable<ResponseEntity<String>> signUp(@Query("access_token") String access_token);

    /**
     * 获取智能积分数量
     *
     * @param access_token access_token
     */
    @GET("/ucenter/point/balance")
    Observable<ResponseEntity<String>> getMyIntegral(@Query("access_token") String access_token);

    /**
     * 获取最大可使用的积分数量
     *
     * @param access_token access_token
     */
    @GET("/ucenter/point/used_max")
    Observable<ResponseEntity<String>> getMaxIntegral(@Query("access_token") String access_token, @Query("total") String total);

    /**
     * 获取会员地址
     *
     * @param access_token access_token
     */
    @GET("/ucenter/address")
    Observable<ResponseEntity<List<Address>>> getAddressList(@Query("access_token") String access_token, @Query("start") String start, @Query("count") String count);

    /**
     * 添加用户地址
     *
     * @param access_token access_token
     */
    @FormUrlEncoded
    @POST("/ucenter/address")
    Observable<ResponseEntity<String>> addAddress(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 修改地址
     *
     * @param access_token access_token
     * @param id           id
     * @param t            address
     */
    @FormUrlEncoded
    @PUT("/ucenter/address")
    Observable<ResponseEntity<String>> editAddress(@Query("access_token") String access_token, @Query("id") String id, @FieldMap Map<String, String> t);

    /**
     * 删除用户收获地址
     *
     * @param access_token access_token
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/ucenter/address")
    Observable<ResponseEntity<String>> deleteAddress(@Query("access_token") String access_token, @Body Map<String, String> id);

    /**
     * 修改用户信息
     *
     * @param access_token access_token
     */
    @FormUrlEncoded
    @PUT("/ucenter/people")
    Observable<ResponseEntity<String>> editUserInfo(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 用户记录删除
     *
     * @param access_token access_token
     * @param ids          id
     */
    @HTTP(hasBody = true, method = "DELETE", path = " /ucenter/message")
    Observable<ResponseEntity<String>> deleteMessage(@Query("access_token") String access_token, @Body Map<String, String> ids);

    /**
     * 用户记录状态修改
     *
     * @param access_token access_token
     * @param id           id
     */
    @FormUrlEncoded
    @PUT("/ucenter/message")
    Observable<ResponseEntity<String>> EditMsgStatus(@Query("access_token") String access_token, @Query("id") String id, @FieldMap Map<String, String> t);

    /**
     * 消息记录全部已读
     *
     * @param access_token access_token
     * @param t            status
     */
    @FormUrlEncoded
    @PUT("/ucenter/message/status")
    Observable<ResponseEntity<String>> ClearAllMessageStatus(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 设置用户身份
     *
     * @param access_token access_token
     */
    @FormUrlEncoded
    @POST("/ucenter/people/identity")
    Observable<ResponseEntity<String>> setIdentity(@Query("access_token") String access_token, @FieldMap Map<String, String> id);

    /**
     * 获取团购券码
     */
    @GET("/ucenter/groupbuycoupon/code/{id}")
    Observable<ResponseEntity<List<GroupBuyCodeBean>>> getGroupBuyCode(@Path("id") int id, @Query("access_token") String access_token);


    /**
     * 提交新的团购接口
     */
    @FormUrlEncoded
    @POST("/ucenter/groupbuycoupon")
    Observable<ResponseEntity<CreateGroupOrderbean>> postGroupBuyOrder(@Query("access_token") String access_token, @FieldMap Map<String, String> t);


    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("/ucenter/bank")
    Observable<ResponseEntity<BankCard>> addBankCard(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 银行卡账户列表
     */
    @GET("/ucenter/bank")
    Observable<ResponseEntity<List<BankCard>>> InquireCard(@Query("access_token") String access_token);

    /**
     * 修改银行卡账户
     */
    @FormUrlEncoded
    @PUT("ucenter/bank")
    Observable<ResponseEntity<BankCard>> editBankCard(@Query("access_token") String access_token,
                                                      @Query("id") String id,
                                                      @FieldMap Map<String, String> t);

    /**
     * 银行卡解绑
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/ucenter/bank")
    Observable<ResponseEntity<String>> unBindBankCard(@Query("access_token") String access_token, @Body Map<String, String> t);

    /**
     * 获取支持绑定的银行名称
     */
    @GET("/common/bank")
    Observable<ResponseEntity<List<Bank>>> getBankList(
            @Query("access_token") String access_token,
            @Query("keyword") String keyword);

    /**
     * 获取询价记录
     */
    @GET("/ucenter/car/enquiry")
    Observable<ResponseEntity<List<InquiryRecordBean>>> getInquiryRecord(@Query("access_token") String access_token, @Query("start") String start, @Query("count") String count);

    /**
     * 银行卡认证 - 提交银行流水单
     */
    @FormUrlEncoded
    @POST("/ucenter/user/auth_bank")
    Observable<ResponseEntity<String>> PhotoBankCard(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 银行卡认证 - 提交银行签约信息
     */
    @FormUrlEncoded
    @POST("/ucenter/authentication/bank")
    Observable<ResponseEntity<String>> commitBankCardInfo(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 重新提交银行卡信息
     */
    @POST("/ucenter/user/reset/bank")
    Observable<ResponseEntity<String>> resubmitBank(@Query("access_token") String access_token);

    /**
     * 重新提交身份信息
     */
    @POST("/ucenter/user/reset")
    Observable<ResponseEntity<String>> resubmitIdentity(@Query("access_token") String access_token);

    /**
     * 检查银行卡签约状态
     */
    @GET("/ucenter/user/authentication/bank")
    Observable<ResponseEntity<Integer>> CheckBankCardStatus(@Query("access_token") String access_token);

    /**
     * 检查身份认证状态
     */
    @GET("/ucenter/user/authentication/identity")
    Observable<ResponseEntity<IdentifyAuthBean>> checkIdentityStatus(@Query("access_token") String access_token);

    /**
     * 身份认证 - 提交个人信息
     */
    @FormUrlEncoded
    @POST("/ucenter/authentication/identity")
    Observable<ResponseEntity<String>> commitIdentityInfo(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 身份认证 - 提交身份证照片
     */
    @FormUrlEncoded
    @POST("/ucenter/user/auth_identity")
    Observable<ResponseEntity<String>> setIdentityPhoto(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 上传证明材料
     */
    @FormUrlEncoded
    @POST("/ucenter/proof")
    Observable<ResponseEntity<String>> uploadIdentity(@Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 重新刷新询价单
     */
    @FormUrlEncoded
    @PUT("/car/notice")
    Observable<ResponseEntity<String>> setRefreashInquiry(@Query("access_token") String access_token, @Query("id") int id, @FieldMap Map<String, String> t);

    /**
     * 查询银行卡认证进度
     *
     * @param access_token access_token
     */
    @GET("/ucenter/user/schedule/bank")
    Observable<ResponseEntity<BankCardScheduleBean>> CheckBankCardSchedule(@Query("access_token") String access_token);

    /**
     * 查询身份认证进度
     *
     * @param access_token access_token
     */
    @GET("/ucenter/user/schedule/identity")
    Observable<ResponseEntity<IdentityScheduleBean>> getIdentitySchedule(@Query("access_token") String access_token);

    /**
     * 查询银行卡信息（验证银行卡是否可绑定）
     */
    @FormUrlEncoded
    @POST("/common/bank/validation")
    Observable<ResponseEntity<String>> validationBankCard(@Query("access_token") String access_token, @FieldMap Map<String, String> t);
}
