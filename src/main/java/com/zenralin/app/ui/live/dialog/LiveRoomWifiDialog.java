/*
 * Builds the network-lost notice in code: a centred message with a 120×40 dp image button, id
 * iv_ok, below it, set as the window content at 75% of screen width before binding. btnCommit
 * opens the system wireless settings screen and leaves the dialog open.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenralin.app.R;

/**
 * Tells the viewer the network is gone. The button (iv_ok, bound to imageView) opens the system's
 * network settings; the dialog itself stays until the room sees the network back and closes it.
 */
public class LiveRoomWifiDialog extends Dialog {

    ImageView imageView;
    private Context mContext;

    public LiveRoomWifiDialog(Context context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int padding = dp(16);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Centres the children horizontally, so the fixed-width button sits in the middle.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        // Padding is 32 dp on top and 16 dp on the other sides.
        layout.setPadding(padding, padding * 2, padding, padding);

        TextView tvContent = new TextView(mContext);
        tvContent.setText("网络连接已断开，请检查网络设置");
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setGravity(Gravity.CENTER);
        layout.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView ivOk = new ImageView(mContext);
        ivOk.setId(R.id.iv_ok);
        ivOk.setBackgroundResource(R.drawable.bg_btn_green);
        ivOk.setImageResource(android.R.drawable.ic_menu_preferences);
        // CENTER_INSIDE keeps the settings icon at its own size or smaller inside the 120×40 dp
        // box instead of stretching it over the green background.
        ivOk.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams okLp = new LinearLayout.LayoutParams(dp(120), dp(40));
        // Puts 32 dp between the message and the button.
        okLp.topMargin = padding * 2;
        layout.addView(ivOk, okLp);

        setContentView(layout, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.75f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding follows setContentView so that iv_ok is in the window when it is looked up.
        ButterKnife.bind(this);
    }

    void btnCommit() {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity,
        // which Android otherwise refuses.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no installed activity answers the
        // wireless settings action.
        mContext.startActivity(intent);
    }

    /**
     * Rounds dp to the nearest pixel: 120 dp at density 3 is 360, plus 0.5 gives 360.5, truncated
     * to 360.
     */
    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
