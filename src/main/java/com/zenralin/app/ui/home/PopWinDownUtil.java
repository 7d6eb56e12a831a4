/*
 * Wraps a full-width drop-down PopupWindow that lists province entries in a RecyclerView and
 * passes a tapped entry's name and id to the caller's PopWindowCallBack. The constructor stores
 * the activity, anchor view, data and callback, then builds the window, binds its views with
 * ButterKnife and wires the adapter, so the object can be shown right after construction. show
 * anchors the popup under rootView, and a tap on the outer container or a call to dissmiss closes
 * it. backgroundAlpaha changes the host activity window's alpha on its own, without touching the
 * popup.
 */
package com.zenralin.app.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.banner.DensityUtils;
import com.zenralin.app.R;
import com.zenralin.app.entities.home.BaseProvinceNameBean;
import com.zenralin.app.ui.home.adapter.VoucherPopWindowAdapter;

import java.util.List;

public class PopWinDownUtil {
    @BindView(R.id.rv_pop)
    RecyclerView rvPop;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    private VoucherPopWindowAdapter voucherListAdapter;
    private Activity context;
    private List<BaseProvinceNameBean> mData;
    /**
     * Created in initView; show, dissmiss and isShowing still null-check it before use.
     */
    private PopupWindow mPopWindow;
    private View rootView;
    private PopWindowCallBack callBack;

    public PopWinDownUtil(Activity context, View rootView, List<BaseProvinceNameBean> provinceNameBeans, PopWindowCallBack callBack) {
        this.context = context;
        this.mData = provinceNameBeans;
        this.rootView = rootView;
        this.callBack = callBack;
        initView();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        View popView = View.inflate(context, R.layout.item_pop_window, null);
        // Full width and content height, and not focusable (the last argument), so the popup does
        // not take key focus from the activity.
        mPopWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopWindow.setContentView(popView);
        // With outside touches ignored, the popup closes only through the llOuter click handler or
        // an explicit dissmiss call.
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //ButterKnife 加入View
        ButterKnife.bind(this, popView);
        // rvPop and llOuter are set only by the bind call above, so the adapter and listener setup
        // must come after it.
        rvPop.setLayoutManager(new LinearLayoutManager(context));
        voucherListAdapter = new VoucherPopWindowAdapter(context, mData, new VoucherPopWindowAdapter.PopAdapterCallBack() {
            @Override
            public void OnItemCallBack(String name, String id) {
                // Forwards the adapter's selection unchanged; the popup stays open, and closing it
                // is left to the caller.
                callBack.ItemCallBack(name, id);
            }
        });
        rvPop.setAdapter(voucherListAdapter);
        llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmiss();
            }
        });
    }

    /**
     * 弹出popwindow
     */
    public void show() {
        if (mPopWindow != null) {
            // On API 24 and above the height is set to the space between the anchor's visible
            // bottom edge and the screen bottom; e.g. a 1920 px tall display with the anchor
            // ending at y=300 gives a 1620 px popup. Older versions keep the WRAP_CONTENT height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                rootView.getGlobalVisibleRect(visibleFrame);
                int height = rootView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                mPopWindow.setHeight(height);
                // Shown one dp below the anchor and aligned to its left edge.
                mPopWindow.showAsDropDown(rootView, 0, DensityUtils.dp2px(context, 1));
            } else {
                mPopWindow.showAsDropDown(rootView, 0, DensityUtils.dp2px(context, 1));
            }
        }
    }

    /**
     * 关闭popWindow
     */
    public void dissmiss() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * 刷新数据
     */
    public void refrshAdapter(List<BaseProvinceNameBean> provinceNameBeans) {
        this.mData = provinceNameBeans;
        voucherListAdapter.notifyDataSetChanged();
    }

    public boolean isShowing() {
        if (mPopWindow != null) {
            // Reports false when no window exists.
            return mPopWindow.isShowing();
        }
        return false;
    }

    public interface PopWindowCallBack {
        void ItemCallBack(String name, String id);
    }

    public void backgroundAlpaha(float bgAlpha) {
        // Applies to the whole host activity window, not the popup; the changed attributes take
        // effect only through the setAttributes call below.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
