/*
 * Assigns AskSelectDialog's rv_dialog_ask_select field from the view with that id under a given
 * root view, and sets it back to null on unbind.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class AskSelectDialog_ViewBinding implements Unbinder {
  private AskSelectDialog target;

  @UiThread
  public AskSelectDialog_ViewBinding(AskSelectDialog target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a RecyclerView; the message names the
    // field.
    target.rv_dialog_ask_select = Utils.findRequiredViewAsType(source, R.id.rv_dialog_ask_select, "field 'rv_dialog_ask_select'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskSelectDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dialog_ask_select = null;
  }
}
