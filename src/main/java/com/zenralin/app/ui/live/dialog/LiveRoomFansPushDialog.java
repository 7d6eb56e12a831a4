/*
 * Builds the fans-push prompt entirely in code: a white vertical column holds a centred question
 * above a row of two equal-width text buttons, given the ids tv_cancle and tv_confirm. onCreate
 * builds the view tree, sets it as the window content at three quarters of the screen width, and
 * then binds. Cancle and Confirm each only dismiss the dialog.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenralin.app.R;

/**
 * Asks whether to push a notice of this live to the anchor's fans, with cancel (tv_cancle) and
 * confirm (tv_confirm). The app has no request for such a push, so both buttons only close the
 * dialog.
 */
public class LiveRoomFansPushDialog extends Dialog {

    /**
     * Set in the constructor before onCreate can run; onCreate and the helpers use it for every
     * view, resource and density lookup.
     */
    private Context mContext;

    public LiveRoomFansPushDialog(Context context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // This is 16 dp in pixels, and the question gets twice it above and below: at density 1.5
        // that is 24 px at the sides and 48 px top and bottom.
        int padding = dp(16);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView tvContent = new TextView(mContext);
        tvContent.setText("是否向粉丝推送直播提醒？");
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(padding, padding * 2, padding, padding * 2);
        layout.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The row is 48 dp tall; each button below has width 0 and weight 1, so the two split the
        // row's width evenly.
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        buttons.addView(button(R.id.tv_cancle, "取消", Color.parseColor("#999999")),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.addView(button(R.id.tv_confirm, "确定", mContext.getResources().getColor(R.color.pink)),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Window content width is 75% of the display width in pixels, truncated: 1080 px gives
        // 810.
        setContentView(layout, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.75f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding comes after setContentView, so the views carrying the two ids are already in the
        // window when they are looked up.
        ButterKnife.bind(this);
    }

    /**
     * Builds one centred 16 sp text button; the id it is given is what a lookup by tv_cancle or
     * tv_confirm finds.
     */
    private TextView button(int id, String text, int color) {
        TextView button = new TextView(mContext);
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Only dismisses the dialog; cancelling has no other effect.
     */
    void Cancle() {
        dismiss();
    }

    /**
     * Like Cancle, dismisses the dialog with no other action.
     */
    void Confirm() {
        dismiss();
    }

    /**
     * Converts dp to pixels rounded to the nearest whole pixel: 36 dp at density 1.33 is 47.88,
     * plus 0.5 gives 48.38, truncated to 48; for the non-negative values passed here, adding 0.5
     * before the cast rounds rather than floors.
     */
    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
