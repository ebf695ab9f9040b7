/*
 * Finds the time TextView of a SubscribeTimeAdapter.ViewHolder in its row view and stores it on
 * the holder, and unbind clears it again.
 */
package com.vallevan.gyyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class SubscribeTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeTimeAdapter.ViewHolder target;

  @UiThread
  public SubscribeTimeAdapter$ViewHolder_ViewBinding(SubscribeTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife throws if the row lacks this id or the view is not a TextView.
    target.tvSubscribeStatusTimeItemTime = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_status_time_item_time, "field 'tvSubscribeStatusTimeItemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeTimeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubscribeStatusTimeItemTime = null;
  }
}
