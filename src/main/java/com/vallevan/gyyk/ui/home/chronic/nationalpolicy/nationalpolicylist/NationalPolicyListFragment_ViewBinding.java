/*
 * Binds the fragment's recycler view field to the view with the matching id and nulls it again on
 * unbind. Unbind may run only once per binding.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy.nationalpolicylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class NationalPolicyListFragment_ViewBinding implements Unbinder {
  private NationalPolicyListFragment target;

  @UiThread
  public NationalPolicyListFragment_ViewBinding(NationalPolicyListFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not an IRecyclerView.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationalPolicyListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
