/*
 * Binds the adapter's row holder fields to the views of one inflated row and clears them again.
 * The constructor looks up each field's view by resource id under the given root, and unbind nulls
 * them all. Unbind may run only once per binding.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy.nationalpolicylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class NationalPolicyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NationalPolicyAdapter.ViewHolder target;

  @UiThread
  public NationalPolicyAdapter$ViewHolder_ViewBinding(NationalPolicyAdapter.ViewHolder target,
      View source) {
    // The holder is kept so unbind can reach it; a null target later marks this binding as already
    // cleared.
    this.target = target;

    // Each lookup is required: if the id is missing under source, or the view has the wrong type,
    // the library throws, and the field description string names the field in that error.
    target.tvChronicDiseaseHotspotItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_hotspot_item_title, "field 'tvChronicDiseaseHotspotItemTitle'", TextView.class);
    target.tvChronicDiseaseHotspotItemContent = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_hotspot_item_content, "field 'tvChronicDiseaseHotspotItemContent'", TextView.class);
    target.tvChronicDiseaseHotspotItemPublisher = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_hotspot_item_publisher, "field 'tvChronicDiseaseHotspotItemPublisher'", TextView.class);
    // The divider line is looked up as a plain View, so no type check applies to it.
    target.vChronicDiseaseHotspotItemLine = Utils.findRequiredView(source, R.id.v_chronic_disease_hotspot_item_line, "field 'vChronicDiseaseHotspotItemLine'");
    target.tvChronicDiseaseHotspotItemView = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_hotspot_item_view, "field 'tvChronicDiseaseHotspotItemView'", TextView.class);
    target.ivChronicDiseaseHotspotItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_chronic_disease_hotspot_item_icon, "field 'ivChronicDiseaseHotspotItemIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationalPolicyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the check above
    // instead of running again.
    this.target = null;

    target.tvChronicDiseaseHotspotItemTitle = null;
    target.tvChronicDiseaseHotspotItemContent = null;
    target.tvChronicDiseaseHotspotItemPublisher = null;
    target.vChronicDiseaseHotspotItemLine = null;
    target.tvChronicDiseaseHotspotItemView = null;
    target.ivChronicDiseaseHotspotItemIcon = null;
  }
}
