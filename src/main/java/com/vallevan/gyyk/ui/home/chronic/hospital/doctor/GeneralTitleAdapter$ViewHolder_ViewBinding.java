/*
 * Finds the group title and the nested child list of one row in the grouped list and stores them
 * on GeneralTitleAdapter.ViewHolder. unbind clears both fields and throws if called a second time.
 * The holder's constructor binds before it sets the nested list's layout manager, so
 * rvGeneralItemList is already filled when that call runs.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class GeneralTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeneralTitleAdapter.ViewHolder target;

  @UiThread
  public GeneralTitleAdapter$ViewHolder_ViewBinding(GeneralTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGeneralItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_general_item_title, "field 'tvGeneralItemTitle'", TextView.class);
    // The nested RecyclerView must exist in the row layout, or this throws.
    target.rvGeneralItemList = Utils.findRequiredViewAsType(source, R.id.rv_general_item_list, "field 'rvGeneralItemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGeneralItemTitle = null;
    target.rvGeneralItemList = null;
  }
}
