/*
 * Binds the six views of a ChronicDiseaseHotspotAdapter row holder by id from the inflated row,
 * and clears the same six fields in unbind. The views are the title, summary, publisher, divider
 * line, view text and rounded icon. Every lookup is required, so a missing id makes Utils throw,
 * with the field named in its message.
 */
package com.vallevan.gyyk.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class ChronicDiseaseHotspotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChronicDiseaseHotspotAdapter.ViewHolder target;

  @UiThread
  public ChronicDiseaseHotspotAdapter$ViewHolder_ViewBinding(
      ChronicDiseaseHotspotAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvChronicDiseaseHotspotItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_hotspot_item_title, "field 'tvChronicDiseaseHotspotItemTitle'", TextView.class);
    target.tvChronicDiseaseHotspotItemContent = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_hotspot_item_content, "field 'tvChronicDiseaseHotspotItemContent'", TextView.class);
    target.tvChronicDiseaseHotspotItemPublisher = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_hotspot_item_publisher, "field 'tvChronicDiseaseHotspotItemPublisher'", TextView.class);
    // The divider is fetched as a plain View, so no type check is made for it; the other lookups
    // check each view against its declared class.
    target.vChronicDiseaseHotspotItemLine = Utils.findRequiredView(source, R.id.v_chronic_disease_hotspot_item_line, "field 'vChronicDiseaseHotspotItemLine'");
    target.tvChronicDiseaseHotspotItemView = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_hotspot_item_view, "field 'tvChronicDiseaseHotspotItemView'", TextView.class);
    // The layout must use the library's RoundedImageView for this id, or the typed lookup fails.
    target.ivChronicDiseaseHotspotItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_chronic_disease_hotspot_item_icon, "field 'ivChronicDiseaseHotspotItemIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChronicDiseaseHotspotAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice. The first call nulls target, so a repeat call throws
    // IllegalStateException instead of touching a released holder. Subclasses that override unbind
    // must call super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChronicDiseaseHotspotItemTitle = null;
    target.tvChronicDiseaseHotspotItemContent = null;
    target.tvChronicDiseaseHotspotItemPublisher = null;
    target.vChronicDiseaseHotspotItemLine = null;
    target.tvChronicDiseaseHotspotItemView = null;
    target.ivChronicDiseaseHotspotItemIcon = null;
  }
}
