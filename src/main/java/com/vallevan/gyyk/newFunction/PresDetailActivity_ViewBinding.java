/*
 * Looks up PresDetailActivity's ten bound views under a root view and stores them in its fields,
 * then clears all ten on unbind. Construction must happen after the layout is inflated, and unbind
 * works only once.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PresDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only to know which activity to clear; it is set to null once unbinding starts.
   */
  private PresDetailActivity target;

  @UiThread
  public PresDetailActivity_ViewBinding(PresDetailActivity target) {
    // Uses the window's decor view as root, which contains the content view the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresDetailActivity_ViewBinding(PresDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException here, with the quoted field
    // name in the message, so layout ids and field names must change together.
    target.svPresDetail = Utils.findRequiredViewAsType(source, R.id.sv_pres_detail, "field 'svPresDetail'", ScrollView.class);
    target.tvPresDetailId = Utils.findRequiredViewAsType(source, R.id.tv_pres_detail_id, "field 'tvPresDetailId'", TextView.class);
    target.tvPresDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_pres_detail_date, "field 'tvPresDetailDate'", TextView.class);
    target.tvPresDetailDepartment = Utils.findRequiredViewAsType(source, R.id.tv_pres_detail_department, "field 'tvPresDetailDepartment'", TextView.class);
    target.tvPresDetailPatient = Utils.findRequiredViewAsType(source, R.id.tv_pres_detail_patient, "field 'tvPresDetailPatient'", TextView.class);
    target.tvPresDetailDisease = Utils.findRequiredViewAsType(source, R.id.tv_pres_detail_disease, "field 'tvPresDetailDisease'", TextView.class);
    // The list is bound as a plain RecyclerView; the activity sets its layout manager later.
    target.rvPresDetailList = Utils.findRequiredViewAsType(source, R.id.rv_pres_detail_list, "field 'rvPresDetailList'", RecyclerView.class);
    target.tvPresDetailUsage = Utils.findRequiredViewAsType(source, R.id.tv_pres_detail_usage, "field 'tvPresDetailUsage'", TextView.class);
    target.tvPresDetailNote = Utils.findRequiredViewAsType(source, R.id.tv_pres_detail_note, "field 'tvPresDetailNote'", TextView.class);
    target.tvPresDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_pres_detail_money, "field 'tvPresDetailMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresDetailActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svPresDetail = null;
    target.tvPresDetailId = null;
    target.tvPresDetailDate = null;
    target.tvPresDetailDepartment = null;
    target.tvPresDetailPatient = null;
    target.tvPresDetailDisease = null;
    target.rvPresDetailList = null;
    target.tvPresDetailUsage = null;
    target.tvPresDetailNote = null;
    target.tvPresDetailMoney = null;
  }
}
