/*
 * Fills the four view fields of a case row holder from that row's root view and nulls them again
 * on unbind. ButterKnife.bind in the holder's constructor applies it, one binding per holder.
 * Every holder therefore has its icon, date text, picture grid and picture container set before
 * any data is bound.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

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

public class MyCaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCaseAdapter.ViewHolder target;

  @UiThread
  public MyCaseAdapter$ViewHolder_ViewBinding(MyCaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivMyCaseItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_case_item_icon, "field 'ivMyCaseItemIcon'", ImageView.class);
    target.tvMyCaseItemTime = Utils.findRequiredViewAsType(source, R.id.tv_my_case_item_time, "field 'tvMyCaseItemTime'", TextView.class);
    target.rvMyCaseItemList = Utils.findRequiredViewAsType(source, R.id.rv_my_case_item_list, "field 'rvMyCaseItemList'", RecyclerView.class);
    target.llMyCaseItem = Utils.findRequiredViewAsType(source, R.id.ll_my_case_item, "field 'llMyCaseItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaseAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of a holder no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyCaseItemIcon = null;
    target.tvMyCaseItemTime = null;
    target.rvMyCaseItemList = null;
    target.llMyCaseItem = null;
  }
}
