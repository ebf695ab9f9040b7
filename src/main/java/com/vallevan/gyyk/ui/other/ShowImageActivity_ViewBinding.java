/*
 * Binds the three view fields of ShowImageActivity to their views by id and clears them again on
 * unbind. Each lookup is required, so a layout missing one of these ids, or holding a different
 * view type under one, fails when binding instead of leaving a null field.
 */
package com.vallevan.gyyk.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.photoview.PhotoView;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    // The single-argument form searches the activity's whole window, using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    target.iv_show_image = Utils.findRequiredViewAsType(source, R.id.iv_show_image, "field 'iv_show_image'", PhotoView.class);
    target.iv_back_showimage = Utils.findRequiredViewAsType(source, R.id.iv_back_showimage, "field 'iv_back_showimage'", ImageView.class);
    target.rl_title_bar_layout_showimage = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_layout_showimage, "field 'rl_title_bar_layout_showimage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_show_image = null;
    target.iv_back_showimage = null;
    target.rl_title_bar_layout_showimage = null;
  }
}
