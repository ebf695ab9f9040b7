/*
 * Binds the single title TextView of a PopWinAdapter.MyViewHolder by id in the constructor and
 * clears it in unbind. After the first unbind the target is gone, so a second call throws.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PopWinAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PopWinAdapter.MyViewHolder target;

  @UiThread
  public PopWinAdapter$MyViewHolder_ViewBinding(PopWinAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Construction fails if source lacks this id or the view is not a TextView.
    target.tv_rv_pop_win_title = Utils.findRequiredViewAsType(source, R.id.tv_rv_pop_win_title, "field 'tv_rv_pop_win_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWinAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rv_pop_win_title = null;
  }
}
