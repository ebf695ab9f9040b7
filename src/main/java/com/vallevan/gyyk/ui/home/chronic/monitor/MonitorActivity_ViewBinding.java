/*
 * Connects MonitorActivity's rvRecyclerView field to the view with id rv_recyclerView, and nulls
 * it on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class MonitorActivity_ViewBinding implements Unbinder {
  private MonitorActivity target;

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not an
    // IRecyclerView.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
