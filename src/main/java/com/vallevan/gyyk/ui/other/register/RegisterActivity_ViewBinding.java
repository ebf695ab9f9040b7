/*
 * Connects the ten registration widgets to RegisterActivity's fields by id and resets them on
 * unbind. The one-argument constructor searches the activity window's decor view. The two-argument
 * form accepts any root view, so the same binding can run against another container that holds
 * these ids.
 */
package com.vallevan.gyyk.ui.other.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.TimeButton;

import lib.ubiznet.et.base.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound and becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another type makes the constructor fail
    // with an exception naming the field in quotes, and the fields after it stay unassigned.
    target.ivRegisterBlack = Utils.findRequiredViewAsType(source, R.id.iv_register_black, "field 'ivRegisterBlack'", ImageView.class);
    target.tvRegisterLogin = Utils.findRequiredViewAsType(source, R.id.tv_register_login, "field 'tvRegisterLogin'", TextView.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", ClearEditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", ClearEditText.class);
    target.tbRegisterGetCode = Utils.findRequiredViewAsType(source, R.id.tb_register_get_code, "field 'tbRegisterGetCode'", TimeButton.class);
    target.etRegisterReferee = Utils.findRequiredViewAsType(source, R.id.et_register_referee, "field 'etRegisterReferee'", ClearEditText.class);
    target.tvRegisterRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_register, "field 'tvRegisterRegister'", TextView.class);
    target.tvRegisterPromise = Utils.findRequiredViewAsType(source, R.id.tv_register_promise, "field 'tvRegisterPromise'", TextView.class);
    target.etRegisterHealthHousekeeper = Utils.findRequiredViewAsType(source, R.id.et_register_health_housekeeper, "field 'etRegisterHealthHousekeeper'", ClearEditText.class);
    target.ivRegisterPromise = Utils.findRequiredViewAsType(source, R.id.iv_register_promise, "field 'ivRegisterPromise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call reaches the check above and throws.
    this.target = null;

    // Each field the constructor assigned is set back to null, so the activity no longer holds
    // references to its views.
    target.ivRegisterBlack = null;
    target.tvRegisterLogin = null;
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.tbRegisterGetCode = null;
    target.etRegisterReferee = null;
    target.tvRegisterRegister = null;
    target.tvRegisterPromise = null;
    target.etRegisterHealthHousekeeper = null;
    target.ivRegisterPromise = null;
  }
}
