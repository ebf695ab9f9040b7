/*
 * Binds the search page's five views: the constructor finds each id in the source view and writes
 * the view into the activity's field, and unbind sets those fields and the target back to null.
 * After unbind the activity's view fields are null, so its handlers must not run past that point.
 */
package com.vallevan.gyyk.newFunction.onlinesearchdoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import lib.ubiznet.et.base.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class OnlineConsultationSearchActivity_ViewBinding implements Unbinder {
  private OnlineConsultationSearchActivity target;

  @UiThread
  public OnlineConsultationSearchActivity_ViewBinding(OnlineConsultationSearchActivity target) {
    // Without a source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineConsultationSearchActivity_ViewBinding(OnlineConsultationSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, so the layout must
    // hold all five.
    target.llOnlineSearchTop = Utils.findRequiredViewAsType(source, R.id.ll_online_search_top, "field 'llOnlineSearchTop'", LinearLayout.class);
    target.etOnlineSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_online_search_keyword, "field 'etOnlineSearchKeyword'", ClearEditText.class);
    target.tvOnlineSearchDept = Utils.findRequiredViewAsType(source, R.id.tv_online_search_dept, "field 'tvOnlineSearchDept'", TextView.class);
    target.tvOnlineSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_online_search_cancel, "field 'tvOnlineSearchCancel'", TextView.class);
    target.rvOnlineSearchList = Utils.findRequiredViewAsType(source, R.id.rv_online_search_list, "field 'rvOnlineSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineConsultationSearchActivity target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOnlineSearchTop = null;
    target.etOnlineSearchKeyword = null;
    target.tvOnlineSearchDept = null;
    target.tvOnlineSearchCancel = null;
    target.rvOnlineSearchList = null;
  }
}
