/*
 * Connects HotspotListActivity's rvRecyclerView field to the view with id rv_recycler_view and
 * later clears it. The one-argument constructor searches the activity's window decor view. unbind
 * drops both the target and the field, and calling it a second time throws IllegalStateException.
 */
package com.vallevan.gyyk.ui.home.hotspotlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class HotspotListActivity_ViewBinding implements Unbinder {
  private HotspotListActivity target;

  @UiThread
  public HotspotListActivity_ViewBinding(HotspotListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotspotListActivity_ViewBinding(HotspotListActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an IRecyclerView, naming the field in the message.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotspotListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
