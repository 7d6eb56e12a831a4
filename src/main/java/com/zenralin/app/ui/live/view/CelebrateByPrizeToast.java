/*
 * Shows a long toast pinned near the top of the screen, 140 dp down, naming a user and the prize
 * they won. Each call builds a new toast, keeps it in the static field in place of the previous
 * one, and shows it at once.
 */
package com.zenralin.app.ui.live.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.DisplayUtil;

public class CelebrateByPrizeToast {

    private static Toast toast;
    private static TextView textV;

    public static void show(Context context, String user, String prize) {
        toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, DisplayUtil.dip2px(context, 140));
        View view = LayoutInflater.from(context).inflate(R.layout.celebrate_by_prize_toast, null);
        TextView tvPrizeUser = view.findViewById(R.id.tv_prize_user);
        TextView tvPrize = view.findViewById(R.id.tv_prize);
        tvPrizeUser.setText("恭喜" + user);
        tvPrize.setText("获得" + prize);
        // The default toast view is cast to a LinearLayout, and the inflated prize layout is
        // appended to it on a translucent background.
        LinearLayout toastView = (LinearLayout) toast.getView();
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(vlp);
        toastView.setBackgroundColor(context.getResources().getColor(R.color.translucent));
        toastView.addView(view);
        toast.show();
    }
}
