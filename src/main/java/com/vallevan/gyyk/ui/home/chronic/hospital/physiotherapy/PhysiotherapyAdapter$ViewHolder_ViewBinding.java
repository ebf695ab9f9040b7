/*
 * Fills the icon, title and container fields of a PhysiotherapyAdapter row holder from the row
 * view, and clears them on unbind. The holder's constructor calls ButterKnife.bind with its item
 * view, which is how this binder is reached.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PhysiotherapyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhysiotherapyAdapter.ViewHolder target;

  @UiThread
  public PhysiotherapyAdapter$ViewHolder_ViewBinding(PhysiotherapyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // An id missing from the row layout, or a view of another class, makes the lookup throw with
    // the quoted field name.
    target.ivTreatmentItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_treatment_item_icon, "field 'ivTreatmentItemIcon'", ImageView.class);
    target.tvTreatmentItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_treatment_item_title, "field 'tvTreatmentItemTitle'", TextView.class);
    target.llTreatmentItem = Utils.findRequiredViewAsType(source, R.id.ll_treatment_item, "field 'llTreatmentItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysiotherapyAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTreatmentItemIcon = null;
    target.tvTreatmentItemTitle = null;
    target.llTreatmentItem = null;
  }
}
