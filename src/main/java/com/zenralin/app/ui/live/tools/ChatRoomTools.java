/*
 * Builds one chat-room message, serializes it to JSON with Gson and sends it over the given
 * WebSocket if it is open. The sender id and room id fill the routing fields. The content part
 * carries the current user's nickname, the text colour, the message type and a per-room label.
 */
package com.zenralin.app.ui.live.tools;

import android.widget.EditText;

import com.google.gson.Gson;
import com.pusher.java_websocket.client.WebSocketClient;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.entities.chatroom.ChatRoomMsgBean;
import com.zenralin.app.user.CurrentUserManager;

public class ChatRoomTools {
    /**
     * Requires a logged-in current user and a non-null type, because both are dereferenced. Type
     * "1" carries the typed text, and type "6" carries a count of "1".
     */
    public static void sendMsgByType(int imCommunicateID, int chat_room_id, String type, String textColor, String input, WebSocketClient webSocketClient, EditText etBottomChat) {
        ChatRoomMsgBean chatRoomBean = new ChatRoomMsgBean();
        chatRoomBean.setFrom(imCommunicateID + "");
        chatRoomBean.setAction("1");
        chatRoomBean.setMsg_id("1");
        chatRoomBean.setChannel("3");
        chatRoomBean.setTo(chat_room_id + "");
        //聊天室消息格式json
        ChatRoomMsgBean.ContentBean contentBean = new ChatRoomMsgBean.ContentBean();
        contentBean.setAppName("sczg");
        contentBean.setNickName(CurrentUserManager.getCurrentUser().getUser().getNickname());
        contentBean.setHex(textColor);
        contentBean.setType(type);
        if (type.equals("1"))
            contentBean.setInputText(input);
        if (type.equals("6"))
            contentBean.setCount("1");
        // The label key is the room id followed by "_lable", so room 42 reads "42_lable". If the
        // key is missing, the label is sent as an empty string.
        if (MyApplication.sDataKeeper.contains(chat_room_id + "_lable")) {
            String lable = MyApplication.sDataKeeper.get(chat_room_id + "_lable", "");
            contentBean.setLabel(lable);
        } else
            contentBean.setLabel("");
        chatRoomBean.setContent(contentBean);
        Gson gson = new Gson();
        String json = gson.toJson(chatRoomBean);
        // With a null or closed socket, the message is not sent and nothing reports it. The check
        // below then also leaves the input box untouched, so the user's text stays in place.
        if (webSocketClient != null && webSocketClient.isOpen())
            webSocketClient.send(json);
        if (type.equals("1") && webSocketClient != null && webSocketClient.isOpen()) {
            etBottomChat.setText("");
            etBottomChat.setHint("发个弹幕吧~");
        }
        if (type.equals("6"))
            ;
    }
}
