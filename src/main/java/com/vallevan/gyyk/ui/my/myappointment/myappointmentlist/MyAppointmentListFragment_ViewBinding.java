/*
 * Connects the fragment's RecyclerView and SmartRefreshLayout fields to the views with matching
 * ids under the given root, and unbind clears them again. findRequiredViewAsType fails when a view
 * is absent or has another type, and the quoted text names the field in that failure.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevan.gyyk.R;

public class MyAppointmentListFragment_ViewBinding implements Unbinder {
  private MyAppointmentListFragment target;

  @UiThread
  public MyAppointmentListFragment_ViewBinding(MyAppointmentListFragment target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.my_appointment_smartrefresh = Utils.findRequiredViewAsType(source, R.id.my_appointment_smartrefresh, "field 'my_appointment_smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentListFragment target = this.target;
    // A second unbind call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.my_appointment_smartrefresh = null;
  }
}
