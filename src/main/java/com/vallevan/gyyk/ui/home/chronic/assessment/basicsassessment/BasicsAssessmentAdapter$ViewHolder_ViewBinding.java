/*
 * Sets the title TextView field of an assessment list row from that row's view and clears it on
 * unbind. The search runs in the given row view, not in a window. The first unbind clears the
 * target, so a second call throws IllegalStateException.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class BasicsAssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BasicsAssessmentAdapter.ViewHolder target;

  @UiThread
  public BasicsAssessmentAdapter$ViewHolder_ViewBinding(BasicsAssessmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or that view is not a TextView.
    target.tvBasicsAssessmentItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_basics_assessment_item_title, "field 'tvBasicsAssessmentItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicsAssessmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasicsAssessmentItemTitle = null;
  }
}
