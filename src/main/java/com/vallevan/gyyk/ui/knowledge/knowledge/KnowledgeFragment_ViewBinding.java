/*
 * Butter Knife binding for KnowledgeFragment: the constructor finds four required views in the
 * inflated source and assigns them to the fragment's fields. unbind clears the target reference
 * first and then sets each field to null.
 */
package com.vallevan.gyyk.ui.knowledge.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  @UiThread
  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or belongs to a view of a different
    // class, so a layout change shows up here at bind time.
    target.backView = Utils.findRequiredViewAsType(source, R.id.tv_konwledge_back, "field 'backView'", TextView.class);
    target.rl_title_bar_layout = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_layout, "field 'rl_title_bar_layout'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.view_knowledge_magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_knowledge_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFragment target = this.target;
    // Calling unbind a second time throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.rl_title_bar_layout = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
