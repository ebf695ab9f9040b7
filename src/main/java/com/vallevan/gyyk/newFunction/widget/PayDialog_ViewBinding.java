/*
 * Fills the payment sheet's sixteen view fields from the inflated layout and empties them again on
 * unbind. The constructor looks each view up by id and checks its class; unbind then releases the
 * target and every field so none of the sheet's fields keep a reference to a view afterwards.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.vallevan.gyyk.R;

/**
 * Holds the sheet being bound; it is non-null from construction until the first unbind.
 */
public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target, View source) {
    // Must run on the UI thread after inflation, since each lookup searches the given source view.
    this.target = target;

      // Each lookup throws with a message naming the field when the id is absent from the layout
      // or the view has another class, so a layout change that drops or retypes one of these views
      // fails here rather than later at use.
      target.drugs_layout = Utils.findRequiredViewAsType(source, R.id.drugs_layout, "field 'drugs_layout'", LinearLayout.class);
      target.ll_dialog_pay_wechat = Utils.findRequiredViewAsType(source, R.id.ll_dialog_pay_wechat, "field 'll_dialog_pay_wechat'", LinearLayout.class);
      target.ll_dialog_pay_offline = Utils.findRequiredViewAsType(source, R.id.ll_dialog_pay_offline, "field 'll_dialog_pay_offline'", LinearLayout.class);
      target.tv_dialog_pay_cancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_pay_cancel, "field 'tv_dialog_pay_cancel'", TextView.class);
      target.rg_dialog_pay = Utils.findRequiredViewAsType(source, R.id.rg_dialog_pay, "field 'rg_dialog_pay'", RadioGroup.class);
      target.rg_dialog_pay_drugs = Utils.findRequiredViewAsType(source, R.id.rg_dialog_pay_drugs, "field 'rg_dialog_pay_drugs'", RadioGroup.class);
      target.et_dialog_pay_name = Utils.findRequiredViewAsType(source, R.id.et_dialog_pay_name, "field 'et_dialog_pay_name'", EditText.class);
      target.et_dialog_pay_phone = Utils.findRequiredViewAsType(source, R.id.et_dialog_pay_phone, "field 'et_dialog_pay_phone'", EditText.class);
      target.et_dialog_pay_address = Utils.findRequiredViewAsType(source, R.id.et_dialog_pay_address, "field 'et_dialog_pay_address'", EditText.class);
      target.tv_dialog_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_dialog_pay_money, "field 'tv_dialog_pay_money'", TextView.class);
      target.ll_dialog_pay_info = Utils.findRequiredViewAsType(source, R.id.ll_dialog_pay_info, "field 'll_dialog_pay_info'", LinearLayout.class);
      target.tv_dialog_hint = Utils.findRequiredViewAsType(source, R.id.tv_dialog_hint, "field 'tv_dialog_hint'", TextView.class);
      // The countdown is checked against the CountdownView class, so the layout must declare that
      // widget rather than a plain view.
      target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
      target.countdownLayout = Utils.findRequiredViewAsType(source, R.id.countdownLayout, "field 'countdownLayout'", LinearLayout.class);
      target.tv_qy_address = Utils.findRequiredViewAsType(source, R.id.tv_qy_address, "field 'tv_qy_address'", TextView.class);
      // ll_countdown_time_layout_2 is bound as a TextView despite its name; the field's declared
      // type in the sheet must match this class.
      target.ll_countdown_time_layout_2 = Utils.findRequiredViewAsType(source, R.id.ll_countdown_time_layout_2, "field 'll_countdown_time_layout_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // A second unbind throws IllegalStateException, because the first one has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      // Every field set in the constructor is nulled here; a view field added to the constructor
      // needs a matching line in this list.
      target.drugs_layout = null;
      target.ll_dialog_pay_wechat = null;
      target.ll_dialog_pay_offline = null;
      target.tv_dialog_pay_cancel = null;
      target.rg_dialog_pay = null;
      target.rg_dialog_pay_drugs = null;
      target.et_dialog_pay_name = null;
      target.et_dialog_pay_phone = null;
      target.et_dialog_pay_address = null;
      target.tv_dialog_pay_money = null;
      target.ll_dialog_pay_info = null;
      target.tv_dialog_hint = null;
      target.countdownView = null;
      target.countdownLayout = null;
      target.tv_qy_address = null;
      target.ll_countdown_time_layout_2 = null;
  }
}
