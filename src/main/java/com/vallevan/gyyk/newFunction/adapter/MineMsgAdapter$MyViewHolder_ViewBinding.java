/*
 * Connects a MineMsgAdapter.MyViewHolder to the views of its inflated row. The constructor looks
 * up four views by id in the source view and stores them in the holder's fields, and unbind clears
 * those fields again. A binding can be unbound only once: after unbind it holds no target, so a
 * second call throws IllegalStateException.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MineMsgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MineMsgAdapter.MyViewHolder target;

  @UiThread
  public MineMsgAdapter$MyViewHolder_ViewBinding(MineMsgAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so if source lacks the id or the view is not of the given class,
    // construction fails instead of leaving the field null.
    target.iv_rv_mine_msg_img = Utils.findRequiredViewAsType(source, R.id.iv_rv_mine_msg_img, "field 'iv_rv_mine_msg_img'", ImageView.class);
    target.tv_rv_mine_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_msg_content, "field 'tv_rv_mine_msg_content'", TextView.class);
    target.tv_rv_mine_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_rv_mine_msg_time, "field 'tv_rv_mine_msg_time'", TextView.class);
    target.ll_rv_msg_info = Utils.findRequiredViewAsType(source, R.id.ll_rv_msg_info, "field 'll_rv_msg_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMsgAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_rv_mine_msg_img = null;
    target.tv_rv_mine_msg_content = null;
    target.tv_rv_mine_msg_time = null;
    target.ll_rv_msg_info = null;
  }
}
