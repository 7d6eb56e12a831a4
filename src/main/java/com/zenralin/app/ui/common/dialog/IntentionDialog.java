/*
 * A pop-up about a recommended car that shows the surprise title and thumbnail from a
 * RecommendCarBean and offers three actions. Cancel dismisses. Look opens CarDetailActivity with
 * the bean's id under "car_id" and dismisses. Share builds share content from a fixed title, the
 * surprise title, a fixed logo and a fixed link, then opens a ShareDialog that is created once and
 * reused. When sharing reports back, the callback dismisses this dialog whether or not it
 * succeeded.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.entities.RecommendCarBean;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.umeng.socialize.media.UMImage;

public class IntentionDialog extends Dialog {
    private Context mContext;
    ImageView user_img;
    ImageView dialog_img;
    private ShareDialog mShareDialog;
    Button dialog_look;
    Button dialog_cancel;
    LinearLayout dialog_share;
    TextView activity_title;
    /**
     * The top image is half the screen width, so a 1080-pixel screen gives a 540-pixel image.
     */
    private static final float TOP_PIC_HEIGHT_FACTOR = 0.5F;
    RecommendCarBean recommendCarBean;

    /**
     * shareTitle keeps this value, while the constructor always overwrites shareContent with the
     * surprise title.
     */
    String shareTitle = "示例商城";
    String shareContent = "示例商城";

    ShareContent mShareContent;

    public IntentionDialog(Context context, RecommendCarBean recommendCarBean) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.recommendCarBean = recommendCarBean;
        // The surprise is read here, so a bean whose getSurprise returns null throws
        // NullPointerException already at construction.
        this.shareContent = recommendCarBean.getSurprise().getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();// 获取屏幕宽、高用
        final int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams mWindowParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_intention, null);
        setContentView(view, mWindowParams);
        // An outside tap does not close the dialog; one of the buttons or the back key must be
        // used.
        setCanceledOnTouchOutside(false);
        user_img = (ImageView) findViewById(R.id.user_img);
        dialog_img = (ImageView) findViewById(R.id.dialog_img);
        dialog_look = (Button) findViewById(R.id.dialog_look);
        dialog_cancel = (Button) findViewById(R.id.dialog_cancel);
        dialog_share = (LinearLayout) findViewById(R.id.dialog_share);
        activity_title = (TextView) findViewById(R.id.activity_title);
        //设置顶部图片大小
        int	topPicHeight = (int) (screenWidth * TOP_PIC_HEIGHT_FACTOR);
        // This cast holds only while dialog_img's parent in dialog_intention is a RelativeLayout.
        RelativeLayout.LayoutParams pagerLp = (RelativeLayout.LayoutParams) dialog_img.getLayoutParams();
        pagerLp.height = topPicHeight;
        dialog_img.setLayoutParams(pagerLp);
        activity_title.setText(recommendCarBean.getSurprise().getTitle());
        Glide.with(mContext).load(recommendCarBean.getSurprise().getThumbnail()).into(dialog_img);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentionDialog.this.dismiss();
            }
        });
        dialog_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, CarDetailActivity.class);
                intent.putExtra("car_id", recommendCarBean.getId());
                mContext.startActivity(intent);
                IntentionDialog.this.dismiss();
            }
        });
        dialog_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                mShareContent = new ShareContent(
                        shareTitle, shareContent,
                        new UMImage(mContext, R.drawable.icon_share_logo), "https://m.shop.example/share/friend");

                // The ShareDialog is created on the first share tap and kept, so later taps reshow
                // that same instance with the content and callback it was given first.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(mContext, mShareContent, new ShareDialog.OnShareListener() {
                        @Override
                        public void result(boolean isSucess) {
                            // The success flag is ignored: any result also closes this dialog,
                            // returning the user to the page underneath.
                            IntentionDialog.this.dismiss();
                        }
                    });
                    mShareDialog.show();
                } else {
                    mShareDialog.show();
                }
            }
        });
    }
    /**
     * show and hide only delegate to Dialog and add no behavior.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }
}
