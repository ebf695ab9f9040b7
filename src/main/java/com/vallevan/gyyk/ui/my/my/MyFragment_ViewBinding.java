/*
 * Connects MyFragment's view fields to its inflated layout. The constructor looks up each resource
 * id in the source view and assigns the view, cast to the field's type, and unbind later clears
 * them. The two calls pair as one construction followed by one unbind. The target reference is the
 * state that marks whether the bindings are still live.
 */
package com.vallevan.gyyk.ui.my.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null, and that makes a second unbind
   * throw.
   */
  private MyFragment target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws when an id is absent from source or
   * the view is not of the requested class, naming the field from the string argument, so a layout
   * missing any of these twenty ids cannot bind.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message, so it should match the field assigned on
    // the same line.
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", CircleImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyAge = Utils.findRequiredViewAsType(source, R.id.tv_my_age, "field 'tvMyAge'", TextView.class);
    target.tvMyMyFiles = Utils.findRequiredViewAsType(source, R.id.tv_my_my_files, "field 'tvMyMyFiles'", TextView.class);
    target.tvMyFamilyMembershipArchives = Utils.findRequiredViewAsType(source, R.id.tv_my_family_membership_archives, "field 'tvMyFamilyMembershipArchives'", TextView.class);
    target.tvMyMyDoctor = Utils.findRequiredViewAsType(source, R.id.tv_my_my_doctor, "field 'tvMyMyDoctor'", TextView.class);
    target.tvMyMyAppointment = Utils.findRequiredViewAsType(source, R.id.tv_my_my_appointment, "field 'tvMyMyAppointment'", TextView.class);
    target.tvMyPasswordManagement = Utils.findRequiredViewAsType(source, R.id.tv_my_password_management, "field 'tvMyPasswordManagement'", TextView.class);
    target.ivMySetUp = Utils.findRequiredViewAsType(source, R.id.iv_my_set_up, "field 'ivMySetUp'", ImageView.class);
    target.tvMyShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_my_share_friends, "field 'tvMyShareFriends'", TextView.class);
    target.tv_my_coupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tv_my_coupon'", TextView.class);
    target.tv_my_msg = Utils.findRequiredViewAsType(source, R.id.tv_my_msg, "field 'tv_my_msg'", TextView.class);
    target.myinfo_layout = Utils.findRequiredViewAsType(source, R.id.myinfo_layout, "field 'myinfo_layout'", ConstraintLayout.class);
    target.layout_account_management = Utils.findRequiredViewAsType(source, R.id.layout_account_management, "field 'layout_account_management'", ConstraintLayout.class);
    target.rl_title_bar_layout_mine = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_layout_mine, "field 'rl_title_bar_layout_mine'", RelativeLayout.class);
    target.layout_my_appointment = Utils.findRequiredViewAsType(source, R.id.layout_my_appointment, "field 'layout_my_appointment'", ConstraintLayout.class);
    target.layout_share_friends = Utils.findRequiredViewAsType(source, R.id.layout_share_friends, "field 'layout_share_friends'", ConstraintLayout.class);
    target.layout_my_family_file = Utils.findRequiredViewAsType(source, R.id.layout_my_family_file, "field 'layout_my_family_file'", ConstraintLayout.class);
    target.layout_my_bingli = Utils.findRequiredViewAsType(source, R.id.layout_my_bingli, "field 'layout_my_bingli'", ConstraintLayout.class);
    target.layout_my_kefu = Utils.findRequiredViewAsType(source, R.id.layout_my_kefu, "field 'layout_my_kefu'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twenty fields the constructor set, in the same order, so a field added to
    // the constructor needs a matching line here.
    target.ivMyAvatar = null;
    target.tvMyName = null;
    target.tvMyAge = null;
    target.tvMyMyFiles = null;
    target.tvMyFamilyMembershipArchives = null;
    target.tvMyMyDoctor = null;
    target.tvMyMyAppointment = null;
    target.tvMyPasswordManagement = null;
    target.ivMySetUp = null;
    target.tvMyShareFriends = null;
    target.tv_my_coupon = null;
    target.tv_my_msg = null;
    target.myinfo_layout = null;
    target.layout_account_management = null;
    target.rl_title_bar_layout_mine = null;
    target.layout_my_appointment = null;
    target.layout_share_friends = null;
    target.layout_my_family_file = null;
    target.layout_my_bingli = null;
    target.layout_my_kefu = null;
  }
}
