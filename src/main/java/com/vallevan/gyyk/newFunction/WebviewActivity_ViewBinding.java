/*
 * Assigns WebviewActivity's seven bound view fields from a view hierarchy and clears them again on
 * unbind.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // The one-argument form searches the activity's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class; the
    // quoted field name appears in that error.
    target.wv_custom = Utils.findRequiredViewAsType(source, R.id.wv_custom, "field 'wv_custom'", WebView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.rl_title_two_title = Utils.findRequiredViewAsType(source, R.id.rl_title_two_title, "field 'rl_title_two_title'", TextView.class);
    target.rl_title_one = Utils.findRequiredViewAsType(source, R.id.rl_title_one, "field 'rl_title_one'", RelativeLayout.class);
    target.rl_title_two = Utils.findRequiredViewAsType(source, R.id.rl_title_two, "field 'rl_title_two'", RelativeLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    // unbind may run only once; the target was nulled by the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, all seven activity view fields are null, so activity code must not touch them
    // afterwards.
    target.wv_custom = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.rl_title_two_title = null;
    target.rl_title_one = null;
    target.rl_title_two = null;
    target.ll_back = null;
  }
}
