/*
 * Finds the single title TextView of one child cell in the grouped list and stores it on
 * GeneralDoctorAdapter.ViewHolder. unbind nulls that field and refuses to run twice. Binding
 * happens when the holder's constructor calls ButterKnife.bind.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class GeneralDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeneralDoctorAdapter.ViewHolder target;

  @UiThread
  public GeneralDoctorAdapter$ViewHolder_ViewBinding(GeneralDoctorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the cell has no TextView with this id.
    target.tvTreatmentItemItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_treatment_item_item_title, "field 'tvTreatmentItemItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralDoctorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTreatmentItemItemTitle = null;
  }
}
