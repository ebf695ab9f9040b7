/*
 * Connects the success dialog's two view fields to views looked up by id in the inflated layout,
 * and clears them again on unbind. The constructor must run on the UI thread after inflation, and
 * unbind may run only once.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class ExchangeSuccessDialog_ViewBinding implements Unbinder {
  private ExchangeSuccessDialog target;

  @UiThread
  public ExchangeSuccessDialog_ViewBinding(ExchangeSuccessDialog target, View source) {
    this.target = target;

      // Each lookup throws an exception naming the field if the id is missing or the view is not
      // of the expected class.
      target.rl_dialog_pay_success_cancel = Utils.findRequiredViewAsType(source, R.id.rl_dialog_pay_success_cancel, "field 'rl_dialog_pay_success_cancel'", RelativeLayout.class);
      target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeSuccessDialog target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.rl_dialog_pay_success_cancel = null;
      target.tv_dialog_title = null;
  }
}
