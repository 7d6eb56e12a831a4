/*
 * Shows a ranking list in a dialog sized to a share of the screen, with a background image visible
 * only when the list is empty. The constructor stores the context and list; onCreate sizes and
 * inflates the layout, binds the views, then builds the list through initData. refreshDialog swaps
 * in a new list and rebuilds it the same way. The context must be an Activity, because onCreate
 * casts it to read the display metrics.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.BuyCarRankingBean;
import com.zenralin.app.ui.live.adapter.BuyCarRankingAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyCarRankingDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rvRanking)
    RecyclerView rvRanking;
    @BindView(R.id.llTopTitle)
    LinearLayout llTopTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    private BuyCarRankingAdapter adapter;
    /**
     * Replaced by the constructor and by refreshDialog, so this empty list only stands until
     * construction finishes.
     */
    private List<BuyCarRankingBean> buyCarRank = new ArrayList<>();

    public BuyCarRankingDialog(@NonNull Context context, List<BuyCarRankingBean> buyCarRank) {
        super(context, R.style.FullWidthDialog);
        this.mContext = context;
        this.buyCarRank = buyCarRank;
    }

    /**
     * Only call this after the dialog has been shown, because the views are bound in onCreate and
     * are null before that.
     */
    public void refreshDialog(List<BuyCarRankingBean> list) {
        this.buyCarRank = list;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Content takes 74% of screen width and 67% of screen height, truncated to whole pixels;
        // on a 1080x1920 display that is 799 by 1286.
        int width = (int) (dm.widthPixels * 0.74);
        int height = (int) (dm.heightPixels * 0.67);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.dialog_buy_car_ranking, null);
        setContentView(view, params);
        // Binding must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // An empty list makes the background image visible, and a non-empty one hides it.
        if (buyCarRank.size() == 0) {
            ivBg.setVisibility(View.VISIBLE);
        } else {
            ivBg.setVisibility(View.GONE);
        }

        // A fresh adapter and layout manager are set on every call, so refreshDialog replaces the
        // whole list rather than updating rows in place.
        adapter = new BuyCarRankingAdapter(mContext, buyCarRank);
        rvRanking.setLayoutManager(new LinearLayoutManager(mContext));
        rvRanking.setAdapter(adapter);
    }

    @OnClick(R.id.ivClose)
    void setIvClose() {
        this.dismiss();
    }
}
