/*
 * Sets OnlineConsultationTwoFragment's chat layout field from a given root view and nulls it on
 * unbind. There is only the two-argument constructor, so the caller must supply the fragment's
 * inflated view.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.vallevan.gyyk.R;

/**
 * The ButterKnife binding of OnlineConsultationTwoFragment's one @BindView field, the chat layout
 * that kBaseFragment's ButterKnife.bind fills in.
 */
public class OnlineConsultationTwoFragment_ViewBinding implements Unbinder {
    private OnlineConsultationTwoFragment target;

    @UiThread
    public OnlineConsultationTwoFragment_ViewBinding(OnlineConsultationTwoFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout lacks im_chat_layout or that view is not a
        // ChatLayout.
        target.im_chat_layout = Utils.findRequiredViewAsType(source, R.id.im_chat_layout, "field 'im_chat_layout'", ChatLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineConsultationTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind throws because target is already null.
        this.target = null;

        target.im_chat_layout = null;
    }
}
