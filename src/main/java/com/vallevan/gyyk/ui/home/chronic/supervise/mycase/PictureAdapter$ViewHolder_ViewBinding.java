/*
 * Binds the single rounded image view of a picture cell holder by ID from the cell's root view,
 * and clears it on unbind. The lookup throws if the view is missing or of another class, and a
 * second unbind throws as well.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class PictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PictureAdapter.ViewHolder target;

  @UiThread
  public PictureAdapter$ViewHolder_ViewBinding(PictureAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPictureItemPic = Utils.findRequiredViewAsType(source, R.id.iv_picture_item_pic, "field 'ivPictureItemPic'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPictureItemPic = null;
  }
}
