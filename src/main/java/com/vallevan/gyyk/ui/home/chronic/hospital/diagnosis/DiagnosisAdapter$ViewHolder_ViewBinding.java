/*
 * Fills the three view fields of a DiagnosisAdapter row holder by id and type from its item view,
 * and nulls them again on unbind. The holder's constructor triggers this through ButterKnife.bind.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class DiagnosisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiagnosisAdapter.ViewHolder target;

  @UiThread
  public DiagnosisAdapter$ViewHolder_ViewBinding(DiagnosisAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so
    // item_treatment must contain all three views with matching types.
    target.ivTreatmentItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_treatment_item_icon, "field 'ivTreatmentItemIcon'", ImageView.class);
    target.tvTreatmentItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_treatment_item_title, "field 'tvTreatmentItemTitle'", TextView.class);
    target.llTreatmentItem = Utils.findRequiredViewAsType(source, R.id.ll_treatment_item, "field 'llTreatmentItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisAdapter.ViewHolder target = this.target;
    // The target is set to null before its fields are cleared, so a repeated call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTreatmentItemIcon = null;
    target.tvTreatmentItemTitle = null;
    target.llTreatmentItem = null;
  }
}
