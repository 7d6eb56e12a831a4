/*
 * Binds the views of a personal account screen layout to fields of a MyFragment and wires 27
 * clickable views to their own no-argument handler methods on it. The constructor finds each view
 * in the given source, stores those the fragment keeps as fields, and attaches a debouncing click
 * listener that calls the matching method. It keeps every clickable view in a private field so
 * that unbind() can remove all the listeners. unbind() nulls the fragment fields, detaches the
 * listeners, and clears target, so a second unbind() throws.
 */
package com.zenralin.app.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until the end of unbind(), which
   * checks it to reject a repeated call.
   */
  protected T target;

  /**
   * This field and the 26 like it below keep each clickable view for unbind(). The number in each
   * name is used only as part of the name.
   */
  private View view2131691413;

  private View view2131691215;

  private View view2131691442;

  private View view2131691443;

  private View view2131691414;

  private View view2131691412;

  private View view2131690313;

  private View view2131690306;

  private View view2131691216;

  private View view2131691436;

  private View view2131691437;

  private View view2131691362;

  private View view2131691440;

  private View view2131691438;

  private View view2131691439;

  private View view2131691418;

  private View view2131691419;

  private View view2131691416;

  private View view2131691422;

  private View view2131691425;

  private View view2131691427;

  private View view2131691429;

  private View view2131691431;

  private View view2131691433;

  private View view2131691220;

  private View view2131691213;

  private View view2131691219;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The header image is both a fragment field and a click target. It is found once, cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.headerImg, "field 'mHeader' and method 'headerImg'");
    target.mHeader = Utils.castView(view, R.id.headerImg, "field 'mHeader'", CircleImageView.class);
    view2131691413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike a shared OnClick(View), each listener in this class calls one named method with
        // no argument, so the handler never has to tell views apart.
        target.headerImg();
      }
    });
    // findRequiredView is used here with no class argument, so the field receives a plain View and
    // any view class with this id passes.
    target.un_read_tip = Utils.findRequiredView(source, R.id.un_read_tip, "field 'un_read_tip'");
    target.mMyHasLogin = Utils.findRequiredViewAsType(source, R.id.my_has_login, "field 'mMyHasLogin'", RelativeLayout.class);
    target.mMyNoLogin = Utils.findRequiredViewAsType(source, R.id.my_no_login, "field 'mMyNoLogin'", LinearLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mMyIntegral = Utils.findRequiredViewAsType(source, R.id.main_my_integral, "field 'mMyIntegral'", TextView.class);
    target.mMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'mMyCoin'", TextView.class);
    target.text_login_banner = Utils.findRequiredViewAsType(source, R.id.text_login_banner, "field 'text_login_banner'", TextView.class);
    target.car_order_status = Utils.findRequiredViewAsType(source, R.id.car_order_status, "field 'car_order_status'", RelativeLayout.class);
    // The description names both the field and the method 'myorder', which are the two members
    // this one lookup serves.
    view = Utils.findRequiredView(source, R.id.rl_myreserve, "field 'rlMyReserve' and method 'myorder'");
    target.rlMyReserve = Utils.castView(view, R.id.rl_myreserve, "field 'rlMyReserve'", RelativeLayout.class);
    view2131691215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myorder();
      }
    });
    // The six order-count text views are fields only, with no listener, so unbind() nulls them but
    // has nothing to detach.
    target.tvOrderNumber0 = Utils.findRequiredViewAsType(source, R.id.tv_order_number_0, "field 'tvOrderNumber0'", TextView.class);
    target.tvOrderNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_order_number_1, "field 'tvOrderNumber1'", TextView.class);
    target.tvOrderNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_order_number_2, "field 'tvOrderNumber2'", TextView.class);
    target.tvOrderNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_order_number_3, "field 'tvOrderNumber3'", TextView.class);
    target.tvOrderNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_order_number_4, "field 'tvOrderNumber4'", TextView.class);
    target.tvOrderNumber5 = Utils.findRequiredViewAsType(source, R.id.tv_order_number_5, "field 'tvOrderNumber5'", TextView.class);
    // The two car images each bind a field and call a separate handler: orderWaiting for the first
    // and orderLiveCar for the second.
    view = Utils.findRequiredView(source, R.id.iv_car_1, "field 'ivCarOne' and method 'orderWaiting'");
    target.ivCarOne = Utils.castView(view, R.id.iv_car_1, "field 'ivCarOne'", ImageView.class);
    view2131691442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderWaiting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_2, "field 'ivCarTwo' and method 'orderLiveCar'");
    target.ivCarTwo = Utils.castView(view, R.id.iv_car_2, "field 'ivCarTwo'", ImageView.class);
    view2131691443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderLiveCar();
      }
    });
    // ivExpireTime and tvTips are bound to fields only and get no click handling here.
    target.ivExpireTime = Utils.findRequiredViewAsType(source, R.id.iv_expire_time, "field 'ivExpireTime'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // From here to the end of the constructor, each view gets only a listener and no fragment
    // field. The stored view field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'nickName'");
    view2131691414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_scan, "method 'headerScan'");
    view2131691412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_integral, "method 'integral'");
    view2131690313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integral();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coin, "method 'coin'");
    view2131690306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_group_buy, "method 'myGroup'");
    view2131691216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'coupon'");
    view2131691436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'collection'");
    view2131691437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "method 'record'");
    view2131691362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    // The handler is called as manange, exactly as spelled. The call must match the fragment's
    // member name, or compilation fails.
    view = Utils.findRequiredView(source, R.id.rl_manage, "method 'manange'");
    view2131691440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manange();
      }
    });
    // Likewise adderss is called as spelled on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'adderss'");
    view2131691438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adderss();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_center, "method 'helpCenter'");
    view2131691439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_settings, "method 'setUp'");
    view2131691418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_message, "method 'message'");
    view2131691419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    // ll_songche calls songChe. Renaming a handler in the fragment means changing both the call
    // and the quoted description here.
    view = Utils.findRequiredView(source, R.id.ll_songche, "method 'songChe'");
    view2131691416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.songChe();
      }
    });
    // The next six views lead to the order views: all orders, then each status filter from waitPay
    // to payBack.
    view = Utils.findRequiredView(source, R.id.all_order, "method 'allOrder'");
    view2131691422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "method 'waitPay'");
    view2131691425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_send, "method 'waitSend'");
    view2131691427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_receive, "method 'waitReceive'");
    view2131691429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appraise, "method 'waitAppraise'");
    view2131691431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitAppraise();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_back, "method 'payBack'");
    view2131691433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payBack();
      }
    });
    // toMaintenaceDetail is called with its name as spelled. The maintenance record, my
    // maintenance and manual views each call their own handler.
    view = Utils.findRequiredView(source, R.id.rl_maintenance_records, "method 'toMaintenaceDetail'");
    view2131691220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMaintenaceDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_maintenance, "method 'toMyMaintenance'");
    view2131691213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyMaintenance();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maintenance_manual, "method 'toManual'");
    view2131691219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toManual();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the fields be cleared through it after this.target is dropped at the
    // end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the 20 view fields set in the constructor so the views can be garbage-collected while
    // the fragment object remains. A new field bound above needs a matching line here.
    target.mHeader = null;
    target.un_read_tip = null;
    target.mMyHasLogin = null;
    target.mMyNoLogin = null;
    target.mNickName = null;
    target.mMyIntegral = null;
    target.mMyCoin = null;
    target.text_login_banner = null;
    target.car_order_status = null;
    target.rlMyReserve = null;
    target.tvOrderNumber0 = null;
    target.tvOrderNumber1 = null;
    target.tvOrderNumber2 = null;
    target.tvOrderNumber3 = null;
    target.tvOrderNumber4 = null;
    target.tvOrderNumber5 = null;
    target.ivCarOne = null;
    target.ivCarTwo = null;
    target.ivExpireTime = null;
    target.tvTips = null;

    // Removes each of the 27 listeners before dropping the view reference, since every listener
    // holds the fragment. All the stored views are non-null here, because the constructor either
    // assigns them all or throws.
    view2131691413.setOnClickListener(null);
    view2131691413 = null;
    view2131691215.setOnClickListener(null);
    view2131691215 = null;
    view2131691442.setOnClickListener(null);
    view2131691442 = null;
    view2131691443.setOnClickListener(null);
    view2131691443 = null;
    view2131691414.setOnClickListener(null);
    view2131691414 = null;
    view2131691412.setOnClickListener(null);
    view2131691412 = null;
    view2131690313.setOnClickListener(null);
    view2131690313 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
    view2131691216.setOnClickListener(null);
    view2131691216 = null;
    view2131691436.setOnClickListener(null);
    view2131691436 = null;
    view2131691437.setOnClickListener(null);
    view2131691437 = null;
    view2131691362.setOnClickListener(null);
    view2131691362 = null;
    view2131691440.setOnClickListener(null);
    view2131691440 = null;
    view2131691438.setOnClickListener(null);
    view2131691438 = null;
    view2131691439.setOnClickListener(null);
    view2131691439 = null;
    view2131691418.setOnClickListener(null);
    view2131691418 = null;
    view2131691419.setOnClickListener(null);
    view2131691419 = null;
    view2131691416.setOnClickListener(null);
    view2131691416 = null;
    view2131691422.setOnClickListener(null);
    view2131691422 = null;
    view2131691425.setOnClickListener(null);
    view2131691425 = null;
    view2131691427.setOnClickListener(null);
    view2131691427 = null;
    view2131691429.setOnClickListener(null);
    view2131691429 = null;
    view2131691431.setOnClickListener(null);
    view2131691431 = null;
    view2131691433.setOnClickListener(null);
    view2131691433 = null;
    view2131691220.setOnClickListener(null);
    view2131691220 = null;
    view2131691213.setOnClickListener(null);
    view2131691213 = null;
    view2131691219.setOnClickListener(null);
    view2131691219 = null;

    // Cleared last, this marks the binding as spent, so any later unbind() fails the check at the
    // top.
    this.target = null;
  }
}
