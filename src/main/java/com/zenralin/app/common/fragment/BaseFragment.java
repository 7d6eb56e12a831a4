package com.zenralin.app.common.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.data.ACache;
import com.zenralin.app.common.utils.DialogMaker;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.bean.AgreeProtocolBean;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for tab and page fragments, like BaseActivity for screens: subclasses supply the layout
 * and initParams, and get the views bound, a loading dialog, the cache and the common dialogs.
 */
public abstract class BaseFragment extends Fragment implements DialogMaker.DialogCallBack {
    private Unbinder mUnbinder;
    protected CompositeSubscription mCompositeSubscription;
    public LoadingDialog mLoading;
    public ACache aCache;
    protected Dialog dialog;

    /**
     * 获取布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化参数
     * Runs each time the view is created, after binding, so the bound view fields are usable.
     */
    protected abstract void initParams();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        aCache = ACache.get(MyApplication.getInstance());
        mLoading = new LoadingDialog(getActivity());
        initParams();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unbound only when the fragment goes: a tab switch destroys the view, but timers and
        // requests the fragment stops in onDestroy still touch its views until then.
        super.onDestroy();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected void addSubscribe(Subscription subscription) {
        // Created lazily on the first subscription.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 设置刷新控件颜色
     */
    public void setThemeColor(RefreshLayout refreshLayout, int colorPrimary, int colorPrimaryDark) {
        // The refresh header gets the given color with white as its accent color.
        refreshLayout.setPrimaryColorsId(colorPrimary, android.R.color.white);
        // Window.setStatusBarColor exists only from API 21; it colors the hosting screen's bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), colorPrimaryDark));
        }
    }

    public Dialog showAlertDialog(String title, String msg, String[] btns, boolean isCanCancelabel, boolean isDismissAfterClickBtn, Object tag) {
        // Any dialog that is showing is dismissed first; this fragment receives the button and
        // cancel callbacks.
        dismissDialog();
        dialog = DialogMaker.showCommonAlertDialog(getActivity(), title, msg, btns, this, isCanCancelabel, isDismissAfterClickBtn, tag);
        return dialog;
    }

    /**
     * Taps on the protocol links and the button go to listener.
     */
    public Dialog showAgreeProtocolDialog(String title, List<AgreeProtocolBean> protocols, String[] btns, boolean isCanCancelabel,
                                          boolean isDismissAfterClickBtn, Object tag, View.OnClickListener listener) {
        dismissDialog();
        dialog = DialogMaker.showAgreeProtocolDialog(getActivity(), title, protocols, btns, this, isCanCancelabel, isDismissAfterClickBtn, tag, listener);
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * No-op by default; subclasses override it to react to cancel or button position.
     */
    @Override
    public void onCancelDialog(Dialog dialog, Object tag) {
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
    }
}
