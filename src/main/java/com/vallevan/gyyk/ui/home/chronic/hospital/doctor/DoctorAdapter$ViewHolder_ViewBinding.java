/*
 * Looks up the icon, title and container of one featured-grid cell inside that cell's view and
 * stores them on DoctorAdapter.ViewHolder. unbind clears the same three fields.
 * DoctorAdapter.ViewHolder starts this through ButterKnife.bind in its constructor.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class DoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoctorAdapter.ViewHolder target;

  @UiThread
  public DoctorAdapter$ViewHolder_ViewBinding(DoctorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups start from the cell view passed in, so these ids are searched only within that one
    // cell.
    target.ivTreatmentItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_treatment_item_icon, "field 'ivTreatmentItemIcon'", ImageView.class);
    target.tvTreatmentItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_treatment_item_title, "field 'tvTreatmentItemTitle'", TextView.class);
    target.llTreatmentItem = Utils.findRequiredViewAsType(source, R.id.ll_treatment_item, "field 'llTreatmentItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTreatmentItemIcon = null;
    target.tvTreatmentItemTitle = null;
    target.llTreatmentItem = null;
  }
}
