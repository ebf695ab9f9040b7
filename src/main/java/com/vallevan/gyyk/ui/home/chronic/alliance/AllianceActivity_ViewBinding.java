/*
 * Connects the activity's list field to the view with id rv_recyclerView, looked up from the
 * window's decor view unless a source view is given. unbind clears that field and may run only
 * once.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class AllianceActivity_ViewBinding implements Unbinder {
  private AllianceActivity target;

  @UiThread
  public AllianceActivity_ViewBinding(AllianceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceActivity_ViewBinding(AllianceActivity target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceActivity target = this.target;
    // A second unbind throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
