/*
 * Assigns CustomPopupWindow's rv_pop_win_list field from the view with that id under a given root
 * view, and sets it back to null on unbind.
 */
package com.vallevan.gyyk.newFunction.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class CustomPopupWindow_ViewBinding implements Unbinder {
  private CustomPopupWindow target;

  @UiThread
  public CustomPopupWindow_ViewBinding(CustomPopupWindow target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a RecyclerView; the message names the
    // field.
    target.rv_pop_win_list = Utils.findRequiredViewAsType(source, R.id.rv_pop_win_list, "field 'rv_pop_win_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPopupWindow target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pop_win_list = null;
  }
}
