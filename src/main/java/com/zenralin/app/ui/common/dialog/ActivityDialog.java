/*
 * Shows a promotional pop-up for the surprise attached to a RecommendCarBean. The constructor
 * stores the bean, and onCreate inflates the layout at full screen width, sizes the top image and
 * fills the title, summary and image from the surprise. The close icon only dismisses. The look
 * button opens ScH5 with the surprise's url and title, then dismisses. The bean and its surprise
 * are read without checks in onCreate and the click handler, so both must be present before the
 * dialog is shown.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.RecommendCarBean;
import com.zenralin.app.ui.shop.activity.ScH5;

public class ActivityDialog extends Dialog {
    private Context mContext;
    ImageView img_cancel;
    ImageView dialog_img;
    TextView dialog_look;
    TextView activity_title;
    TextView activity_summary;
    /**
     * Ratio of top image height to screen width; on a 1080-pixel-wide screen the image gets
     * (int)(1080 × 0.5797101) = 626 pixels.
     */
    private static final float TOP_PIC_HEIGHT_FACTOR = 0.5797101F;
    RecommendCarBean recommendCarBean;
    public ActivityDialog(Context context, RecommendCarBean recommendCarBean) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.recommendCarBean=recommendCarBean;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();// 获取屏幕宽、高用
        final int screenWidth = dm.widthPixels;
        // The content spans the whole screen width and wraps its content vertically.
        LinearLayout.LayoutParams mWindowParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_activity, null);
        setContentView(view, mWindowParams);
        // Tapping outside does not close the pop-up; the close icon, the look button or the back
        // key must be used.
        setCanceledOnTouchOutside(false);
        img_cancel = (ImageView) findViewById(R.id.img_cancel);
        dialog_look = (TextView) findViewById(R.id.dialog_look);
        dialog_img = (ImageView) findViewById(R.id.dialog_img);
        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_summary = (TextView) findViewById(R.id.activity_summary);
        //设置顶部图片大小
        int	topPicHeight = (int) (screenWidth * TOP_PIC_HEIGHT_FACTOR);
        // This cast holds only while dialog_img sits inside a LinearLayout in dialog_activity;
        // another parent type makes it throw ClassCastException.
        LinearLayout.LayoutParams pagerLp = (LinearLayout.LayoutParams) dialog_img.getLayoutParams();
        pagerLp.height = topPicHeight;
        dialog_img.setLayoutParams(pagerLp);
        activity_title.setText(recommendCarBean.getSurprise().getTitle());
        activity_summary.setText(recommendCarBean.getSurprise().getSummary());
        // Glide loads the thumbnail asynchronously, so the image may appear after the dialog is
        // already visible.
        Glide.with(mContext).load(recommendCarBean.getSurprise().getThumbnail()).into(dialog_img);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityDialog.this.dismiss();
            }
        });
        dialog_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(mContext, ScH5.class);
                intent.putExtra("url", recommendCarBean.getSurprise().getUrl());
                intent.putExtra("title", recommendCarBean.getSurprise().getTitle());
                mContext.startActivity(intent);
                // Dismissing after starting ScH5 keeps the pop-up from still covering the page
                // when the user comes back.
                ActivityDialog.this.dismiss();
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
