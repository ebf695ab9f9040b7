/*
 * Assigns FeedbackActivity's six @BindView fields from the layout and sets them to null on unbind;
 * the field names in the messages identify which lookup failed.
 */
package com.vallevan.gyyk.ui.my.setup.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the lookups run in
        // order, so a failure leaves the later fields unset.
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
        target.rvFeedbackImg = Utils.findRequiredViewAsType(source, R.id.rv_feedback_img, "field 'rvFeedbackImg'", RecyclerView.class);
        target.tvFeedbackContentNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content_num, "field 'tvFeedbackContentNum'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.iv_back_feedback = Utils.findRequiredViewAsType(source, R.id.iv_back_feedback, "field 'iv_back_feedback'", ImageView.class);
        target.rl_title_bar_layout_feedback = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_layout_feedback, "field 'rl_title_bar_layout_feedback'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Target is set to null on the first unbind, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fields are null, so any use of them after unbind throws a
        // NullPointerException.
        target.etFeedbackContent = null;
        target.rvFeedbackImg = null;
        target.tvFeedbackContentNum = null;
        target.tv_submit = null;
        target.iv_back_feedback = null;
        target.rl_title_bar_layout_feedback = null;
    }
}
