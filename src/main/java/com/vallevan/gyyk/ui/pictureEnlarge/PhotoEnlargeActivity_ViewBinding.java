/*
 * Binds PhotoEnlargeActivity's pager and dot container to their fields, searching under the
 * window's decor view or a given root, and nulls them again in unbind. Each lookup must find a
 * view of the stated type. A second unbind throws IllegalStateException because the first one
 * clears the target reference.
 */
package com.vallevan.gyyk.ui.pictureEnlarge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.photoenlarge.ViewPagerFixed;

public class PhotoEnlargeActivity_ViewBinding implements Unbinder {
  private PhotoEnlargeActivity target;

  @UiThread
  public PhotoEnlargeActivity_ViewBinding(PhotoEnlargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoEnlargeActivity_ViewBinding(PhotoEnlargeActivity target, View source) {
    this.target = target;

    target.viewpage_photoenlarge = Utils.findRequiredViewAsType(source, R.id.viewpage_photoenlarge, "field 'viewpage_photoenlarge'", ViewPagerFixed.class);
    target.ll_photoenlarge = Utils.findRequiredViewAsType(source, R.id.ll_photoenlarge, "field 'll_photoenlarge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEnlargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpage_photoenlarge = null;
    target.ll_photoenlarge = null;
  }
}
