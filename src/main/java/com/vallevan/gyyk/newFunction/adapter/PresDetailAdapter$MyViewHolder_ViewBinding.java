/*
 * Assigns the one drug-info TextView of a PresDetailAdapter.MyViewHolder from the row view in the
 * constructor and sets it to null in unbind. Unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PresDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PresDetailAdapter.MyViewHolder target;

  @UiThread
  public PresDetailAdapter$MyViewHolder_ViewBinding(PresDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes construction fail rather than leave
    // the field null.
    target.tv_rv_prescription_return_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_rv_prescription_return_detail_title, "field 'tv_rv_prescription_return_detail_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rv_prescription_return_detail_title = null;
  }
}
