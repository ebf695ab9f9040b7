/*
 * Connects MallActivity's barMallProgressBar field to the view with id bar_mall_progressBar, and
 * clears it again on unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.vallevan.gyyk.ui.home.chronic.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.MixTextProgressBar;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not a MixTextProgressBar.
    target.barMallProgressBar = Utils.findRequiredViewAsType(source, R.id.bar_mall_progressBar, "field 'barMallProgressBar'", MixTextProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barMallProgressBar = null;
  }
}
