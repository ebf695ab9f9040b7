/*
 * Binds the single option text view of a BasicsAnswerAdapter row under that row's item view, and
 * clears it on unbind. The ButterKnife.bind call in the adapter's ViewHolder reaches this binding.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class BasicsAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BasicsAnswerAdapter.ViewHolder target;

  @UiThread
  public BasicsAnswerAdapter$ViewHolder_ViewBinding(BasicsAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the row layout lacks this id or it is not a TextView.
    target.tvBasicsAnswerItemOption = Utils.findRequiredViewAsType(source, R.id.tv_basics_answer_item_option, "field 'tvBasicsAnswerItemOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicsAnswerAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasicsAnswerItemOption = null;
  }
}
