/*
 * A centered, cancelable gift pop-up built from a ScMainGiftBean. onCreate loads the bean's image
 * into the receive image and routes clicks on it and on the dismiss area to a single onClick.
 * Tapping the image parses the bean's action string as an int and runs onClickImage. Action 1
 * opens ScH5 with a fixed title and the bean's value as the url, action 2 calls the
 * OnGiftListener, and other numbers do nothing. The dialog is dismissed after the action.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.shop.ScMainGiftBean;
import com.zenralin.app.ui.shop.activity.ScH5;

/**
 * 商城礼券dialog
 */
public class MallMainGiftDialog extends Dialog implements View.OnClickListener {
    /**
     * 点击领取
     */
    private ImageView mall_main_gift_receive;
    /**
     * 消失dialog
     */
    private LinearLayout ll_git_dismiss;


    private Context mContext;
    private ScMainGiftBean mShareContent;
    private OnGiftListener mListener;
    public MallMainGiftDialog(Context context, ScMainGiftBean shareContent, OnGiftListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mShareContent=shareContent;
        mListener=listener;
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
        View view = inflater.inflate(R.layout.activity_mall_gift, null);
        setContentView(view, mWindowParams);
        mall_main_gift_receive=(ImageView) view.findViewById(R.id.mall_main_gift_receive);
        Glide.with(mContext).load(mShareContent.getValue().getImage().getUrl()).into(mall_main_gift_receive);
        mall_main_gift_receive.setOnClickListener(this);
        // This lookup goes through the dialog rather than the inflated view; after setContentView
        // both search the same content.
        ll_git_dismiss=(LinearLayout)findViewById(R.id.ll_git_dismiss);
        ll_git_dismiss.setOnClickListener(this);
    }

    private void onClickImage(int type)
    {
        switch (type)
        {
            case 1:
                //进入h5
                Intent in = new Intent(mContext,ScH5.class);
                in.putExtra("title","新人有礼");
                in.putExtra("url", mShareContent.getValue().getValue());
                mContext.startActivity(in);
                break;
            case 2:
                // mListener is called without a null check, so action 2 needs a listener passed to
                // the constructor.
                mListener.result();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_git_dismiss:
                //销毁
                this.dismiss();
                break;
            case R.id.mall_main_gift_receive:
                //领取礼券
                onClickImage(Integer.valueOf(mShareContent.getValue().getAction()));
                // Dismiss runs after the action, so for action 1 the H5 page is started before the
                // pop-up closes.
                this.dismiss();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here by dismissing directly instead of passing to Dialog's own
        // back handling in super; other keys still go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听Dialog的取消按钮
            this.dismiss();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public interface OnGiftListener {
        /**
         * 点击领取
         */
        public void result();
    }
}
