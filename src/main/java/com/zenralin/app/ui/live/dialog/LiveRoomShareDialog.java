/*
 * Shows a full-width bottom sheet that shares the live room through the Umeng share SDK or by
 * copying a link to the clipboard. Each platform row calls share with its SHARE_MEDIA constant.
 * share builds a web card from the ShareContent given to the constructor and sends it through a
 * ShareAction, whose outcome arrives in umShareListener. The link row copies shareUrl instead.
 * onCreate must run first, because it sets up the layout, the SDK manager and the click bindings.
 * The context must be an Activity, since it is cast to one here and in every share call.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.umeng.UMSdkManager;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

/**
 * 直播间分享
 */

public class LiveRoomShareDialog extends Dialog {
    private Context mContext;
    /**
     * Supplies the target URL, description, thumbnail and title for the web card.
     */
    private ShareContent mShareContent;
    private UMSdkManager mUMSdkManager;
    private String mType;
    /**
     * Used only by the link row; it is separate from the target URL inside mShareContent.
     */
    private String shareUrl;
    private ShareDialog.OnShareListener mListener;

    public LiveRoomShareDialog(@NonNull Context context, ShareContent mShareContent, String shareUrl, ShareDialog.OnShareListener mListener) {
        super(context, R.style.FullWidthDialog);
        mContext = context;
        this.mShareContent = mShareContent;
        this.shareUrl = shareUrl;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogstyle);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_liveroom_share, null);
        setContentView(view, params);

        // The SDK manager is set up before binding, so it exists by the time any share click can
        // arrive.
        mUMSdkManager = UMSdkManager.init((Activity) mContext);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ly_share_wechat)
    void Wechat() {
        // share only starts the SDK action, and the sheet dismisses at once without waiting; the
        // outcome arrives later through umShareListener.
        share(SHARE_MEDIA.WEIXIN);
        dismiss();
    }

    @OnClick(R.id.ly_share_wechat_frid)
    void WechatFrid() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
        dismiss();
    }

    @OnClick(R.id.ly_share_sina)
    void Sina() {
        share(SHARE_MEDIA.SINA);
        dismiss();
    }

    @OnClick(R.id.ly_share_link)
    void Link() {
        // setText on this ClipboardManager stores plain text, and the toast confirms the copy
        // before the sheet closes.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(shareUrl);
        ToastUtil.showShort(mContext, "以复制到剪贴板,可以分享");
        dismiss();
    }


    /**
     * Every platform button goes through shareWeb here, so each share sends a web card.
     */
    private void share(SHARE_MEDIA share_media) {
        shareWeb(share_media);
    }


    /**
     * One callback serves every share call: onStart and onCancel do nothing, onResult logs the
     * platform and shows a success toast, and onError logs the message only when a throwable is
     * present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("plat", "platform" + share_media);
            ToastUtil.show(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A null throwable is skipped, so getMessage is never called on null.
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 分享链接
     */
    private void shareWeb(SHARE_MEDIA platform) {
        // The card links to the target URL from mShareContent, not to shareUrl, so a platform
        // share and a copied link can point to different addresses.
        UMWeb web = new UMWeb(mShareContent.getTargetUrl());
        web.setDescription(mShareContent.getShareContent());
        web.setThumb(mShareContent.getShareImage());
        web.setTitle(mShareContent.getShareTitle());
        // ShareAction is built from the context cast to Activity; the callback set here receives
        // the result for this platform.
        new ShareAction((Activity) mContext).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
    }

    /**
     * 分享图片
     */
    private void shareImg(SHARE_MEDIA platform) {
        UMImage image = new UMImage((Activity) mContext, "");
        new ShareAction((Activity) mContext).setPlatform(platform).withMedia(image).setCallback(umShareListener).share();
    }


    public interface OnShareListener {
        void result(boolean isOpen);
    }


}
