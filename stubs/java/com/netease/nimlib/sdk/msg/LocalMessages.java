// Part of the stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the messages the IM
// server would hold for this device, kept in memory. Not an SDK class.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One-to-one sessions by account, newest session first. A message that reaches the device
 * (deliver) has its custom attachment read by the parsers the app registered with MsgService.
 */
public final class LocalMessages {

    private static final List<MsgAttachmentParser> parsers = new ArrayList<>();
    private static final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();

    private LocalMessages() {
    }

    public static void addParser(MsgAttachmentParser parser) {
        parsers.add(parser);
    }

    /**
     * A message from the account reaches this device, as the IM server would hand it over: text,
     * or (attachJson not null) a custom message in its wire form.
     */
    public static IMMessage deliver(String fromAccount, String text, String attachJson) {
        MsgAttachment attachment = null;
        for (int i = 0; attachJson != null && attachment == null && i < parsers.size(); i++) {
            attachment = parsers.get(i).parse(attachJson);
        }
        Message message = new Message(fromAccount, text, attachment, System.currentTimeMillis());
        List<IMMessage> list = sessions.remove(fromAccount);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(message);
        // the session moves to the top of the recent contacts
        Map<String, List<IMMessage>> rest = new LinkedHashMap<>(sessions);
        sessions.clear();
        sessions.put(fromAccount, list);
        sessions.putAll(rest);
        return message;
    }

    /** Accounts with a session, newest first. */
    public static List<String> recentContacts() {
        return new ArrayList<>(sessions.keySet());
    }

    /** The messages of the session with the account, oldest first. */
    public static List<IMMessage> messages(String account) {
        List<IMMessage> list = sessions.get(account);
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    private static final class Message implements IMMessage {
        private final String sessionId;
        private final String content;
        private final MsgAttachment attachment;
        private final long time;

        Message(String sessionId, String content, MsgAttachment attachment, long time) {
            this.sessionId = sessionId;
            this.content = content;
            this.attachment = attachment;
            this.time = time;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }
    }
}
