/*
 * Binds the six views of one list row into knowledgeAdapter.ViewHolder; ButterKnife.bind in the
 * ViewHolder constructor leads here. The constructor finds each view by id under the row's view
 * and stores it in the holder's fields, and unbind sets those fields back to null. Each required
 * lookup fails if its id is absent from the row layout, and the quoted field name describes the
 * missing view.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class knowledgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private knowledgeAdapter.ViewHolder target;

  @UiThread
  public knowledgeAdapter$ViewHolder_ViewBinding(knowledgeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvKnowledgeItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_item_title, "field 'tvKnowledgeItemTitle'", TextView.class);
    target.tvKnowledgeItemContent = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_item_content, "field 'tvKnowledgeItemContent'", TextView.class);
    target.tvKnowledgeItemPublisher = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_item_publisher, "field 'tvKnowledgeItemPublisher'", TextView.class);
    // The divider is bound as a plain View because only its visibility is changed.
    target.vKnowledgeItemLine = Utils.findRequiredView(source, R.id.v_knowledge_item_line, "field 'vKnowledgeItemLine'");
    target.tvKnowledgeItemViews = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_item_views, "field 'tvKnowledgeItemViews'", TextView.class);
    // The image is a RoundedImageView, and the adapter loads each article's picture into it.
    target.ivKnowledgeItemImg = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_item_img, "field 'ivKnowledgeItemImg'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    knowledgeAdapter.ViewHolder target = this.target;
    // Works only once: target is cleared before the fields, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnowledgeItemTitle = null;
    target.tvKnowledgeItemContent = null;
    target.tvKnowledgeItemPublisher = null;
    target.vKnowledgeItemLine = null;
    target.tvKnowledgeItemViews = null;
    target.ivKnowledgeItemImg = null;
  }
}
