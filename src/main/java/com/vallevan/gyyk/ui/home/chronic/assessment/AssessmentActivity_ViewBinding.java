/*
 * Binds the five views of AssessmentActivity to its annotated fields and releases them again. The
 * constructor looks up each view by id under a root view and assigns it to the activity's field.
 * unbind may run once; it clears the back-reference and every field.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.MyWebView;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class AssessmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private AssessmentActivity target;

  @UiThread
  public AssessmentActivity_ViewBinding(AssessmentActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentActivity_ViewBinding(AssessmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.ivAssessmentImg = Utils.findRequiredViewAsType(source, R.id.iv_assessment_img, "field 'ivAssessmentImg'", RoundedImageView.class);
    target.tvAssessmentName = Utils.findRequiredViewAsType(source, R.id.tv_assessment_name, "field 'tvAssessmentName'", TextView.class);
    target.tvAssessmentOffline = Utils.findRequiredViewAsType(source, R.id.tv_assessment_offline, "field 'tvAssessmentOffline'", TextView.class);
    target.tvAssessmentOnline = Utils.findRequiredViewAsType(source, R.id.tv_assessment_online, "field 'tvAssessmentOnline'", TextView.class);
    target.wbAssessmentContent = Utils.findRequiredViewAsType(source, R.id.wb_assessment_content, "field 'wbAssessmentContent'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.ivAssessmentImg = null;
    target.tvAssessmentName = null;
    target.tvAssessmentOffline = null;
    target.tvAssessmentOnline = null;
    target.wbAssessmentContent = null;
  }
}
