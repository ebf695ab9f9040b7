/*
 * Binds the seven fields of a MineDoctorAdapter row holder to views found by id: five display
 * views and two clickable RelativeLayout areas. It clears all seven on unbind, which can run only
 * once.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineDoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MineDoctorAdapter.MyViewHolder target;

  @UiThread
  public MineDoctorAdapter$MyViewHolder_ViewBinding(MineDoctorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The avatar id must refer to a CircleImageView. A missing id or a different view type makes
    // the lookup throw, with the field name in the message.
    target.iv_rv_mine_doctor_img = Utils.findRequiredViewAsType(source, R.id.iv_rv_mine_doctor_img, "field 'iv_rv_mine_doctor_img'", CircleImageView.class);
    target.tv_rv_mine_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_doctor_name, "field 'tv_rv_mine_doctor_name'", TextView.class);
    target.tv_rv_mine_doctor_title = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_doctor_title, "field 'tv_rv_mine_doctor_title'", TextView.class);
    target.tv_rv_mine_doctor_intro = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_doctor_intro, "field 'tv_rv_mine_doctor_intro'", TextView.class);
    target.tv_rv_mine_doctor_field = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_doctor_field, "field 'tv_rv_mine_doctor_field'", TextView.class);
    // These two containers receive the click listeners that MineDoctorAdapter sets on each bind:
    // one calls onDoctor and the other calls onDoctorYuYue.
    target.rl_rv_mine_doctor_follow = Utils.findRequiredViewAsType(source, R.id.rl_rv_mine_doctor_follow, "field 'rl_rv_mine_doctor_follow'", RelativeLayout.class);
    target.rl_menzhen_yuyue = Utils.findRequiredViewAsType(source, R.id.rl_menzhen_yuyue, "field 'rl_menzhen_yuyue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDoctorAdapter.MyViewHolder target = this.target;
    // After the first call, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.iv_rv_mine_doctor_img = null;
    target.tv_rv_mine_doctor_name = null;
    target.tv_rv_mine_doctor_title = null;
    target.tv_rv_mine_doctor_intro = null;
    target.tv_rv_mine_doctor_field = null;
    target.rl_rv_mine_doctor_follow = null;
    target.rl_menzhen_yuyue = null;
  }
}
