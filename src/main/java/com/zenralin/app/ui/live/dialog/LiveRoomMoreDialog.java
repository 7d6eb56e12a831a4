/*
 * Presents a full-width bottom sheet of live-room actions, and each action closes the sheet before
 * starting its follow-up. Adding a car opens CarBrandActivity with a marker extra. Fan push opens
 * a LiveRoomFansPushDialog on the same context. Recommending a car is handed to the caller's
 * CarListener. The context must be an Activity, because onCreate casts it to measure the screen.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.zenralin.app.entities.live.LiveRoomCarBean;
import com.zenralin.app.ui.main.CarBrandActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间更多弹窗view
 */

public class LiveRoomMoreDialog extends Dialog {
    private Context mContext;
    private CarListener carListener;
    /**
     * The constructor replaces this with its argument, so the initial empty list is discarded, and
     * the field is null if the caller passes null.
     */
    private List<LiveRoomCarBean> carList = new ArrayList<>();

    public LiveRoomMoreDialog(@NonNull Context context, List<LiveRoomCarBean> carBeans, CarListener carListener) {
        super(context, R.style.FullWidthDialog);
        mContext = context;
        this.carList = carBeans;
        this.carListener = carListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogstyle);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The full screen width in pixels, so the sheet spans edge to edge at the bottom.
        int width = dm.widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_liveroom_more, null);
        setContentView(view, params);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.ly_add_car)
    void lyAddCar() {
        // The sheet closes first; the brand screen then starts with a "from" extra that names
        // LiveRoomActivity as the caller.
        dismiss();
        Intent intent = new Intent(mContext, CarBrandActivity.class);
        intent.putExtra("from", "LiveRoomActivity");
        mContext.startActivity(intent);

    }

    @OnClick(R.id.ly_fans_push)
    void lyFansPush() {
        dismiss();
        // The new dialog uses the same context, so it opens in the same activity just after this
        // one is dismissed.
        LiveRoomFansPushDialog liveRoomFansPushDialog = new LiveRoomFansPushDialog(mContext);
        liveRoomFansPushDialog.show();
    }

    @OnClick(R.id.ly_recommend_car)
    void lyRecommendCar() {
        dismiss();
        // The callback fires only when both a car list and a listener were supplied; otherwise the
        // tap just closes the sheet.
        if (carList != null && carListener != null) {
            carListener.onClickCar();
        }

    }

    @OnClick(R.id.ly_share_live)
    void lyShareLive() {
        dismiss();
    }

    /**
     * Takes no arguments, so the receiver must already hold whatever car data it needs.
     */
    public interface CarListener {
        void onClickCar();
    }


}
