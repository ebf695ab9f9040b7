/*
 * Binds PhysiotherapyActivity's grid RecyclerView by id and clears it on unbind. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PhysiotherapyActivity_ViewBinding implements Unbinder {
  private PhysiotherapyActivity target;

  @UiThread
  public PhysiotherapyActivity_ViewBinding(PhysiotherapyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysiotherapyActivity_ViewBinding(PhysiotherapyActivity target, View source) {
    this.target = target;

    target.rvDiagnosisList = Utils.findRequiredViewAsType(source, R.id.rv_diagnosis_list, "field 'rvDiagnosisList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysiotherapyActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiagnosisList = null;
  }
}
