/*
 * Binds and releases the activity's WebView field. Construction finds web_info_content in the
 * window's decor view, or in a given root view, and assigns it to the field. unbind clears both
 * the field and the stored target.
 */
package com.vallevan.gyyk.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class WebViewInfoActivity_ViewBinding implements Unbinder {
  private WebViewInfoActivity target;

  @UiThread
  public WebViewInfoActivity_ViewBinding(WebViewInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewInfoActivity_ViewBinding(WebViewInfoActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_info_content, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewInfoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
