/*
 * Binds the seven view fields of a DateSearchDoctorAdapter row holder to views found by id in the
 * row, and clears them again on unbind. The constructor fills every field in one pass. unbind can
 * run only once, and after it the holder's fields are null.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DateSearchDoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private DateSearchDoctorAdapter.MyViewHolder target;

  @UiThread
  public DateSearchDoctorAdapter$MyViewHolder_ViewBinding(DateSearchDoctorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. The quoted field
    // name appears only in the exception thrown when the id is absent or the view has another
    // type, so a layout missing any of these ids fails here.
    target.iv_famous_doctor_list_item_avatar = Utils.findRequiredViewAsType(source, R.id.iv_famous_doctor_list_item_avatar, "field 'iv_famous_doctor_list_item_avatar'", CircleImageView.class);
    target.iv_famous_doctor_list_item_sex = Utils.findRequiredViewAsType(source, R.id.iv_famous_doctor_list_item_sex, "field 'iv_famous_doctor_list_item_sex'", ImageView.class);
    target.tv_famous_doctor_list_item_name = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_list_item_name, "field 'tv_famous_doctor_list_item_name'", TextView.class);
    target.tv_famous_doctor_list_item_depName = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_list_item_depName, "field 'tv_famous_doctor_list_item_depName'", TextView.class);
    target.tv_famous_doctor_list_item_position = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_list_item_position, "field 'tv_famous_doctor_list_item_position'", TextView.class);
    target.tv_famous_doctor_list_item_primary = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_list_item_primary, "field 'tv_famous_doctor_list_item_primary'", TextView.class);
    target.ll_rv_date_search_doctor_info = Utils.findRequiredViewAsType(source, R.id.ll_rv_date_search_doctor_info, "field 'll_rv_date_search_doctor_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSearchDoctorAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.iv_famous_doctor_list_item_avatar = null;
    target.iv_famous_doctor_list_item_sex = null;
    target.tv_famous_doctor_list_item_name = null;
    target.tv_famous_doctor_list_item_depName = null;
    target.tv_famous_doctor_list_item_position = null;
    target.tv_famous_doctor_list_item_primary = null;
    target.ll_rv_date_search_doctor_info = null;
  }
}
