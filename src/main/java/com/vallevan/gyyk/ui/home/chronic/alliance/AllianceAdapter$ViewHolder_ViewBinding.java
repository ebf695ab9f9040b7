/*
 * Fills the six view fields of an article row holder from the row layout, and later clears them.
 * The constructor looks up each id in the given row view and casts it to the field's type; the
 * divider line is kept as a plain View, so no cast is made for it. ButterKnife.bind in the
 * holder's constructor relies on these fields being set before any row is bound. A missing id in
 * the layout makes the lookup fail and names the field in the error.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class AllianceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllianceAdapter.ViewHolder target;

  @UiThread
  public AllianceAdapter$ViewHolder_ViewBinding(AllianceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAllianceItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_alliance_item_title, "field 'tvAllianceItemTitle'", TextView.class);
    target.tvAllianceItemSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_alliance_item_synopsis, "field 'tvAllianceItemSynopsis'", TextView.class);
    target.tvAllianceItemPublisher = Utils.findRequiredViewAsType(source, R.id.tv_alliance_item_publisher, "field 'tvAllianceItemPublisher'", TextView.class);
    target.vAllianceItemLine = Utils.findRequiredView(source, R.id.v_alliance_item_line, "field 'vAllianceItemLine'");
    target.tvAllianceItemView = Utils.findRequiredViewAsType(source, R.id.tv_alliance_item_view, "field 'tvAllianceItemView'", TextView.class);
    target.ivAllianceItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_alliance_item_icon, "field 'ivAllianceItemIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceAdapter.ViewHolder target = this.target;
    // Clearing twice throws, because target is set to null on the first call and the fields can
    // then no longer be reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllianceItemTitle = null;
    target.tvAllianceItemSynopsis = null;
    target.tvAllianceItemPublisher = null;
    target.vAllianceItemLine = null;
    target.tvAllianceItemView = null;
    target.ivAllianceItemIcon = null;
  }
}
