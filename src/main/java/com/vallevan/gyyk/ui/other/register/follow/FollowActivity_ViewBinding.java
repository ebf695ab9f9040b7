/*
 * Connects FollowActivity's three view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. findRequiredViewAsType fails when a view with the id
 * is missing or has another type, and puts the field name in its message.
 */
package com.vallevan.gyyk.ui.other.register.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.volley.library.flowtag.FlowTagLayout;
import com.vallevan.gyyk.R;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    this.target = target;

    target.tvInterestedTitle = Utils.findRequiredViewAsType(source, R.id.tv_interested_title, "field 'tvInterestedTitle'", TextView.class);
    target.flInterestedList = Utils.findRequiredViewAsType(source, R.id.fl_interested_list, "field 'flInterestedList'", FlowTagLayout.class);
    target.tvInterestedGood = Utils.findRequiredViewAsType(source, R.id.tv_interested_good, "field 'tvInterestedGood'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    // unbind works only once. After the first call target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInterestedTitle = null;
    target.flInterestedList = null;
    target.tvInterestedGood = null;
  }
}
