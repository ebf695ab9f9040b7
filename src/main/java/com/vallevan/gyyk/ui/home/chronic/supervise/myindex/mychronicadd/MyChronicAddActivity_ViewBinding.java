/*
 * Binds the activity's FlowTagLayout field to the view with id fl_my_chronic_add_list and clears
 * it again. The one-argument constructor looks the view up in the window's decor view. The lookup
 * is required, so a missing id throws. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.mychronicadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.volley.library.flowtag.FlowTagLayout;
import com.vallevan.gyyk.R;

public class MyChronicAddActivity_ViewBinding implements Unbinder {
  private MyChronicAddActivity target;

  @UiThread
  public MyChronicAddActivity_ViewBinding(MyChronicAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChronicAddActivity_ViewBinding(MyChronicAddActivity target, View source) {
    this.target = target;

    target.flMyChronicAddList = Utils.findRequiredViewAsType(source, R.id.fl_my_chronic_add_list, "field 'flMyChronicAddList'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChronicAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMyChronicAddList = null;
  }
}
