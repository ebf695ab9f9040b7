/*
 * Fills MineMessageActivity's refresh layout and list fields by id from the given root view.
 * unbind nulls them so the screen keeps no views afterwards, and unbinding twice throws.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MineMessageActivity_ViewBinding implements Unbinder {
  private MineMessageActivity target;

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    // Binding from the decor view needs the content layout to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target, View source) {
    this.target = target;

    target.srlMineMessage = Utils.findRequiredViewAsType(source, R.id.srl_mine_message, "field 'srlMineMessage'", SwipeRefreshLayout.class);
    target.rvMineMessageList = Utils.findRequiredViewAsType(source, R.id.rv_mine_message_list, "field 'rvMineMessageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any repeated call.
    this.target = null;

    target.srlMineMessage = null;
    target.rvMineMessageList = null;
  }
}
