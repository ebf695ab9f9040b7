/*
 * Binds the fragment's IRecyclerView from its view by id and clears it in unbind. The lookup fails
 * if the id is absent, and a second unbind throws IllegalStateException because target is cleared
 * on the first call.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class knowledgeListFragment_ViewBinding implements Unbinder {
  private knowledgeListFragment target;

  @UiThread
  public knowledgeListFragment_ViewBinding(knowledgeListFragment target, View source) {
    this.target = target;

    target.rvInformationList = Utils.findRequiredViewAsType(source, R.id.rv_information_list, "field 'rvInformationList'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    knowledgeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInformationList = null;
  }
}
