/*
 * Resolves the five views of a school list row into SchoolAdapter.ViewHolder fields: the rounded
 * icon, the marker image, the two text views and the RelativeLayout container. Each lookup is
 * checked against its declared class. The ViewHolder constructor creates this binding through
 * ButterKnife.bind. unbind sets all five fields back to null and is allowed only once.
 */
package com.vallevan.gyyk.ui.home.chronic.college;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class SchoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolAdapter.ViewHolder target;

  @UiThread
  public SchoolAdapter$ViewHolder_ViewBinding(SchoolAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if item_school lacks the id or the view there is not a RoundedImageView; the lookups
    // below follow the same rule.
    target.ivSchoolItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_school_item_icon, "field 'ivSchoolItemIcon'", RoundedImageView.class);
    target.ivSchoolItem = Utils.findRequiredViewAsType(source, R.id.iv_school_item, "field 'ivSchoolItem'", ImageView.class);
    target.tvSchoolItemName = Utils.findRequiredViewAsType(source, R.id.tv_school_item_name, "field 'tvSchoolItemName'", TextView.class);
    target.tvSchoolItemSchool = Utils.findRequiredViewAsType(source, R.id.tv_school_item_school, "field 'tvSchoolItemSchool'", TextView.class);
    // The container in the layout must really be a RelativeLayout for this checked cast to
    // succeed.
    target.llSchoolItem = Utils.findRequiredViewAsType(source, R.id.ll_school_item, "field 'llSchoolItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSchoolItemIcon = null;
    target.ivSchoolItem = null;
    target.tvSchoolItemName = null;
    target.tvSchoolItemSchool = null;
    target.llSchoolItem = null;
  }
}
