package com.zenralin.app.common.network2;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.user.UserInfo;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 令牌接口
 */
public interface RequestApis {

    /**
     * 游客登录获取token
     */
    @FormUrlEncoded
    @POST("/ucenter/auth/guest")
    Observable<ResponseEntity<UserInfo>> getGuestToken(@FieldMap Map<String, String> t);

    /**
     * 用刷新token获取新的token
     */
    @FormUrlEncoded
    @POST("ucenter/auth/refresh_token")
    Observable<ResponseEntity<UserInfo>> getToken(@FieldMap Map<String, String> t);
}
