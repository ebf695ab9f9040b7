/*
 * Wires the nine view fields of a PrescriptionDetailAdapter.MyViewHolder to its row view. These
 * are two container layouts, one per display variant, and the text views inside and beside them.
 * The constructor resolves each field by id from source and stores it in the holder. unbind sets
 * every field back to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PrescriptionDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PrescriptionDetailAdapter.MyViewHolder target;

  @UiThread
  public PrescriptionDetailAdapter$MyViewHolder_ViewBinding(
      PrescriptionDetailAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each container is looked up by its exact class: RelativeLayout for the first and
    // LinearLayout for the second. A layout that uses another class for either id makes
    // construction fail.
    target.rl_rv_pres_detail_one = Utils.findRequiredViewAsType(source, R.id.rl_rv_pres_detail_one, "field 'rl_rv_pres_detail_one'", RelativeLayout.class);
    target.ll_rv_pres_detail_two = Utils.findRequiredViewAsType(source, R.id.ll_rv_pres_detail_two, "field 'll_rv_pres_detail_two'", LinearLayout.class);
    // The text views are resolved as TextView. As with the containers, any id missing from source
    // stops construction instead of leaving a null field.
    target.tv_rv_pres_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_rv_pres_detail_title, "field 'tv_rv_pres_detail_title'", TextView.class);
    target.tv_rv_pres_detail_num = Utils.findRequiredViewAsType(source, R.id.tv_rv_pres_detail_num, "field 'tv_rv_pres_detail_num'", TextView.class);
    target.tv_rv_pres_detail_drug = Utils.findRequiredViewAsType(source, R.id.tv_rv_pres_detail_drug, "field 'tv_rv_pres_detail_drug'", TextView.class);
    target.tv_rv_pres_detail_drug_num = Utils.findRequiredViewAsType(source, R.id.tv_rv_pres_detail_drug_num, "field 'tv_rv_pres_detail_drug_num'", TextView.class);
    target.tv_rv_pres_detail_size = Utils.findRequiredViewAsType(source, R.id.tv_rv_pres_detail_size, "field 'tv_rv_pres_detail_size'", TextView.class);
    target.tv_rv_pres_detail_factory = Utils.findRequiredViewAsType(source, R.id.tv_rv_pres_detail_factory, "field 'tv_rv_pres_detail_factory'", TextView.class);
    target.tv_rv_pres_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_rv_pres_detail_price, "field 'tv_rv_pres_detail_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionDetailAdapter.MyViewHolder target = this.target;
    // Only the first call passes this check, because target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_rv_pres_detail_one = null;
    target.ll_rv_pres_detail_two = null;
    target.tv_rv_pres_detail_title = null;
    target.tv_rv_pres_detail_num = null;
    target.tv_rv_pres_detail_drug = null;
    target.tv_rv_pres_detail_drug_num = null;
    target.tv_rv_pres_detail_size = null;
    target.tv_rv_pres_detail_factory = null;
    target.tv_rv_pres_detail_price = null;
  }
}
