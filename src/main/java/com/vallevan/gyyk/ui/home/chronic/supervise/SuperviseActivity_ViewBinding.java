/*
 * Looks up the six menu views of SuperviseActivity by ID, stores them in its fields, and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, and
 * unbind may be called only once.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class SuperviseActivity_ViewBinding implements Unbinder {
  private SuperviseActivity target;

  @UiThread
  public SuperviseActivity_ViewBinding(SuperviseActivity target) {
    // The decor view spans the whole window, so the activity's layout must already be set before
    // this runs, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseActivity_ViewBinding(SuperviseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not found under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.rlSuperviseMyCase = Utils.findRequiredViewAsType(source, R.id.rl_supervise_my_case, "field 'rlSuperviseMyCase'", RelativeLayout.class);
    target.rlSuperviseMyIndex = Utils.findRequiredViewAsType(source, R.id.rl_supervise_my_index, "field 'rlSuperviseMyIndex'", RelativeLayout.class);
    target.tvSuperviseButler = Utils.findRequiredViewAsType(source, R.id.tv_supervise_butler, "field 'tvSuperviseButler'", TextView.class);
    target.rlSuperviseMyPlan = Utils.findRequiredViewAsType(source, R.id.rl_supervise_my_plan, "field 'rlSuperviseMyPlan'", RelativeLayout.class);
    target.rlSuperviseMyAppointment = Utils.findRequiredViewAsType(source, R.id.rl_supervise_my_appointment, "field 'rlSuperviseMyAppointment'", RelativeLayout.class);
    target.rlSuperviseMyPrescription = Utils.findRequiredViewAsType(source, R.id.rl_supervise_my_prescription, "field 'rlSuperviseMyPrescription'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseActivity target = this.target;
    // A second unbind call throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each view field so the activity no
    // longer holds the views.
    this.target = null;

    target.rlSuperviseMyCase = null;
    target.rlSuperviseMyIndex = null;
    target.tvSuperviseButler = null;
    target.rlSuperviseMyPlan = null;
    target.rlSuperviseMyAppointment = null;
    target.rlSuperviseMyPrescription = null;
  }
}
