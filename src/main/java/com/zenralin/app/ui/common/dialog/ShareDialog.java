/*
 * Bottom sheet of share targets that sends either a web link or a single image to WeChat, WeChat
 * Moments, QQ, QZone or Sina Weibo through the Umeng share SDK, plus an e-mail entry handled by
 * the caller. The constructor chosen decides the mode: the two ShareContent constructors share a
 * link built from it, while the image-URL constructor with type "IMG" shares only that image. Each
 * platform tap starts the share and closes the sheet at once. The outcome arrives later through
 * umShareListener, which reports success to the optional OnShareListener.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zenralin.app.R;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.umeng.UMSdkManager;
import com.zenralin.app.common.utils.JStringKit;
import com.zenralin.app.common.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ShareContent mShareContent;
    private UMSdkManager mUMSdkManager;
    /**
     * Defaults to 5; only the e-mail constructor sets it, and values of 6 or more reveal the extra
     * ly_type section in onCreate.
     */
    private int type = 5;
    /**
     * Set only by the first constructor; tapping the e-mail row invokes it.
     */
    private OnEmailShareListener onEmailShareListener;
    /**
     * Share mode; only the exact text "IMG" selects image sharing.
     */
    private String mType;
    /**
     * Image URL used when sharing an image only.
     */
    private String OnlyIMG;
    /**
     * Optional; set by the second and third constructors and told of successful shares.
     */
    private OnShareListener mListener;

    public interface OnEmailShareListener {

        public void click() ;
    }

    public interface OnShareListener {
        public void result(boolean result);
    }

    /**
     * Link mode with an e-mail option; there is no OnShareListener, so success only shows a toast.
     */
    public ShareDialog(Context context, ShareContent shareContent, int type, OnEmailShareListener onEmailShareListener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mShareContent = shareContent;
        this.type = type;
        this.onEmailShareListener = onEmailShareListener;
    }

    public ShareDialog(Context context, ShareContent shareContent, OnShareListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mShareContent = shareContent;
        mListener = listener;
    }

    /**
     * Image mode when type is "IMG"; any other type falls back to link sharing, which builds from
     * mShareContent.
     */
    public ShareDialog(Context context,  String imgUrl,String type, OnShareListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        OnlyIMG = imgUrl;
        mType = type;
        mListener = listener;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画

        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        // The context must be an Activity: it is cast here, for the SDK setup, and for each
        // ShareAction.
        Activity activity = (Activity) mContext;
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        // Full screen width with wrap-content height, placed at the bottom of the screen.
        int width = d.widthPixels; // 设置宽度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_share, null);
        setContentView(layout, lp);
        // Set up with the hosting activity before the buttons become tappable.
        mUMSdkManager = UMSdkManager.init((Activity) mContext);

        findViewById(R.id.btnWX).setOnClickListener(this);
        findViewById(R.id.btnFriend).setOnClickListener(this);
        findViewById(R.id.btnQQ).setOnClickListener(this);
        findViewById(R.id.btnQZone).setOnClickListener(this);
        findViewById(R.id.btnSina).setOnClickListener(this);
        findViewById(R.id.ly_email).setOnClickListener(this);
        if (type >= 6) {
            findViewById(R.id.ly_type).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnWX:
                share(SHARE_MEDIA.WEIXIN);
                // dismiss follows the call that starts the share, so the sheet closes without
                // waiting for the result.
                dismiss();
                break;
            case R.id.btnFriend:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            case R.id.btnQQ:
                share(SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.btnQZone:
                share(SHARE_MEDIA.QZONE);
                dismiss();
                break;
            case R.id.btnSina:
                share(SHARE_MEDIA.SINA);
                dismiss();
                break;
            case R.id.ly_email:
                onEmailShareListener.click();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    private void share(final SHARE_MEDIA plat){
        // notBlank is true for any non-empty text and equals requires exactly "IMG", so "img" or
        // null both lead to link sharing.
        if (JStringKit.notBlank(mType) && "IMG".equals(mType)) {
            shareImg(plat);
        } else {
            shareWeb(plat);
        }
    }
    /**
     * Builds the link card from ShareContent: target URL, description, thumbnail image and title.
     */
    private void shareWeb(final SHARE_MEDIA plat){
        UMWeb web = new UMWeb(mShareContent.getTargetUrl());
        web.setDescription(mShareContent.getShareContent());
        web.setThumb(mShareContent.getShareImage());
        web.setTitle(mShareContent.getShareTitle());
        new ShareAction((Activity) mContext).setPlatform(plat).withMedia(web).setCallback(umShareListener).share();
    }

    /**
     * Shares the stored image URL alone, with no title or link.
     */
    private void shareImg(final SHARE_MEDIA plat){
        UMImage image = new UMImage((Activity) mContext, "" +OnlyIMG);
        new ShareAction((Activity) mContext).setPlatform(plat).withMedia(image).setCallback(umShareListener).share();;
    }

    /**
     * Success shows a toast and tells the caller's share listener, if one was given. Errors are
     * only logged and a cancel does nothing, so the user gets no message in those cases.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Logs the platform before the toast.
            Log.d("plat", "platform" + share_media);
            ToastUtil.show(mContext, "分享成功");
            if (mListener != null) {
                mListener.result(true);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A null throwable is skipped so that getMessage is never called on null.
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back dismisses the dialog and returns false, so the key is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
