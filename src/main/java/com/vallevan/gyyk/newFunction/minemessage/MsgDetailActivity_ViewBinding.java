/*
 * Binds the detail page's four views: the constructor looks up each id in the source view and
 * stores the view in the activity's field, and unbind clears those fields along with the target.
 */
package com.vallevan.gyyk.newFunction.minemessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // With no source given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // type.
    target.svMsgDetail = Utils.findRequiredViewAsType(source, R.id.sv_msg_detail, "field 'svMsgDetail'", ScrollView.class);
    target.tvMsgDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_title, "field 'tvMsgDetailTitle'", TextView.class);
    target.tvMsgDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_time, "field 'tvMsgDetailTime'", TextView.class);
    target.wvMsgDetailContent = Utils.findRequiredViewAsType(source, R.id.wv_msg_detail_content, "field 'wvMsgDetailContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svMsgDetail = null;
    target.tvMsgDetailTitle = null;
    target.tvMsgDetailTime = null;
    target.wvMsgDetailContent = null;
  }
}
