/*
 * Binds the nine views used by BasicsAnswerActivity, including the back button, the page buttons,
 * the option list and the top layout. The constructor finds each view by id under a root view and
 * stores it in the activity's matching field. unbind may run only once; it clears the
 * back-reference and all nine fields, so the activity stops pointing at views it no longer owns.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class BasicsAnswerActivity_ViewBinding implements Unbinder {
  private BasicsAnswerActivity target;

  @UiThread
  public BasicsAnswerActivity_ViewBinding(BasicsAnswerActivity target) {
    // The decor view is the default root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicsAnswerActivity_ViewBinding(BasicsAnswerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another view class; the quoted
    // text names the field in that error.
    target.tvBasicsAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_basics_answer_title, "field 'tvBasicsAnswerTitle'", TextView.class);
    target.tvBasicsAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_basics_answer_num, "field 'tvBasicsAnswerNum'", TextView.class);
    // The id tvBack is bound to the field backButton; onClick switches on this id to finish the
    // screen.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'backButton'", TextView.class);
    target.tv_basics_answer_item_pre_page = Utils.findRequiredViewAsType(source, R.id.tv_basics_answer_item_pre_page, "field 'tv_basics_answer_item_pre_page'", TextView.class);
    target.tvBasicsAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.tv_basics_answer_question, "field 'tvBasicsAnswerQuestion'", TextView.class);
    // The id tv_basics_answer_item_next_page is bound to nextPageTextView, the next or commit
    // button.
    target.nextPageTextView = Utils.findRequiredViewAsType(source, R.id.tv_basics_answer_item_next_page, "field 'nextPageTextView'", TextView.class);
    target.rvBasicsAnswerResult = Utils.findRequiredViewAsType(source, R.id.rv_basics_answer_result, "field 'rvBasicsAnswerResult'", RecyclerView.class);
    target.llBasicsAnswer = Utils.findRequiredViewAsType(source, R.id.ll_basics_answer, "field 'llBasicsAnswer'", LinearLayout.class);
    target.rl_top_layout_common = Utils.findRequiredViewAsType(source, R.id.rl_top_layout_common, "field 'rl_top_layout_common'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicsAnswerActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvBasicsAnswerTitle = null;
    target.tvBasicsAnswerNum = null;
    target.backButton = null;
    target.tv_basics_answer_item_pre_page = null;
    target.tvBasicsAnswerQuestion = null;
    target.nextPageTextView = null;
    target.rvBasicsAnswerResult = null;
    target.llBasicsAnswer = null;
    target.rl_top_layout_common = null;
  }
}
