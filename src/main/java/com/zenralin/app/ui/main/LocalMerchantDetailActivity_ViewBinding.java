/*
 * Looks up the views of LocalMerchantDetailActivity's layout by id and stores them in the
 * activity's fields. It also attaches click listeners that forward four views to allEvaluate,
 * BtnCommit, RyLocalMerchantMap and CellPhone. The four clickable views are kept in fields so
 * unbind can detach their listeners. Unbind then nulls every field it filled. The constructor must
 * run before unbind, and a second unbind throws because target has already been cleared.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class LocalMerchantDetailActivity_ViewBinding<T extends LocalMerchantDetailActivity> implements Unbinder {
    /**
     * The bound activity; set in the constructor and cleared at the end of unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Holds the rl_all_evaluate view so unbind can remove its listener.
     */
    private View view2131690219;

    /**
     * Holds the btn_commit view, which has no activity field and is kept only for its listener.
     */
    private View view2131690002;

    /**
     * Holds the ry_local_merchant_map view, kept only for its listener.
     */
    private View view2131690210;

    /**
     * Holds the ry_merchant_cellphone view, kept only for its listener.
     */
    private View view2131690207;

    /**
     * source is the root to search. Each lookup gets a text naming the field or method, used in
     * the error raised when the id is missing or the view has another type.
     */
    @UiThread
    public LocalMerchantDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Temporary reused for each clickable view before it is copied into its matching
        // view2131... field.
        View view;
        target.ll_no_shangjia = Utils.findRequiredViewAsType(source, R.id.ll_no_shangjia, "field 'll_no_shangjia'", LinearLayout.class);
        target.rl_has_shangjia = Utils.findRequiredViewAsType(source, R.id.rl_has_shangjia, "field 'rl_has_shangjia'", RelativeLayout.class);
        target.merechant_pic = Utils.findRequiredViewAsType(source, R.id.merechant_pic, "field 'merechant_pic'", ImageView.class);
        target.merechant_name_top = Utils.findRequiredViewAsType(source, R.id.merechant_name_top, "field 'merechant_name_top'", TextView.class);
        target.merechant_per_price_top = Utils.findRequiredViewAsType(source, R.id.merechant_per_price_top, "field 'merechant_per_price_top'", TextView.class);
        target.merechant_name = Utils.findRequiredViewAsType(source, R.id.merechant_name, "field 'merechant_name'", TextView.class);
        target.merechant_per_price = Utils.findRequiredViewAsType(source, R.id.merechant_per_price, "field 'merechant_per_price'", TextView.class);
        target.ry_star = Utils.findRequiredViewAsType(source, R.id.ry_star, "field 'ry_star'", RelativeLayout.class);
        target.ry_star_top = Utils.findRequiredViewAsType(source, R.id.ry_star_top, "field 'ry_star_top'", RelativeLayout.class);
        target.img_star1_top = Utils.findRequiredViewAsType(source, R.id.img_star1_top, "field 'img_star1_top'", ImageView.class);
        target.img_star2_top = Utils.findRequiredViewAsType(source, R.id.img_star2_top, "field 'img_star2_top'", ImageView.class);
        target.img_star3_top = Utils.findRequiredViewAsType(source, R.id.img_star3_top, "field 'img_star3_top'", ImageView.class);
        target.img_star4_top = Utils.findRequiredViewAsType(source, R.id.img_star4_top, "field 'img_star4_top'", ImageView.class);
        target.img_star5_top = Utils.findRequiredViewAsType(source, R.id.img_star5_top, "field 'img_star5_top'", ImageView.class);
        target.img_star1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'img_star1'", ImageView.class);
        target.img_star2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'img_star2'", ImageView.class);
        target.img_star3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'img_star3'", ImageView.class);
        target.img_star4 = Utils.findRequiredViewAsType(source, R.id.img_star4, "field 'img_star4'", ImageView.class);
        target.img_star5 = Utils.findRequiredViewAsType(source, R.id.img_star5, "field 'img_star5'", ImageView.class);
        target.tv_merchant_time = Utils.findRequiredViewAsType(source, R.id.tv_merchant_time, "field 'tv_merchant_time'", TextView.class);
        target.tv_merchant_address = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'tv_merchant_address'", TextView.class);
        target.tv_merchant_introduce = Utils.findRequiredViewAsType(source, R.id.tv_merchant_introduce, "field 'tv_merchant_introduce'", TextView.class);
        target.tv_merchant_cooking = Utils.findRequiredViewAsType(source, R.id.tv_merchant_cooking, "field 'tv_merchant_cooking'", TextView.class);
        target.tv_evaluate_count = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tv_evaluate_count'", TextView.class);
        // rl_all_evaluate is both a field and a click target, so it is found once, cast to
        // RelativeLayout, stored in the field, kept in view2131690219 and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_all_evaluate, "field 'rl_all_evaluate' and method 'allEvaluate'");
        target.rl_all_evaluate = Utils.castView(view, R.id.rl_all_evaluate, "field 'rl_all_evaluate'", RelativeLayout.class);
        view2131690219 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap calls
        // allEvaluate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allEvaluate();
            }
        });
        target.ly_merchant_introduce = Utils.findRequiredViewAsType(source, R.id.ly_merchant_introduce, "field 'ly_merchant_introduce'", LinearLayout.class);
        target.ly_merchant_cooking = Utils.findRequiredViewAsType(source, R.id.ly_merchant_cooking, "field 'ly_merchant_cooking'", LinearLayout.class);
        target.ly_recycleview_tip = Utils.findRequiredViewAsType(source, R.id.ly_recycleview_tip, "field 'ly_recycleview_tip'", LinearLayout.class);
        // The layout id recycleview_tip is bound to the field named recyclerView; the id and field
        // names differ.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview_tip, "field 'recyclerView'", RecyclerView.class);
        // btn_commit has no field in the activity; only its click is bound, to BtnCommit.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'BtnCommit'");
        view2131690002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BtnCommit();
            }
        });
        // The map row is bound only for its click, which calls RyLocalMerchantMap.
        view = Utils.findRequiredView(source, R.id.ry_local_merchant_map, "method 'RyLocalMerchantMap'");
        view2131690210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.RyLocalMerchantMap();
            }
        });
        // The phone row is bound only for its click, which calls CellPhone.
        view = Utils.findRequiredView(source, R.id.ry_merchant_cellphone, "method 'CellPhone'");
        view2131690207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CellPhone();
            }
        });
    }

    /**
     * Throws if bindings are already cleared, otherwise releases every reference set up in the
     * constructor. Listeners are removed through the saved views because the target's fields no
     * longer hold them.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the activity from holding on to its views after unbind.
        target.ll_no_shangjia = null;
        target.rl_has_shangjia = null;
        target.merechant_pic = null;
        target.merechant_name_top = null;
        target.merechant_per_price_top = null;
        target.merechant_name = null;
        target.merechant_per_price = null;
        target.ry_star = null;
        target.ry_star_top = null;
        target.img_star1_top = null;
        target.img_star2_top = null;
        target.img_star3_top = null;
        target.img_star4_top = null;
        target.img_star5_top = null;
        target.img_star1 = null;
        target.img_star2 = null;
        target.img_star3 = null;
        target.img_star4 = null;
        target.img_star5 = null;
        target.tv_merchant_time = null;
        target.tv_merchant_address = null;
        target.tv_merchant_introduce = null;
        target.tv_merchant_cooking = null;
        target.tv_evaluate_count = null;
        target.rl_all_evaluate = null;
        target.ly_merchant_introduce = null;
        target.ly_merchant_cooking = null;
        target.ly_recycleview_tip = null;
        target.recyclerView = null;

        // Removing each listener drops the anonymous listener, and through it the reference to
        // target, from the view.
        view2131690219.setOnClickListener(null);
        view2131690219 = null;
        view2131690002.setOnClickListener(null);
        view2131690002 = null;
        view2131690210.setOnClickListener(null);
        view2131690210 = null;
        view2131690207.setOnClickListener(null);
        view2131690207 = null;

        // Cleared last; the check at the top of unbind relies on this null to reject a second
        // call.
        this.target = null;
    }
}
