/*
 * A centered, cancelable pop-up that shows an introduction image from a HomeIntroductionBean.
 * onCreate inflates the layout at screen width, loads the bean's image url with Glide and sets two
 * handlers. Tapping the image opens ScH5 with the bean's url and a title, then dismisses. The
 * cancel icon is made visible here and only dismisses. The back key and outside taps also close
 * the dialog.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.utils.JStringKit;
import com.zenralin.app.entities.HomeIntroductionBean;
import com.zenralin.app.ui.shop.activity.ScH5;

public class IntroductionDialog extends Dialog{
    private Context mContext;
    private HomeIntroductionBean mData;
    private ImageView introductionImage;
    private ImageView introductionCancel;
    public IntroductionDialog(Context context,HomeIntroductionBean mdata) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mData=mdata;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogstyle);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams mWindowParams = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_introduction, null);
        setContentView(view, mWindowParams);
        introductionImage=(ImageView) view.findViewById(R.id.dialog_introduction_img);

        // The bean and its image are read without checks, so both must be non-null when the dialog
        // is first shown.
        Glide.with(mContext).load(mData.getImage().getUrl()).into(introductionImage);

        introductionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转活动详情
                Intent intent = new Intent();
                intent.setClass(mContext, ScH5.class);
                intent.putExtra("url", mData.getUrl());
                // A default title is set first and is replaced only when JStringKit.notBlank
                // accepts the bean's title, because a second putExtra with the same key overwrites
                // the first.
                intent.putExtra("title", "示例商城");
                if (JStringKit.notBlank(mData.getTitle())) {
                    intent.putExtra("title", "" + mData.getTitle());
                }
                mContext.startActivity(intent);
                dismiss();
            }
        });
        introductionCancel=(ImageView) view.findViewById(R.id.img_introduction_cancel);
        // The cancel icon is made visible here, whatever visibility the layout gives it.
        introductionCancel.setVisibility(View.VISIBLE);
        introductionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
