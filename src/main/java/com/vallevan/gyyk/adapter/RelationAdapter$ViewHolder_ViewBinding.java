/*
 * Finds the title TextView of a RelationAdapter.ViewHolder in its row view and stores it on the
 * holder, and unbind clears that reference again.
 */
package com.vallevan.gyyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class RelationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelationAdapter.ViewHolder target;

  @UiThread
  public RelationAdapter$ViewHolder_ViewBinding(RelationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws here if the row has no view with this id or that view is not a TextView.
    target.tvRelationItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_relation_item_title, "field 'tvRelationItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelationItemTitle = null;
  }
}
