/*
 * Fills the five view fields of a PhysicalAdapter.MyViewHolder by id from its row view when
 * constructed, and sets them all back to null in unbind. The binding keeps its target only until
 * unbind, so unbind can run only once; a second call throws IllegalStateException.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PhysicalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PhysicalAdapter.MyViewHolder target;

  @UiThread
  public PhysicalAdapter$MyViewHolder_ViewBinding(PhysicalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every id must be present in source with the stated widget class. A missing or mismatched
    // view makes the lookup fail at construction time.
    target.tv_physical_info = Utils.findRequiredViewAsType(source, R.id.tv_physical_info, "field 'tv_physical_info'", TextView.class);
    target.tv_physical_price = Utils.findRequiredViewAsType(source, R.id.tv_physical_price, "field 'tv_physical_price'", TextView.class);
    target.tv_physical_now_price = Utils.findRequiredViewAsType(source, R.id.tv_physical_now_price, "field 'tv_physical_now_price'", TextView.class);
    target.iv_physical_img = Utils.findRequiredViewAsType(source, R.id.iv_physical_img, "field 'iv_physical_img'", ImageView.class);
    target.ll_rv_physical_info = Utils.findRequiredViewAsType(source, R.id.ll_rv_physical_info, "field 'll_rv_physical_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here, right after the check, is what makes a repeated unbind fail that
    // check.
    this.target = null;

    target.tv_physical_info = null;
    target.tv_physical_price = null;
    target.tv_physical_now_price = null;
    target.iv_physical_img = null;
    target.ll_rv_physical_info = null;
  }
}
