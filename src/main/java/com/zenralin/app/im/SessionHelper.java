/*
 * Sets up the NIM instant-messaging UI kit for this app. init registers a custom attachment
 * parser, a view holder for car-message attachments, a revoke filter and a revoke observer. It
 * then installs one shared peer-to-peer session customization. Every method is static and init is
 * the only public entry, so it has to run before any session that should use these settings is
 * shown.
 */
package com.zenralin.app.im;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenralin.app.im.message.CarMessageAttachment;
import com.zenralin.app.im.message.CustomAttachParser;
import com.zenralin.app.im.message.MsgViewHolderCarMessage;

public class SessionHelper {

    /**
     * Created lazily on the first getP2pCustomization call and reused after that.
     */
    private static SessionCustomization p2pCustomization;


    public static void init() {

        // 注册自定义消息附件解析器

        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();

        registerMsgRevokeFilter();

        registerMsgRevokeObserver();
        // Installed last, after parsing and display are registered. The customization is cached,
        // so repeated init calls hand over the same object.
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
    }

    /**
     * Tells the UI kit which messages its revoke handling ignores. shouldIgnore returns true for
     * AVChat and car-message attachments, and for any message whose session id equals the cached
     * account.
     */
    private static void registerMsgRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Because && binds tighter than ||, this reads as (attachment present and of
                // either type) or (session id equals account). A plain text message in a session
                // named after the account is therefore ignored too. IMCache.getAccount() must be
                // non-null whenever the first test is false.
                if (message.getAttachment() != null && (message.getAttachment() instanceof AVChatAttachment || message.getAttachment() instanceof CarMessageAttachment) || IMCache.getAccount().equals(message.getSessionId())) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Maps CarMessageAttachment to MsgViewHolderCarMessage, so messages carrying that attachment
     * type are drawn by that holder.
     */
    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(CarMessageAttachment.class, MsgViewHolderCarMessage.class);
    }


    /**
     * The true argument is the register flag, so this call adds the observer rather than removing
     * it.
     */
    private static void registerMsgRevokeObserver() {
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }

    private static SessionCustomization getP2pCustomization() {
        // The anonymous customization is built only while the field is still null, so only the
        // first call creates it.
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Only delegates to the base class, so activity results are handled exactly as
                    // SessionCustomization handles them by default.
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

            };
        }

        return p2pCustomization;
    }

}
