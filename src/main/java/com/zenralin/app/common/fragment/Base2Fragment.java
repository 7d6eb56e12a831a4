package com.zenralin.app.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenralin.app.ui.common.dialog.LoadingDialog;

/**
 * Base for the mall list pages: subclasses supply the layout and onFirstParam, and get the views
 * bound and a loading dialog.
 */
public abstract class Base2Fragment extends Fragment {
    private Unbinder mUnbinder;
    public LoadingDialog mLoading;

    /**
     * 获取布局资源id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * Runs each time the view is created, after binding, so the bound view fields are usable.
     */
    protected abstract void onFirstParam();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mLoading = new LoadingDialog(getActivity());
        onFirstParam();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unbound only when the fragment goes: a tab switch destroys the view, but timers and
        // requests the fragment stops in onDestroy still touch its views until then.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Recreates the loading dialog if the field was cleared, and never shows it twice.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new LoadingDialog(getActivity());
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }
}
