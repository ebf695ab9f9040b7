/*
 * Links the list view in the assessment activity's layout to its rvRecyclerView field and clears
 * that field on unbind. With only the activity given, the search runs in its window's decor view.
 * Unbind works once: the first call clears the target, and a second call throws
 * IllegalStateException.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class BasicsAssessmentActivity_ViewBinding implements Unbinder {
  private BasicsAssessmentActivity target;

  @UiThread
  public BasicsAssessmentActivity_ViewBinding(BasicsAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicsAssessmentActivity_ViewBinding(BasicsAssessmentActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not an IRecyclerView, and the
    // quoted text names the field in the error.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recy_erview, "field 'rvRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicsAssessmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.rvRecyclerView = null;
  }
}
