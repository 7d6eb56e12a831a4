package com.zenralin.app.common.network.apis;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.entities.chatroom.ChatRoomMsgBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 聊天室接口
 */
public interface ChatRoomApi {

    /**
     * 聊天室历史消息
     */
    @GET("chatroom/getChat")
    Observable<ResponseEntity<List<ChatRoomMsgBean>>> getChat(@Query("chat_room_id") int chat_room_id, @Query("start") int start, @Query("query_time") int query_time, @Query("access_token") String access_token);
}
