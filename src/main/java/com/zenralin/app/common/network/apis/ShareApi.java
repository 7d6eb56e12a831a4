package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.ShareContentBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 分享接口
 */

public interface ShareApi {

    /**
     * 获取分享内容
     */
    @GET("/share/index")
    Observable<ResponseEntity<ShareContentBean>> getShareContent(@Query("access_token") String access_token, @Query("key") String key);
}
