/*
 * Binds the activity's RecyclerView field to the view with id ev_my_index_add_list and clears it
 * again. The one-argument constructor searches the window's decor view, and the required lookup
 * throws if the id is missing. unbind may run once; a second call throws IllegalStateException.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MyIndexAddActivity_ViewBinding implements Unbinder {
  private MyIndexAddActivity target;

  @UiThread
  public MyIndexAddActivity_ViewBinding(MyIndexAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIndexAddActivity_ViewBinding(MyIndexAddActivity target, View source) {
    this.target = target;

    target.evMyIndexAddList = Utils.findRequiredViewAsType(source, R.id.ev_my_index_add_list, "field 'evMyIndexAddList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIndexAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evMyIndexAddList = null;
  }
}
