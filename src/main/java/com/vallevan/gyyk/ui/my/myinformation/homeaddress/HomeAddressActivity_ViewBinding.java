/*
 * Fills and clears HomeAddressActivity's list view: construction finds the IRecyclerView by id in
 * the window, and unbind releases both the view and the held activity.
 */
package com.vallevan.gyyk.ui.my.myinformation.homeaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class HomeAddressActivity_ViewBinding implements Unbinder {
  private HomeAddressActivity target;

  @UiThread
  public HomeAddressActivity_ViewBinding(HomeAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAddressActivity_ViewBinding(HomeAddressActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view there is not an IRecyclerView.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAddressActivity target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
