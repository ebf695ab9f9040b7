/*
 * Assigns InterestedActivity's three view fields from the views with matching ids, and sets them
 * back to null on unbind. The one-argument constructor looks inside the window's decor view, and
 * the other constructor looks inside any given root view. Each lookup fails when the id is absent
 * or the view has another type, and the failure message names the field.
 */
package com.vallevan.gyyk.ui.other.register.interested;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.volley.library.flowtag.FlowTagLayout;
import com.vallevan.gyyk.R;

public class InterestedActivity_ViewBinding implements Unbinder {
  private InterestedActivity target;

  @UiThread
  public InterestedActivity_ViewBinding(InterestedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestedActivity_ViewBinding(InterestedActivity target, View source) {
    this.target = target;

    target.flInterestedList = Utils.findRequiredViewAsType(source, R.id.fl_interested_list, "field 'flInterestedList'", FlowTagLayout.class);
    target.tvInterestedGood = Utils.findRequiredViewAsType(source, R.id.tv_interested_good, "field 'tvInterestedGood'", TextView.class);
    target.tvInterestedTitle = Utils.findRequiredViewAsType(source, R.id.tv_interested_title, "field 'tvInterestedTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestedActivity target = this.target;
    // Guards against a second unbind. target is cleared the first time, so a repeat call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flInterestedList = null;
    target.tvInterestedGood = null;
    target.tvInterestedTitle = null;
  }
}
