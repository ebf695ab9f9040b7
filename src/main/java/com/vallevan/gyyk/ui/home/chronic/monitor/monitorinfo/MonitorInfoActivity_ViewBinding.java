/*
 * Links MonitorInfoActivity's five view fields to their layout ids when it is constructed, and
 * clears them again on unbind. Each lookup fails at once if the view is missing or has the wrong
 * type, so a layout change shows up when binding runs, not later.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor.monitorinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.MyWebView;

public class MonitorInfoActivity_ViewBinding implements Unbinder {
  private MonitorInfoActivity target;

  @UiThread
  public MonitorInfoActivity_ViewBinding(MonitorInfoActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorInfoActivity_ViewBinding(MonitorInfoActivity target, View source) {
    this.target = target;

    target.tvMonitorInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_monitor_info_title, "field 'tvMonitorInfoTitle'", TextView.class);
    target.tvMonitorInfoResources = Utils.findRequiredViewAsType(source, R.id.tv_monitor_info_resources, "field 'tvMonitorInfoResources'", TextView.class);
    target.tvMonitorInfoClick = Utils.findRequiredViewAsType(source, R.id.tv_monitor_info_click, "field 'tvMonitorInfoClick'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_monitor_info_content, "field 'webView'", MyWebView.class);
    target.ivMonitorInfoShare = Utils.findRequiredViewAsType(source, R.id.iv_monitor_info_share, "field 'ivMonitorInfoShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorInfoActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonitorInfoTitle = null;
    target.tvMonitorInfoResources = null;
    target.tvMonitorInfoClick = null;
    target.webView = null;
    target.ivMonitorInfoShare = null;
  }
}
