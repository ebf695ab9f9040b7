/*
 * Fills the six view fields of a SchoolListAdapter.ViewHolder from one row view and clears them
 * again. The constructor looks each id up in the source view and casts it to the field's type;
 * findRequiredViewAsType throws if a view is missing or of another type, so the item layout must
 * contain all six ids. unbind drops the stored target before nulling each field, so a second call
 * throws.
 */
package com.vallevan.gyyk.ui.home.chronic.college.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class SchoolListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolListAdapter.ViewHolder target;

  @UiThread
  public SchoolListAdapter$ViewHolder_ViewBinding(SchoolListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvKnowledgeItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_item_title, "field 'tvKnowledgeItemTitle'", TextView.class);
    target.tvKnowledgeItemContent = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_item_content, "field 'tvKnowledgeItemContent'", TextView.class);
    target.tvKnowledgeItemPublisher = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_item_publisher, "field 'tvKnowledgeItemPublisher'", TextView.class);
    // The divider is kept as a plain View, so only its presence is required, not a type.
    target.vKnowledgeItemLine = Utils.findRequiredView(source, R.id.v_knowledge_item_line, "field 'vKnowledgeItemLine'");
    target.tvKnowledgeItemViews = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_item_views, "field 'tvKnowledgeItemViews'", TextView.class);
    target.ivKnowledgeItemImg = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_item_img, "field 'ivKnowledgeItemImg'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolListAdapter.ViewHolder target = this.target;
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
