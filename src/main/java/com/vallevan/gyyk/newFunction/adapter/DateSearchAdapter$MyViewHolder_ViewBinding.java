/*
 * Binds and unbinds the title TextView and nested doctor RecyclerView of a DateSearchAdapter row
 * holder.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class DateSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DateSearchAdapter.MyViewHolder target;

  @UiThread
  public DateSearchAdapter$MyViewHolder_ViewBinding(DateSearchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different class.
    target.tv_rv_date_search_title = Utils.findRequiredViewAsType(source, R.id.tv_rv_date_search_title, "field 'tv_rv_date_search_title'", TextView.class);
    target.rv_rv_date_search_doctor_list = Utils.findRequiredViewAsType(source, R.id.rv_rv_date_search_doctor_list, "field 'rv_rv_date_search_doctor_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSearchAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rv_date_search_title = null;
    target.rv_rv_date_search_doctor_list = null;
  }
}
