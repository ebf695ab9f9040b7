/*
 * Connects each view field of HospitalArticleInfoActivity to the view with the matching id, and
 * later clears those fields. The constructor given only the activity searches its window's decor
 * view. The two-argument constructor does the lookups, and unbind sets every field back to null so
 * the views can be released.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.hospitalarticleinfo;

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

public class HospitalArticleInfoActivity_ViewBinding implements Unbinder {
  private HospitalArticleInfoActivity target;

  @UiThread
  public HospitalArticleInfoActivity_ViewBinding(HospitalArticleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalArticleInfoActivity_ViewBinding(HospitalArticleInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not of the given class; the
    // quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zxwz_list_title, "field 'tvTitle'", TextView.class);
    target.tvKnowledgeInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_info_title, "field 'tvKnowledgeInfoTitle'", TextView.class);
    target.tvKnowledgeInfoResources = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_info_resources, "field 'tvKnowledgeInfoResources'", TextView.class);
    target.tvKnowledgeInfoClick = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_info_click, "field 'tvKnowledgeInfoClick'", TextView.class);
    target.ivKnowledgeInfoShare = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_info_share, "field 'ivKnowledgeInfoShare'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
    target.topTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'topTitleLayout'", RelativeLayout.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalArticleInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity must not touch these views
    // after unbind.
    target.tvTitle = null;
    target.tvKnowledgeInfoTitle = null;
    target.tvKnowledgeInfoResources = null;
    target.tvKnowledgeInfoClick = null;
    target.ivKnowledgeInfoShare = null;
    target.webView = null;
    target.topTitleLayout = null;
    target.backView = null;
  }
}
