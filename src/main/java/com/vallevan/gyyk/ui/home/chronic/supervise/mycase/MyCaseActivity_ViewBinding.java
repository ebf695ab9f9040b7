/*
 * Binds the list view of MyCaseActivity to its rvRecyclerView field by ID and clears it on unbind,
 * which throws if called a second time.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class MyCaseActivity_ViewBinding implements Unbinder {
  private MyCaseActivity target;

  @UiThread
  public MyCaseActivity_ViewBinding(MyCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaseActivity_ViewBinding(MyCaseActivity target, View source) {
    this.target = target;

    // Throws if rv_recyclerView is missing from the layout or is not an IRecyclerView.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
