/*
 * Binds and clears the activity's rvRecyclerView field. The one-argument constructor uses the
 * window's decor view as the lookup root. The two-argument one requires rv_recycler_view to exist
 * as an IRecyclerView and throws otherwise. unbind nulls the field.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class MyIndexActivity_ViewBinding implements Unbinder {
  private MyIndexActivity target;

  @UiThread
  public MyIndexActivity_ViewBinding(MyIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIndexActivity_ViewBinding(MyIndexActivity target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIndexActivity target = this.target;
    // A second unbind throws instead of silently passing, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
