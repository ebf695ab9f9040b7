/*
 * Connects MyAppointmentInfoActivity's ten annotated view fields to the views in its layout, and
 * clears them again later. The constructor looks up each field by id in the source view and casts
 * it. findRequiredViewAsType throws an exception naming the field when a view is missing or of
 * another type, so layout ids and field types must match. unbind then nulls every field and
 * forgets the activity.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MyAppointmentInfoActivity_ViewBinding implements Unbinder {
  private MyAppointmentInfoActivity target;

  @UiThread
  public MyAppointmentInfoActivity_ViewBinding(MyAppointmentInfoActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmentInfoActivity_ViewBinding(MyAppointmentInfoActivity target, View source) {
    this.target = target;

    target.tvMyAppointmentInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_time, "field 'tvMyAppointmentInfoTime'", TextView.class);
    target.tvMyAppointmentInfoVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_visit_time, "field 'tvMyAppointmentInfoVisitTime'", TextView.class);
    target.tvMyAppointmentInfoName = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_name, "field 'tvMyAppointmentInfoName'", TextView.class);
    target.tvMyAppointmentInfoTelephone = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_telephone, "field 'tvMyAppointmentInfoTelephone'", TextView.class);
    target.tvMyAppointmentInfoPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_price, "field 'tvMyAppointmentInfoPrice'", TextView.class);
    target.tvMyAppointmentInfoState = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_state, "field 'tvMyAppointmentInfoState'", TextView.class);
    target.tvMyAppointmentInfoPay = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_pay, "field 'tvMyAppointmentInfoPay'", TextView.class);
    target.tvMyAppointmentInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_title, "field 'tvMyAppointmentInfoTitle'", TextView.class);
    target.ivMyAppointmentInfoState = Utils.findRequiredViewAsType(source, R.id.iv_my_appointment_info_state, "field 'ivMyAppointmentInfoState'", ImageView.class);
    target.tvMyAppointmentInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment_info_phone, "field 'tvMyAppointmentInfoPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentInfoActivity target = this.target;
    // A second unbind throws instead of running twice, because target is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind fails.
    target.tvMyAppointmentInfoTime = null;
    target.tvMyAppointmentInfoVisitTime = null;
    target.tvMyAppointmentInfoName = null;
    target.tvMyAppointmentInfoTelephone = null;
    target.tvMyAppointmentInfoPrice = null;
    target.tvMyAppointmentInfoState = null;
    target.tvMyAppointmentInfoPay = null;
    target.tvMyAppointmentInfoTitle = null;
    target.ivMyAppointmentInfoState = null;
    target.tvMyAppointmentInfoPhone = null;
  }
}
