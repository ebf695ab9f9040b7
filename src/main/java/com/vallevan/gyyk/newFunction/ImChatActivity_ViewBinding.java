/*
 * Binds ImChatActivity's chat layout field by id from the given view and clears it on unbind; a
 * second unbind throws.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class ImChatActivity_ViewBinding implements Unbinder {
  private ImChatActivity target;

  @UiThread
  public ImChatActivity_ViewBinding(ImChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImChatActivity_ViewBinding(ImChatActivity target, View source) {
    this.target = target;

    // Throws at bind time, naming the field, when the layout has no such view or the view found is
    // not a ChatLayout.
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout_im_chat, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
  }
}
