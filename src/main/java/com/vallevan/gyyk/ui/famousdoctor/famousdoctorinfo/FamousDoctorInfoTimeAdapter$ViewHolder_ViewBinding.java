/*
 * Finds the time-slot row's three text views in the given root view and stores them on the holder;
 * unbind sets those fields back to null.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class FamousDoctorInfoTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamousDoctorInfoTimeAdapter.ViewHolder target;

  @UiThread
  public FamousDoctorInfoTimeAdapter$ViewHolder_ViewBinding(FamousDoctorInfoTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type.
    target.tvFamousDoctorInfoTimeItemTime = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_info_time_item_time, "field 'tvFamousDoctorInfoTimeItemTime'", TextView.class);
    target.tv_rv_status_one=Utils.findRequiredViewAsType(source, R.id.tv_rv_status_one, "field 'tv_rv_status_one'", TextView.class);
    target.tv_rv_status_two=Utils.findRequiredViewAsType(source, R.id.tv_rv_status_two, "field 'tv_rv_status_two'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousDoctorInfoTimeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFamousDoctorInfoTimeItemTime = null;
    target.tv_rv_status_one=null;
    target.tv_rv_status_two=null;
  }
}
