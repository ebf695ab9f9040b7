/*
 * Binds three views of a PhotoEnlargeDeleteActivity to its fields by finding their resource ids in
 * a source view, and sets those fields back to null on unbind. The one-argument constructor
 * searches the activity's window decor view, so it has to run after the activity has set its
 * content. unbind may run only once per binding.
 */
package com.vallevan.gyyk.ui.pictureEnlarge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.photoenlarge.ViewPagerFixed;

public class PhotoEnlargeDeleteActivity_ViewBinding implements Unbinder {
  private PhotoEnlargeDeleteActivity target;

  @UiThread
  public PhotoEnlargeDeleteActivity_ViewBinding(PhotoEnlargeDeleteActivity target) {
    // The decor view is the root of the whole window, so the ids of the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoEnlargeDeleteActivity_ViewBinding(PhotoEnlargeDeleteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.viewpage_photoenlarge = Utils.findRequiredViewAsType(source, R.id.viewpage_photoenlarge, "field 'viewpage_photoenlarge'", ViewPagerFixed.class);
    target.ll_photoenlarge = Utils.findRequiredViewAsType(source, R.id.ll_photoenlarge, "field 'll_photoenlarge'", LinearLayout.class);
    target.tvPhotoenlargeDelete = Utils.findRequiredViewAsType(source, R.id.tv_photoenlarge_delete, "field 'tvPhotoenlargeDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEnlargeDeleteActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here and never touches the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpage_photoenlarge = null;
    target.ll_photoenlarge = null;
    target.tvPhotoenlargeDelete = null;
  }
}
