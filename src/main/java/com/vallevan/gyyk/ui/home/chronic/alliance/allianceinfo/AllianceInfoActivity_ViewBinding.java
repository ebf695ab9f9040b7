/*
 * Binds the activity's view fields to views found by id and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches the given source
 * view. Each id must exist, and typed fields must match their class. unbind nulls every field and
 * the stored target, so a second call throws.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.MyWebView;

public class AllianceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private AllianceInfoActivity target;

  @UiThread
  public AllianceInfoActivity_ViewBinding(AllianceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceInfoActivity_ViewBinding(AllianceInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another class, and the
    // quoted field name goes into that error.
    target.tvAllianceInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_alliance_info_title, "field 'tvAllianceInfoTitle'", TextView.class);
    target.tvAllianceInfoResources = Utils.findRequiredViewAsType(source, R.id.tv_alliance_info_resources, "field 'tvAllianceInfoResources'", TextView.class);
    target.tvAllianceInfoClick = Utils.findRequiredViewAsType(source, R.id.tv_alliance_info_click, "field 'tvAllianceInfoClick'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_alliance_info_content, "field 'webView'", MyWebView.class);
    target.tvAllianceInfoEnroll = Utils.findRequiredViewAsType(source, R.id.tv_alliance_info_enroll, "field 'tvAllianceInfoEnroll'", TextView.class);
    target.tvAllianceInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_alliance_info_time, "field 'tvAllianceInfoTime'", TextView.class);
    target.tvAllianceInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_alliance_info_address, "field 'tvAllianceInfoAddress'", TextView.class);
    // vAllianceInfoLine is a plain View, so only its presence is checked.
    target.vAllianceInfoLine = Utils.findRequiredView(source, R.id.v_alliance_info_line, "field 'vAllianceInfoLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceInfoActivity target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllianceInfoTitle = null;
    target.tvAllianceInfoResources = null;
    target.tvAllianceInfoClick = null;
    target.webView = null;
    target.tvAllianceInfoEnroll = null;
    target.tvAllianceInfoTime = null;
    target.tvAllianceInfoAddress = null;
    target.vAllianceInfoLine = null;
  }
}
