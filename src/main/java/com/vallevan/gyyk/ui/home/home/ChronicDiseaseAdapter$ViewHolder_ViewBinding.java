/*
 * Binds the icon and name views of a ChronicDiseaseAdapter row holder by id from the inflated row,
 * and clears them again on unbind. Utils.findRequiredViewAsType throws when a required view is
 * missing, so the row layout must contain both ids.
 */
package com.vallevan.gyyk.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class ChronicDiseaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChronicDiseaseAdapter.ViewHolder target;

  @UiThread
  public ChronicDiseaseAdapter$ViewHolder_ViewBinding(ChronicDiseaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivChronicDiseaseItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_chronic_disease_item_icon, "field 'ivChronicDiseaseItemIcon'", ImageView.class);
    target.tvChronicDiseaseItemName = Utils.findRequiredViewAsType(source, R.id.tv_chronic_disease_item_name, "field 'tvChronicDiseaseItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChronicDiseaseAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null the first time. Subclasses that
    // override unbind must call super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChronicDiseaseItemIcon = null;
    target.tvChronicDiseaseItemName = null;
  }
}
