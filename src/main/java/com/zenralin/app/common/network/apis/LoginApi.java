package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.login.RegisteBean;
import com.zenralin.app.user.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 登录注册接口
 */
public interface LoginApi {

    /**
     * 检查手机号是否已注册
     */
    @GET("login/checkPhone")
    Observable<ResponseEntity<String>> checkPhone(@QueryMap Map<String, String> t);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login/login")
    Observable<ResponseEntity<UserInfo>> login(@FieldMap Map<String, String> t);

    /**
     * 退出登录
     */
    @POST("login/logout")
    Observable<ResponseEntity<String>> logout(@Query("access_token") String access_token);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("login/register")
    Observable<ResponseEntity<RegisteBean>> register(@FieldMap Map<String, String> t);

    /**
     * 注册页注册
     */
    @FormUrlEncoded
    @POST("login/registerActivityToRegist")
    Observable<ResponseEntity<RegisteBean>> registerActivityToRegist(@FieldMap Map<String, String> t);

    /**
     * 第三方账号绑定手机
     */
    @FormUrlEncoded
    @POST("login/thirdBind")
    Observable<ResponseEntity<String>> thirdBind(@Query("platform") String platform, @Query("access_token") String access_token, @FieldMap Map<String, String> t);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("login/thirdLogin")
    Observable<ResponseEntity<UserInfo>> thirdLogin(@Query("platform") String platform, @FieldMap Map<String, String> t);
}
