/*
 * Binds the two views of one grid cell to a ViewHolder. The name TextView and the add LinearLayout
 * are both required and must match their types, or lookup throws. unbind nulls both fields and the
 * target, so each instance can be unbound exactly once.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MyIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyIndexAdapter.ViewHolder target;

  @UiThread
  public MyIndexAdapter$ViewHolder_ViewBinding(MyIndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMyIndexItemName = Utils.findRequiredViewAsType(source, R.id.tv_my_index_item_name, "field 'tvMyIndexItemName'", TextView.class);
    target.llMyIndexItemAdd = Utils.findRequiredViewAsType(source, R.id.ll_my_index_item_add, "field 'llMyIndexItemAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIndexAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyIndexItemName = null;
    target.llMyIndexItemAdd = null;
  }
}
