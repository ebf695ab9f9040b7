/*
 * Binds the activity's three password fields, submit button and three eye icons into its fields,
 * and nulls them again on unbind. Lookups are required, so a missing id or a wrong view type
 * throws at bind time.
 */
package com.vallevan.gyyk.ui.my.modifypwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.view.ClearEditText;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.etPwdOriginalPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd_original_password, "field 'etPwdOriginalPassword'", ClearEditText.class);
    target.etPwdNewPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_password, "field 'etPwdNewPassword'", ClearEditText.class);
    target.etPwdConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm_password, "field 'etPwdConfirmPassword'", ClearEditText.class);
    target.tvPwdSubmit = Utils.findRequiredViewAsType(source, R.id.tv_pwd_submit, "field 'tvPwdSubmit'", TextView.class);
    target.ivPwdOriginalPasswordEye = Utils.findRequiredViewAsType(source, R.id.iv_pwd_original_password_eye, "field 'ivPwdOriginalPasswordEye'", ImageView.class);
    target.ivPwdNewPasswordEye = Utils.findRequiredViewAsType(source, R.id.iv_pwd_new_password_eye, "field 'ivPwdNewPasswordEye'", ImageView.class);
    // All seven views are bound before the constructor returns, so the activity can use any of
    // them right after binding.
    target.ivPwdConfirmPasswordEye = Utils.findRequiredViewAsType(source, R.id.iv_pwd_confirm_password_eye, "field 'ivPwdConfirmPasswordEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Guards against a double unbind: the target is cleared on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views after unbinding.
    target.etPwdOriginalPassword = null;
    target.etPwdNewPassword = null;
    target.etPwdConfirmPassword = null;
    target.tvPwdSubmit = null;
    target.ivPwdOriginalPasswordEye = null;
    target.ivPwdNewPasswordEye = null;
    target.ivPwdConfirmPasswordEye = null;
  }
}
