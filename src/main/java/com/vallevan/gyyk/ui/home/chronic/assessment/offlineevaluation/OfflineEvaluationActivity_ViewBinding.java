/*
 * Binds the activity's webView field to the wv_offline_evaluation view and sets it back to null on
 * unbind.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.offlineevaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class OfflineEvaluationActivity_ViewBinding implements Unbinder {
  private OfflineEvaluationActivity target;

  @UiThread
  public OfflineEvaluationActivity_ViewBinding(OfflineEvaluationActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineEvaluationActivity_ViewBinding(OfflineEvaluationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view found there is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_offline_evaluation, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineEvaluationActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
