/*
 * Looks up the views of a search screen inside a given root view, stores them in the target's
 * fields, and sends clicks from seven of those views to the target's single OnClick method. The
 * constructor does all the binding at once. unbind undoes it: it clears the target's fields,
 * removes each click listener and drops the target, so the binding can be released only once. Each
 * private View field keeps a view that got a listener, so unbind can reach it without a new
 * lookup.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ScSearchCommodity_ViewBinding<T extends ScSearchCommodity> implements Unbinder {
  /**
   * Held only until unbind. Once it is null, a later unbind call fails, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * These hold the views that got click listeners, including one that has no field on the target,
   * so unbind can detach them.
   */
  private View scSearchCancelView;
  private View scSearchZongheView;
  private View scSearchXiaoliangView;
  private View scSearchJiageView;
  private View searchShangHei2View;
  private View searchXiaHei2View;
  private View scSearchHistoryRy3View;

  @UiThread
  public ScSearchCommodity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sc_search_cancel, "field 'sc_search_cancel' and method 'OnClick'");
    target.sc_search_cancel = Utils.castView(view, R.id.sc_search_cancel, "field 'sc_search_cancel'", TextView.class);
    scSearchCancelView = view;
    // All listeners call the same OnClick, which must tell the views apart by the view it
    // receives. DebouncingOnClickListener drops a click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no listener are found and cast in one step with findRequiredViewAsType. A view
    // whose type does not match the declared class makes the cast throw.
    target.sc_search_history_ly = Utils.findRequiredViewAsType(source, R.id.sc_search_history_ly, "field 'sc_search_history_ly'", RelativeLayout.class);
    target.sc_search_ly_2 = Utils.findRequiredViewAsType(source, R.id.sc_search_ly_2, "field 'sc_search_ly_2'", LinearLayout.class);
    target.sc_search_commodity_title_ly = Utils.findRequiredViewAsType(source, R.id.sc_search_commodity_title_ly, "field 'sc_search_commodity_title_ly'", LinearLayout.class);
    target.sc_search_listview = Utils.findRequiredViewAsType(source, R.id.sc_search_listview, "field 'sc_search_listview'", ListView.class);
    target.sc_search_no_data_ly = Utils.findRequiredViewAsType(source, R.id.sc_search_no_data_ly, "field 'sc_search_no_data_ly'", LinearLayout.class);
    target.sc_search_sousuo_ed = Utils.findRequiredViewAsType(source, R.id.sc_search_sousuo_ed, "field 'sc_search_sousuo_ed'", EditText.class);
    target.sc_search_history_list = Utils.findRequiredViewAsType(source, R.id.sc_search_history_list, "field 'sc_search_history_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.sc_search_zonghe, "field 'sc_search_zonghe' and method 'OnClick'");
    target.sc_search_zonghe = Utils.castView(view, R.id.sc_search_zonghe, "field 'sc_search_zonghe'", RelativeLayout.class);
    scSearchZongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_search_xiaoliang, "field 'sc_search_xiaoliang' and method 'OnClick'");
    target.sc_search_xiaoliang = Utils.castView(view, R.id.sc_search_xiaoliang, "field 'sc_search_xiaoliang'", RelativeLayout.class);
    scSearchXiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_search_jiage, "field 'sc_search_jiage' and method 'OnClick'");
    target.sc_search_jiage = Utils.castView(view, R.id.sc_search_jiage, "field 'sc_search_jiage'", RelativeLayout.class);
    scSearchJiageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_shang_hei_2, "field 'search_shang_hei_2' and method 'OnClick'");
    target.search_shang_hei_2 = Utils.castView(view, R.id.search_shang_hei_2, "field 'search_shang_hei_2'", ImageView.class);
    searchShangHei2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_xia_hei_2, "field 'search_xia_hei_2' and method 'OnClick'");
    target.search_xia_hei_2 = Utils.castView(view, R.id.search_xia_hei_2, "field 'search_xia_hei_2'", ImageView.class);
    searchXiaHei2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field name differs from the layout id, so the id here has to match the layout, not the
    // field.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_view_group_frame_search, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // This view only gets a listener and no target field, so unbind detaches it but has nothing on
    // the target to clear.
    view = Utils.findRequiredView(source, R.id.sc_search_history_ry_3, "method 'OnClick'");
    scSearchHistoryRy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local so it can be checked for null first. A second unbind
    // therefore throws IllegalStateException instead of acting on cleared state.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the target from holding views after they are torn down. The list
    // must match the fields the constructor assigns.
    target.sc_search_cancel = null;
    target.sc_search_history_ly = null;
    target.sc_search_ly_2 = null;
    target.sc_search_commodity_title_ly = null;
    target.sc_search_listview = null;
    target.sc_search_no_data_ly = null;
    target.sc_search_sousuo_ed = null;
    target.sc_search_history_list = null;
    target.sc_search_zonghe = null;
    target.sc_search_xiaoliang = null;
    target.sc_search_jiage = null;
    target.search_shang_hei_2 = null;
    target.search_xia_hei_2 = null;
    target.ptrFrame = null;

    // Removing each listener breaks the link from a view back to the target through the anonymous
    // listener. Nulling the field afterwards drops the binding's own reference.
    scSearchCancelView.setOnClickListener(null);
    scSearchCancelView = null;
    scSearchZongheView.setOnClickListener(null);
    scSearchZongheView = null;
    scSearchXiaoliangView.setOnClickListener(null);
    scSearchXiaoliangView = null;
    scSearchJiageView.setOnClickListener(null);
    scSearchJiageView = null;
    searchShangHei2View.setOnClickListener(null);
    searchShangHei2View = null;
    searchXiaHei2View.setOnClickListener(null);
    searchXiaHei2View = null;
    scSearchHistoryRy3View.setOnClickListener(null);
    scSearchHistoryRy3View = null;

    // This is done last, so the null check above treats any later call as already cleared.
    this.target = null;
  }
}
