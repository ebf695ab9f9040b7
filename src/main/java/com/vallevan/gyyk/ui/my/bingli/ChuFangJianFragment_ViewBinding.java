/*
 * Connects ChuFangJianFragment's annotated view fields to the views of an inflated layout and
 * releases them again. The constructor finds each of the 17 views by id in the given root and
 * stores it in the matching fragment field. unbind clears every one of those fields and the link
 * to the fragment. The two calls must come in that order, once each: the fields are usable only
 * between them, and a second unbind throws.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class ChuFangJianFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; the constructor sets it, and unbind clears it and uses the
   * cleared value to detect a repeated call.
   */
  private ChuFangJianFragment target;

  /**
   * Each lookup is required: if a view with that id is missing or not of the stated type,
   * findRequiredViewAsType throws, with the quoted field name in its message. The layout passed as
   * source must therefore contain all 17 ids.
   */
  @UiThread
  public ChuFangJianFragment_ViewBinding(ChuFangJianFragment target, View source) {
    this.target = target;

    target.rv_prescription_return_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_prescription_return_detail_list, "field 'rv_prescription_return_detail_list'", RecyclerView.class);
    target.tv_prescription_return_detail_info_name = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_info_name, "field 'tv_prescription_return_detail_info_name'", TextView.class);
    target.tv_prescription_return_detail_info_sex = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_info_sex, "field 'tv_prescription_return_detail_info_sex'", TextView.class);
    target.tv_prescription_return_detail_info_explain = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_info_explain, "field 'tv_prescription_return_detail_info_explain'", TextView.class);
    target.tv_prescription_return_detail_drug_num = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_drug_num, "field 'tv_prescription_return_detail_drug_num'", TextView.class);
    target.tv_prescription_return_detail_usage = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_usage, "field 'tv_prescription_return_detail_usage'", TextView.class);
    target.iv_prescription_return_detail_sign_img = Utils.findRequiredViewAsType(source, R.id.iv_prescription_return_detail_sign_img, "field 'iv_prescription_return_detail_sign_img'", ImageView.class);
    target.tv_prescription_doctornote = Utils.findRequiredViewAsType(source, R.id.tv_prescription_doctornote, "field 'tv_prescription_doctornote'", TextView.class);
    target.tv_prescription_recipenote = Utils.findRequiredViewAsType(source, R.id.tv_prescription_recipenote, "field 'tv_prescription_recipenote'", TextView.class);
    // Here the field name differs from the view id, as it also does for department and
    // prescriptioneploy below.
    target.tv_prescription_id = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_pres_id, "field 'tv_prescription_id'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_info_department, "field 'department'", TextView.class);
    target.tv_prescription_idcard_num = Utils.findRequiredViewAsType(source, R.id.tv_prescription_idcard_num, "field 'tv_prescription_idcard_num'", TextView.class);
    target.tv_prescription_date = Utils.findRequiredViewAsType(source, R.id.tv_prescription_date, "field 'tv_prescription_date'", TextView.class);
    target.prescriptioneploy = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_examine_deploy, "field 'prescriptioneploy'", TextView.class);
    target.mLlTypeZhong = Utils.findRequiredViewAsType(source, R.id.ll_type_zhong, "field 'mLlTypeZhong'", LinearLayout.class);
    target.tv_prescription_return_detail_info_age = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_info_age, "field 'tv_prescription_return_detail_info_age'", TextView.class);
    target.tv_prescription_return_detail_money = Utils.findRequiredViewAsType(source, R.id.tv_prescription_return_detail_money, "field 'tv_prescription_return_detail_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuFangJianFragment target = this.target;
    // Unbinding twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released with the layout while the fragment object
    // lives on; any use of these fields after this point throws NullPointerException.
    target.rv_prescription_return_detail_list = null;
    target.tv_prescription_return_detail_info_name = null;
    target.tv_prescription_return_detail_info_sex = null;
    target.tv_prescription_return_detail_info_explain = null;
    target.tv_prescription_return_detail_drug_num = null;
    target.tv_prescription_return_detail_usage = null;
    target.iv_prescription_return_detail_sign_img = null;
    target.tv_prescription_doctornote = null;
    target.tv_prescription_recipenote = null;
    target.tv_prescription_id = null;
    target.department = null;
    target.tv_prescription_idcard_num = null;
    target.tv_prescription_date = null;
    target.prescriptioneploy = null;
    target.mLlTypeZhong = null;
    target.tv_prescription_return_detail_info_age = null;
    target.tv_prescription_return_detail_money = null;
  }
}
