/*
 * Connects the activity's rvDiagnosisList field to the RecyclerView with id rv_diagnosis_list, and
 * clears that field again on unbind.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class DiagnosisActivity_ViewBinding implements Unbinder {
  private DiagnosisActivity target;

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target, View source) {
    this.target = target;

    target.rvDiagnosisList = Utils.findRequiredViewAsType(source, R.id.rv_diagnosis_list, "field 'rvDiagnosisList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target was cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiagnosisList = null;
  }
}
