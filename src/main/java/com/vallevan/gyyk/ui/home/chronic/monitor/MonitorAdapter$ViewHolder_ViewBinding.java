/*
 * Connects the five view fields of a MonitorAdapter.ViewHolder, the icon, title, marks, the row
 * layout and the function text, to views found in the given source view by id. unbind nulls all
 * five and detaches the holder. There is no one-argument constructor here; the caller supplies the
 * row view, as ViewHolder does with itemView.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class MonitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonitorAdapter.ViewHolder target;

  @UiThread
  public MonitorAdapter$ViewHolder_ViewBinding(MonitorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivMonitorItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_monitor_item_icon, "field 'ivMonitorItemIcon'", RoundedImageView.class);
    target.tvMonitorItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_monitor_item_title, "field 'tvMonitorItemTitle'", TextView.class);
    target.tvMonitorItemMarks = Utils.findRequiredViewAsType(source, R.id.tv_monitor_item_marks, "field 'tvMonitorItemMarks'", TextView.class);
    // rlMonitorItem must be bound here before the holder's inChildItem resizes it.
    target.rlMonitorItem = Utils.findRequiredViewAsType(source, R.id.rl_monitor_item, "field 'rlMonitorItem'", RelativeLayout.class);
    target.tvMonitorItemFunction = Utils.findRequiredViewAsType(source, R.id.tv_monitor_item_function, "field 'tvMonitorItemFunction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMonitorItemIcon = null;
    target.tvMonitorItemTitle = null;
    target.tvMonitorItemMarks = null;
    target.rlMonitorItem = null;
    target.tvMonitorItemFunction = null;
  }
}
