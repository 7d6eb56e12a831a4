/*
 * Binds a RepairShopActivity's views and two click handlers through ButterKnife. The constructor
 * looks up ten required views by id and assigns them to the activity's fields. It routes clicks on
 * the "other goods" row to showMoreGoods and on the all-evaluations row to showAllEvaluate. unbind
 * clears those fields and detaches both listeners, and throws if called a second time.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.ui.mine.reserve.StarBar;

public class RepairShopActivity_ViewBinding<T extends RepairShopActivity> implements Unbinder {
  protected T target;

  /**
   * These two views are kept so unbind can remove their listeners; rl_all_evaluate has no field on
   * the activity.
   */
  private View showMoreGoodsView;

  private View showAllEvaluateView;

  @UiThread
  public RepairShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted description names the field in that message.
    target.merechantPic = Utils.findRequiredViewAsType(source, R.id.merechant_pic, "field 'merechantPic'", ImageView.class);
    target.repair_name_top = Utils.findRequiredViewAsType(source, R.id.repair_name_top, "field 'repair_name_top'", TextView.class);
    target.tv_repair_time = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tv_repair_time'", TextView.class);
    // The field is assigned from tv_repair_address, so the id and the field name differ here.
    target.repair_nametv_repair_address_top = Utils.findRequiredViewAsType(source, R.id.tv_repair_address, "field 'repair_nametv_repair_address_top'", TextView.class);
    target.repair_name_bottom = Utils.findRequiredViewAsType(source, R.id.repair_name_bottom, "field 'repair_name_bottom'", TextView.class);
    target.tv_evaluate_count = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tv_evaluate_count'", TextView.class);
    target.sb_repair_star = Utils.findRequiredViewAsType(source, R.id.sb_repair_star, "field 'sb_repair_star'", StarBar.class);
    target.recycleview_tip = Utils.findRequiredViewAsType(source, R.id.recycleview_tip, "field 'recycleview_tip'", RecyclerView.class);
    target.rv_menu_repair = Utils.findRequiredViewAsType(source, R.id.rv_menu_repair, "field 'rv_menu_repair'", RecyclerView.class);
    // One lookup feeds both the rl_other_goods field and its showMoreGoods click, so the row the
    // activity hides is the same view that takes the tap.
    View view = Utils.findRequiredView(source, R.id.rl_other_goods, "field 'rl_other_goods' and method 'showMoreGoods'");
    target.rl_other_goods = Utils.castView(view, R.id.rl_other_goods, "field 'rl_other_goods'", RelativeLayout.class);
    showMoreGoodsView = view;
    // The debouncing listener ignores a click that arrives before the earlier one has been
    // handled, so showMoreGoods is not entered twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreGoods();
      }
    });
    // Only the click method is bound for this id; the view is reached later only through
    // showAllEvaluateView.
    view = Utils.findRequiredView(source, R.id.rl_all_evaluate, "method 'showAllEvaluate'");
    showAllEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllEvaluate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is copied to a local first and then checked, so a repeated unbind fails before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.merechantPic = null;
    target.repair_name_top = null;
    target.tv_repair_time = null;
    target.repair_nametv_repair_address_top = null;
    target.repair_name_bottom = null;
    target.tv_evaluate_count = null;
    target.sb_repair_star = null;
    target.recycleview_tip = null;
    target.rv_menu_repair = null;
    target.rl_other_goods = null;

    // Listeners are cleared before the view references are dropped, because each listener captures
    // the activity through target.
    showMoreGoodsView.setOnClickListener(null);
    showMoreGoodsView = null;
    showAllEvaluateView.setOnClickListener(null);
    showAllEvaluateView = null;

    this.target = null;
  }
}
