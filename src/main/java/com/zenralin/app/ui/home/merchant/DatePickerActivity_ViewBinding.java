/*
 * Binds the activity's eight view fields by resource id when constructed and clears them again on
 * unbind. The constructor looks up each id in the given source view and casts it to the field's
 * type, so the layout must contain each of these ids with a matching view class. unbind nulls the
 * same fields and the stored target, which makes a second call fail.
 */
package com.zenralin.app.ui.home.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zenralin.app.R;

public class DatePickerActivity_ViewBinding<T extends DatePickerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DatePickerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing, and the description string names the
    // field in that error.
    target.calendarViewFirst = Utils.findRequiredViewAsType(source, R.id.calendarViewFirst, "field 'calendarViewFirst'", MaterialCalendarView.class);
    target.calendarViewSecond = Utils.findRequiredViewAsType(source, R.id.calendarViewSecond, "field 'calendarViewSecond'", MaterialCalendarView.class);
    target.tv_firstTitle = Utils.findRequiredViewAsType(source, R.id.tv_firstTitle, "field 'tv_firstTitle'", TextView.class);
    target.tv_secondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tv_secondTitle'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.ll_time_selected = Utils.findRequiredViewAsType(source, R.id.ll_time_selected, "field 'll_time_selected'", LinearLayout.class);
    target.tv_time_selected = Utils.findRequiredViewAsType(source, R.id.tv_time_selected, "field 'tv_time_selected'", TextView.class);
    target.btn_time_selected_completed = Utils.findRequiredViewAsType(source, R.id.btn_time_selected_completed, "field 'btn_time_selected_completed'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarViewFirst = null;
    target.calendarViewSecond = null;
    target.tv_firstTitle = null;
    target.tv_secondTitle = null;
    target.bottom = null;
    target.ll_time_selected = null;
    target.tv_time_selected = null;
    target.btn_time_selected_completed = null;

    this.target = null;
  }
}
