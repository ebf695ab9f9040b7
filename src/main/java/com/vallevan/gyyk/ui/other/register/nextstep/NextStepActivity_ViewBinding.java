/*
 * Binds the views of NextStepActivity's layout to its annotated fields and clears them again. The
 * one-argument constructor searches under the window's decor view, and the two-argument one under
 * any given root. Each Utils.findRequiredViewAsType lookup must find the id with the stated type,
 * and the quoted field name in its message shows which field failed. unbind may be called once: it
 * drops the activity reference and nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.vallevan.gyyk.ui.other.register.nextstep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.TimeButton;

import lib.ubiznet.et.base.view.ClearEditText;

public class NextStepActivity_ViewBinding implements Unbinder {
  private NextStepActivity target;

  @UiThread
  public NextStepActivity_ViewBinding(NextStepActivity target) {
    // Searching the decor view finds ids anywhere in the activity's window, so the content view
    // must already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NextStepActivity_ViewBinding(NextStepActivity target, View source) {
    this.target = target;

    target.etForgetPasswordPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_password_phone, "field 'etForgetPasswordPhone'", ClearEditText.class);
    target.etForgetPasswordCode = Utils.findRequiredViewAsType(source, R.id.et_forget_password_code, "field 'etForgetPasswordCode'", ClearEditText.class);
    target.tbForgetPasswordGetCode = Utils.findRequiredViewAsType(source, R.id.tb_forget_password_get_code, "field 'tbForgetPasswordGetCode'", TimeButton.class);
    target.llForgetPasswordCode = Utils.findRequiredViewAsType(source, R.id.ll_forget_password_code, "field 'llForgetPasswordCode'", LinearLayout.class);
    target.etForgetPasswordPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_password_pwd, "field 'etForgetPasswordPwd'", ClearEditText.class);
    target.etForgetPasswordConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_password_confirm_pwd, "field 'etForgetPasswordConfirmPwd'", ClearEditText.class);
    target.tvForgetPasswordSure = Utils.findRequiredViewAsType(source, R.id.tv_forget_password_sure, "field 'tvForgetPasswordSure'", TextView.class);
    target.ivForgetPasswordPwdEye = Utils.findRequiredViewAsType(source, R.id.iv_forget_password_pwd_eye, "field 'ivForgetPasswordPwdEye'", ImageView.class);
    target.ivForgetPasswordConfirmEye = Utils.findRequiredViewAsType(source, R.id.iv_forget_password_confirm_eye, "field 'ivForgetPasswordConfirmEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextStepActivity target = this.target;
    // target is cleared before the fields are nulled, so any later unbind fails fast with this
    // exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the views can be collected, and any use of these fields in the activity gives a
    // NullPointerException.
    target.etForgetPasswordPhone = null;
    target.etForgetPasswordCode = null;
    target.tbForgetPasswordGetCode = null;
    target.llForgetPasswordCode = null;
    target.etForgetPasswordPwd = null;
    target.etForgetPasswordConfirmPwd = null;
    target.tvForgetPasswordSure = null;
    target.ivForgetPasswordPwdEye = null;
    target.ivForgetPasswordConfirmEye = null;
  }
}
