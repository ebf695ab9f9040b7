/*
 * Binds the five view fields of a MineCouponAdapter row holder to views found by id, and nulls
 * them on unbind. Each binding can be cleared once; calling unbind again throws
 * IllegalStateException.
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

public class MineCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MineCouponAdapter.MyViewHolder target;

  @UiThread
  public MineCouponAdapter$MyViewHolder_ViewBinding(MineCouponAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message. The constructor therefore either fills every field or fails.
    target.iv_rv_mine_coupon_img = Utils.findRequiredViewAsType(source, R.id.iv_rv_mine_coupon_img, "field 'iv_rv_mine_coupon_img'", ImageView.class);
    target.tv_rv_mine_coupon_time = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_coupon_time, "field 'tv_rv_mine_coupon_time'", TextView.class);
    target.tv_rv_mine_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_coupon_title, "field 'tv_rv_mine_coupon_title'", TextView.class);
    target.tv_rv_mine_coupon_intro = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_coupon_intro, "field 'tv_rv_mine_coupon_intro'", TextView.class);
    target.ll_rv_mine_coupon = Utils.findRequiredViewAsType(source, R.id.ll_rv_mine_coupon, "field 'll_rv_mine_coupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouponAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.iv_rv_mine_coupon_img = null;
    target.tv_rv_mine_coupon_time = null;
    target.tv_rv_mine_coupon_title = null;
    target.tv_rv_mine_coupon_intro = null;
    target.ll_rv_mine_coupon = null;
  }
}
