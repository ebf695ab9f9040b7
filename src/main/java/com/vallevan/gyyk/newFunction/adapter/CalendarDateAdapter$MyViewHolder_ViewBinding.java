/*
 * Binds and unbinds the single date TextView of a CalendarDateAdapter row holder.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class CalendarDateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CalendarDateAdapter.MyViewHolder target;

  @UiThread
  public CalendarDateAdapter$MyViewHolder_ViewBinding(CalendarDateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // This throws if the row layout lacks the id or the view is not a TextView.
    target.tv_rv_calendar_date_pick_title = Utils.findRequiredViewAsType(source, R.id.tv_rv_calendar_date_pick_title, "field 'tv_rv_calendar_date_pick_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarDateAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rv_calendar_date_pick_title = null;
  }
}
