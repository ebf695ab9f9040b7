/*
 * Binds the nine views of KnowledgeInfoActivity and releases them again. The constructor looks up
 * each view by id under a root view and writes it into the activity's fields, and unbind sets
 * those fields back to null. Each required lookup fails if its id is missing from the layout, and
 * the quoted field name describes the missing view.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.MyWebView;

public class KnowledgeInfoActivity_ViewBinding implements Unbinder {
  private KnowledgeInfoActivity target;

  @UiThread
  public KnowledgeInfoActivity_ViewBinding(KnowledgeInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeInfoActivity_ViewBinding(KnowledgeInfoActivity target, View source) {
    this.target = target;

    target.tvKnowledgeInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_info_title, "field 'tvKnowledgeInfoTitle'", TextView.class);
    target.tvKnowledgeInfoResources = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_info_resources, "field 'tvKnowledgeInfoResources'", TextView.class);
    target.tvKnowledgeInfoClick = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_info_click, "field 'tvKnowledgeInfoClick'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.ivKnowledgeInfoShare = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_info_share, "field 'ivKnowledgeInfoShare'", ImageView.class);
    // The divider is bound as a plain View because the activity only changes its visibility.
    target.vKnowledgeInfoLine = Utils.findRequiredView(source, R.id.v_knowledge_info_line, "field 'vKnowledgeInfoLine'");
    target.topTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'topTitleLayout'", RelativeLayout.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zxwz_list_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeInfoActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from keeping these views after unbind.
    target.tvKnowledgeInfoTitle = null;
    target.tvKnowledgeInfoResources = null;
    target.tvKnowledgeInfoClick = null;
    target.webView = null;
    target.ivKnowledgeInfoShare = null;
    target.vKnowledgeInfoLine = null;
    target.topTitleLayout = null;
    target.backView = null;
    target.tvTitle = null;
  }
}
