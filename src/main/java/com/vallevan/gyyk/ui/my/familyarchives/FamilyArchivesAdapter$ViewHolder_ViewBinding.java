/*
 * Binds the six views of one family-archive list row into the fields of
 * FamilyArchivesAdapter.ViewHolder, and clears them again on unbind. The constructor looks up each
 * view by resource id under the row's root view and casts it to the field's type. Unbind nulls
 * every field and drops the target, so each binding instance can be released once.
 */
package com.vallevan.gyyk.ui.my.familyarchives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class FamilyArchivesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyArchivesAdapter.ViewHolder target;

  @UiThread
  public FamilyArchivesAdapter$ViewHolder_ViewBinding(FamilyArchivesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing from the row layout or the
    // view has a different type, and the quoted field name appears in that error.
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvFamilySex = Utils.findRequiredViewAsType(source, R.id.tv_family_sex, "field 'tvFamilySex'", TextView.class);
    target.ivFamilyAge = Utils.findRequiredViewAsType(source, R.id.tv_family_age, "field 'ivFamilyAge'", TextView.class);
    target.ivFamilyIDNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'ivFamilyIDNumber'", TextView.class);
    target.iv_edit_delete = Utils.findRequiredViewAsType(source, R.id.iv_edit_delete, "field 'iv_edit_delete'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyArchivesAdapter.ViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call cleared the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFamilyName = null;
    target.tvFamilySex = null;
    target.ivFamilyAge = null;
    target.ivFamilyIDNumber = null;
    target.iv_edit_delete = null;
    target.iv_edit = null;
  }
}
