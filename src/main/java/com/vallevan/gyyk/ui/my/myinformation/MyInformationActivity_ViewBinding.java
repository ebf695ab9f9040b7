/*
 * Binds MyInformationActivity's annotated view fields to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * the layout is set; the two-argument form takes any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is absent or its view has the wrong type.
 * unbind nulls every field and may run only once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.vallevan.gyyk.ui.my.myinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error findRequiredViewAsType raises, so a layout
    // mismatch points at the right member.
    target.ivModifyInformationAvatar = Utils.findRequiredViewAsType(source, R.id.iv_modify_information_avatar, "field 'ivModifyInformationAvatar'", CircleImageView.class);
    target.tvModifyInformationIdCard = Utils.findRequiredViewAsType(source, R.id.tv_modify_information_id_card, "field 'tvModifyInformationIdCard'", TextView.class);
    target.tvModifyInformationName = Utils.findRequiredViewAsType(source, R.id.tv_modify_information_name, "field 'tvModifyInformationName'", TextView.class);
    target.tvModifyInformationSex = Utils.findRequiredViewAsType(source, R.id.tv_modify_information_sex, "field 'tvModifyInformationSex'", TextView.class);
    target.tvModifyInformationAge = Utils.findRequiredViewAsType(source, R.id.tv_modify_information_age, "field 'tvModifyInformationAge'", TextView.class);
    target.tvModifyInformationHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_modify_information_home_address, "field 'tvModifyInformationHomeAddress'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.tv_save_myinfo, "field 'saveButton'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.tv_modify_information_phone = Utils.findRequiredViewAsType(source, R.id.tv_modify_information_phone, "field 'tv_modify_information_phone'", TextView.class);
    target.rl_title_bar_layout_myinfo = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_layout_myinfo, "field 'rl_title_bar_layout_myinfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views is what lets a repeated unbind be detected.
    this.target = null;

    target.ivModifyInformationAvatar = null;
    target.tvModifyInformationIdCard = null;
    target.tvModifyInformationName = null;
    target.tvModifyInformationSex = null;
    target.tvModifyInformationAge = null;
    target.tvModifyInformationHomeAddress = null;
    target.saveButton = null;
    target.tv_back = null;
    target.tv_modify_information_phone = null;
    target.rl_title_bar_layout_myinfo = null;
  }
}
