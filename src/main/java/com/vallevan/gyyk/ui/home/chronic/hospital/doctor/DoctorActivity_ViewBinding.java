/*
 * Connects DoctorActivity's three view fields to views found by id, and later clears them. The
 * one-argument constructor searches the activity window's decor view. unbind nulls the fields and
 * can run only once per instance.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class DoctorActivity_ViewBinding implements Unbinder {
  private DoctorActivity target;

  @UiThread
  public DoctorActivity_ViewBinding(DoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorActivity_ViewBinding(DoctorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.rvDoctorCharacteristic = Utils.findRequiredViewAsType(source, R.id.rv_doctor_characteristic, "field 'rvDoctorCharacteristic'", RecyclerView.class);
    target.llTreatmentDoctors = Utils.findRequiredViewAsType(source, R.id.ll_treatment_doctors, "field 'llTreatmentDoctors'", LinearLayout.class);
    target.rvDoctorGeneral = Utils.findRequiredViewAsType(source, R.id.rv_doctor_general, "field 'rvDoctorGeneral'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoctorCharacteristic = null;
    target.llTreatmentDoctors = null;
    target.rvDoctorGeneral = null;
  }
}
