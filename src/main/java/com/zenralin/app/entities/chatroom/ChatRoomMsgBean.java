/*
 * Holds one live room chat message as an envelope of sender, recipient, action, message id and
 * channel, with the message itself in a nested ContentBean. A message is sent by calling the
 * setters on both layers and serializing the outer object. Some fields have only a setter and
 * others only a getter, so each side of the exchange uses a different part of the class.
 */
package com.zenralin.app.entities.chatroom;

/**
 * A live room chat message. ChatRoomTools fills one with the setters and sends it as JSON; the
 * history comes back in the same shape with created_at.
 */
public class ChatRoomMsgBean {
    /**
     * from, to, action, msg_id and channel have setters but no getters, so this class writes them
     * for sending and never reads them back itself.
     */
    private String from;
    private String to;
    private String action;
    private String msg_id;
    private String channel;
    private ContentBean content;
    /**
     * There is no setter, so a message built with the setters keeps this null; only a message read
     * back from the history carries it.
     */
    private String created_at;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * What the message says. type picks the kind: "1" a chat text (inputText, shown in the colour
     * hex), "5" a reservation, "6" a like (count). Every value, the counts included, is text.
     */
    public static class ContentBean {
        /**
         * appName has only a setter, so it goes out with a sent message but is never read through
         * this class.
         */
        private String appName;
        private String type;
        private String nickName;
        /**
         * userId, avatar, and every field from isOutRoom to serverTime have no setter. They are
         * only read from incoming messages and stay null on one built here.
         */
        private String userId;
        private String avatar;
        private String label;
        private String hex;
        private String inputText;
        private String count;
        private String isOutRoom;
        private String carName;
        private String carImageUrl;
        private String prizeName;
        private String beginTime;
        private String serverTime;

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getHex() {
            return hex;
        }

        public void setHex(String hex) {
            this.hex = hex;
        }

        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getIsOutRoom() {
            return isOutRoom;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarImageUrl() {
            return carImageUrl;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getServerTime() {
            return serverTime;
        }
    }
}
