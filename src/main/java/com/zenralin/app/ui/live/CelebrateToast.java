/*
 * Shows a long toast near the top of the screen that names a purchaser and a car, by inflating the
 * celebrate_toast layout and adding it into the toast's own default view.
 */
package com.zenralin.app.ui.live;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.DisplayUtil;

public class CelebrateToast {
    private static Toast toast;
    private static TextView textV;


    public static void show(Context con, String purchaser, String carName) {
        // A new toast is built on every call and stored in the static field, replacing the earlier
        // reference.
        toast = Toast.makeText(con, null, Toast.LENGTH_LONG);
        // The vertical offset is 140 dp from the top, converted to pixels for the device density.
        toast.setGravity(Gravity.TOP, 0, DisplayUtil.dip2px(con,140));

        LayoutInflater inflater = LayoutInflater.from(con);
        View view = inflater.inflate(R.layout.celebrate_toast,null);

        TextView tvPurchaser = (TextView) view.findViewById(R.id.tv_purchaser);
        TextView tvCarName = (TextView) view.findViewById(R.id.tv_car_name);

        tvPurchaser.setText(purchaser);
        tvCarName.setText(carName);

        // The inflated view is added as a child of the toast's default LinearLayout rather than
        // replacing it, and that container's background is set to the translucent colour.
        LinearLayout toastView = (LinearLayout) toast.getView();
        // The inflated layout is given a fixed size of 330 by 175 dp.
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(con,330),DisplayUtil.dip2px(con,175));
        view.setLayoutParams(vlp);
        toastView.setBackgroundColor(con.getResources().getColor(R.color.translucent));
        toastView.addView(view);

        toast.show();


    }

}
