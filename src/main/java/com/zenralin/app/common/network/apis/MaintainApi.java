package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.mine.MaintenanLackInfoBean;
import com.zenralin.app.entities.mine.maintaince.MaintenanceCarOrderBean;
import com.zenralin.app.entities.mine.maintaince.MaintenanceRecordBean;
import com.zenralin.app.ui.main.bean.RemindPayBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 保养接口
 */
public interface MaintainApi {

    /**
     * 保养车辆
     */
    @GET("maintain/getCarList")
    Observable<ResponseEntity<List<MaintenanceCarOrderBean>>> getCarList(@Query("access_token") String access_token);

    /**
     * 车辆保养记录
     */
    @GET("maintain/getRecords")
    Observable<ResponseEntity<MaintenanceRecordBean>> getRecords(@Query("access_token") String access_token, @Query("car_id") int car_id);

    /**
     * 订单保养项目
     */
    @GET("maintain/getMaintenanceInfo")
    Observable<ResponseEntity<List<RemindPayBean>>> getMaintenanceInfo(@Query("access_token") String access_token, @Query("order_id") int order_id);

    /**
     * 待补缴保养信息
     */
    @GET("maintain/getMaintenanLackInfo")
    Observable<ResponseEntity<List<MaintenanLackInfoBean>>> getMaintenanLackInfo(@Query("access_token") String access_token);
}
