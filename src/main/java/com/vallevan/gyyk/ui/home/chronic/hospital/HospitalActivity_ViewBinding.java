/*
 * Connects HospitalActivity's annotated fields to the views in its layout and later disconnects
 * them. A constructor looks up each view by id under a root view and stores it in the matching
 * field of the activity. The unbind method clears the same fields and the stored activity
 * reference, and it can be called only once per binding object. The field list must stay in step
 * with the @BindView annotations in HospitalActivity and the ids in its layout.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class HospitalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; null marks that unbind has already run.
   */
  private HospitalActivity target;

  @UiThread
  public HospitalActivity_ViewBinding(HospitalActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalActivity_ViewBinding(HospitalActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing under source or the view is
    // not of the given class; the quoted field name appears in that error message.
    target.rlHospitalHospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital_hospital, "field 'rlHospitalHospital'", RelativeLayout.class);
    target.tvHospitalDetection = Utils.findRequiredViewAsType(source, R.id.tv_hospital_detection, "field 'tvHospitalDetection'", TextView.class);
    target.tvHospitalDoctors = Utils.findRequiredViewAsType(source, R.id.tv_hospital_doctors, "field 'tvHospitalDoctors'", TextView.class);
    target.tvHospitalPhysiotherapy = Utils.findRequiredViewAsType(source, R.id.tv_hospital_physiotherapy, "field 'tvHospitalPhysiotherapy'", TextView.class);
    target.tvHospitalReimbursement = Utils.findRequiredViewAsType(source, R.id.tv_hospital_reimbursement, "field 'tvHospitalReimbursement'", TextView.class);
    target.tvHospitalGate = Utils.findRequiredViewAsType(source, R.id.tv_hospital_gate, "field 'tvHospitalGate'", TextView.class);
    target.rlHospitalNutrition = Utils.findRequiredViewAsType(source, R.id.rl_hospital_nutrition, "field 'rlHospitalNutrition'", RelativeLayout.class);
    target.llHospitalVisit = Utils.findRequiredViewAsType(source, R.id.ll_hospital_visit, "field 'llHospitalVisit'", LinearLayout.class);
    target.llHospitalManagement = Utils.findRequiredViewAsType(source, R.id.ll_hospital_management, "field 'llHospitalManagement'", LinearLayout.class);
    target.llHospitalDepartment = Utils.findRequiredViewAsType(source, R.id.ll_hospital_department, "field 'llHospitalDepartment'", LinearLayout.class);
    target.llHospitalAnnouncement = Utils.findRequiredViewAsType(source, R.id.ll_hospital_announcement, "field 'llHospitalAnnouncement'", LinearLayout.class);
    target.ivHospitalHospitalBg = Utils.findRequiredViewAsType(source, R.id.iv_hospital_hospital_bg, "field 'ivHospitalHospitalBg'", RoundedImageView.class);
    target.ivHospitalNutritionBg = Utils.findRequiredViewAsType(source, R.id.iv_hospital_nutrition_bg, "field 'ivHospitalNutritionBg'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the activity
    // once unbind returns.
    this.target = null;

    // Setting each field to null drops the activity's references to its views after unbinding.
    target.rlHospitalHospital = null;
    target.tvHospitalDetection = null;
    target.tvHospitalDoctors = null;
    target.tvHospitalPhysiotherapy = null;
    target.tvHospitalReimbursement = null;
    target.tvHospitalGate = null;
    target.rlHospitalNutrition = null;
    target.llHospitalVisit = null;
    target.llHospitalManagement = null;
    target.llHospitalDepartment = null;
    target.llHospitalAnnouncement = null;
    target.ivHospitalHospitalBg = null;
    target.ivHospitalNutritionBg = null;
  }
}
