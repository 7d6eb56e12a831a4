/*
 * Connects StoreDetailActivity to its layout. The constructor looks up each view by id under the
 * source view, casts it and writes it into the activity's fields, and wires five clickable views
 * to the activity's handler methods. It keeps its own reference to each of those five views so
 * unbind can detach their listeners. unbind clears everything it set and can succeed once per
 * binding.
 */
package com.zenralin.app.ui.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.mine.reserve.StarBar;

/**
 * The type parameter lets the binding serve StoreDetailActivity or a subclass; target is null
 * after unbind.
 */
public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields keeps a view that was given a click listener, so unbind can remove
     * it. The names are used as they stand.
     */
    private View view2131690002;

    private View view2131690631;

    private View view2131690633;

    private View view2131690636;

    private View view2131690219;

    @UiThread
    public StoreDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the given field and method when the id is
        // absent from the layout, so a layout change shows up at bind time.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'BtnCommit'");
        // castView checks the found view against Button and reports the field name on a mismatch.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view2131690002 = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession after one it has
        // handled, so a double tap does not run BtnCommit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BtnCommit();
            }
        });
        // Views without click handlers are looked up and cast in a single call.
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
        target.ivStoreBanner = Utils.findRequiredViewAsType(source, R.id.iv_store_banner, "field 'ivStoreBanner'", ImageView.class);
        target.tvStoreNameTop = Utils.findRequiredViewAsType(source, R.id.tv_store_name_top, "field 'tvStoreNameTop'", TextView.class);
        target.sbStoreStarTop = Utils.findRequiredViewAsType(source, R.id.sb_store_star_top, "field 'sbStoreStarTop'", StarBar.class);
        target.sbStoreStarBottom = Utils.findRequiredViewAsType(source, R.id.sb_store_star_bottom, "field 'sbStoreStarBottom'", StarBar.class);
        // Same pattern as btn_commit: assign the field, keep the view, and forward debounced
        // clicks to CellPhone.
        view = Utils.findRequiredView(source, R.id.ry_store_cellphone, "field 'ryStoreCellphone' and method 'CellPhone'");
        target.ryStoreCellphone = Utils.castView(view, R.id.ry_store_cellphone, "field 'ryStoreCellphone'", RelativeLayout.class);
        view2131690631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CellPhone();
            }
        });
        target.tvStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tvStoreTime'", TextView.class);
        target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'tvStoreLocation'", TextView.class);
        // location() has package access, which works because this class is in the activity's
        // package.
        view = Utils.findRequiredView(source, R.id.ry_store_location, "field 'ryStoreLocation' and method 'location'");
        target.ryStoreLocation = Utils.castView(view, R.id.ry_store_location, "field 'ryStoreLocation'", RelativeLayout.class);
        view2131690633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.location();
            }
        });
        target.rvPackageContent = Utils.findRequiredViewAsType(source, R.id.rv_package_content, "field 'rvPackageContent'", RecyclerView.class);
        // Clicks on the expand entry forward to showAllPackage.
        view = Utils.findRequiredView(source, R.id.ll_all_package, "field 'llAllPackage' and method 'showAllPackage'");
        target.llAllPackage = Utils.castView(view, R.id.ll_all_package, "field 'llAllPackage'", LinearLayout.class);
        view2131690636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAllPackage();
            }
        });
        target.llStorePackage = Utils.findRequiredViewAsType(source, R.id.ll_store_package, "field 'llStorePackage'", LinearLayout.class);
        target.tvStoreIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce, "field 'tvStoreIntroduce'", TextView.class);
        target.lyStoreIntroduce = Utils.findRequiredViewAsType(source, R.id.ly_store_introduce, "field 'lyStoreIntroduce'", LinearLayout.class);
        target.tvStoreRecommend = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tvStoreRecommend'", TextView.class);
        target.lyStoreRecommend = Utils.findRequiredViewAsType(source, R.id.ly_store_recommend, "field 'lyStoreRecommend'", LinearLayout.class);
        target.rvStoreTip = Utils.findRequiredViewAsType(source, R.id.rv_store_tip, "field 'rvStoreTip'", RecyclerView.class);
        target.lyRecycleviewTip = Utils.findRequiredViewAsType(source, R.id.ly_recycleview_tip, "field 'lyRecycleviewTip'", LinearLayout.class);
        target.imgEvaluateArrow = Utils.findRequiredViewAsType(source, R.id.img_evaluate_arrow, "field 'imgEvaluateArrow'", ImageView.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.tvEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tvEvaluateCount'", TextView.class);
        // Clicks on the review row forward to allEvaluate.
        view = Utils.findRequiredView(source, R.id.rl_all_evaluate, "field 'rlAllEvaluate' and method 'allEvaluate'");
        target.rlAllEvaluate = Utils.castView(view, R.id.rl_all_evaluate, "field 'rlAllEvaluate'", RelativeLayout.class);
        view2131690219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allEvaluate();
            }
        });
        target.rlHasStore = Utils.findRequiredViewAsType(source, R.id.rl_has_store, "field 'rlHasStore'", RelativeLayout.class);
        target.pubLoadingView = Utils.findRequiredViewAsType(source, R.id.pubLoadingView, "field 'pubLoadingView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local first; a second unbind finds it null and throws instead of
        // clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every injected field so the activity no longer references its views.
        target.btnCommit = null;
        target.tvStoreName = null;
        target.bottom = null;
        target.ivStoreBanner = null;
        target.tvStoreNameTop = null;
        target.sbStoreStarTop = null;
        target.sbStoreStarBottom = null;
        target.ryStoreCellphone = null;
        target.tvStoreTime = null;
        target.tvStoreLocation = null;
        target.ryStoreLocation = null;
        target.rvPackageContent = null;
        target.llAllPackage = null;
        target.llStorePackage = null;
        target.tvStoreIntroduce = null;
        target.lyStoreIntroduce = null;
        target.tvStoreRecommend = null;
        target.lyStoreRecommend = null;
        target.rvStoreTip = null;
        target.lyRecycleviewTip = null;
        target.imgEvaluateArrow = null;
        target.tvEvaluate = null;
        target.tvEvaluateCount = null;
        target.rlAllEvaluate = null;
        target.rlHasStore = null;
        target.pubLoadingView = null;

        // Listeners are detached before the kept views are dropped, so those views no longer call
        // into the activity.
        view2131690002.setOnClickListener(null);
        view2131690002 = null;
        view2131690631.setOnClickListener(null);
        view2131690631 = null;
        view2131690633.setOnClickListener(null);
        view2131690633 = null;
        view2131690636.setOnClickListener(null);
        view2131690636 = null;
        view2131690219.setOnClickListener(null);
        view2131690219 = null;

        // Marks this binding as spent, which the null check at the start of unbind relies on.
        this.target = null;
    }
}
