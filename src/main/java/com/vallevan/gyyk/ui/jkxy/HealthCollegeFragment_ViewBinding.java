/*
 * Butter Knife binding for HealthCollegeFragment: the constructor looks up seven views by id in
 * the inflated source view and stores them in the fragment's fields, and unbind later sets those
 * same fields to null. The constructor must run after the layout is inflated and before the
 * fragment reads any bound field, and unbind may be called only once.
 */
package com.vallevan.gyyk.ui.jkxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.banner.CustomBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HealthCollegeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null here marks the binding as already cleared.
   */
  private HealthCollegeFragment target;

  @UiThread
  public HealthCollegeFragment_ViewBinding(HealthCollegeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so a layout missing any of these ids fails here rather than at first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.ber_college_article, "field 'banner'", CustomBanner.class);
    target.rl_title_bar_layout = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_layout, "field 'rl_title_bar_layout'", RelativeLayout.class);
    target.mi_health_college_magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_health_college_magicIndicator, "field 'mi_health_college_magicIndicator'", MagicIndicator.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_switch_channel_list = Utils.findRequiredViewAsType(source, R.id.iv_switch_channel_list, "field 'iv_switch_channel_list'", ImageView.class);
    target.rv_health_collage_bottom = Utils.findRequiredViewAsType(source, R.id.rv_health_collage_bottom, "field 'rv_health_collage_bottom'", RecyclerView.class);
    target.smart_refresh_layout_health_collage = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_health_collage, "field 'smart_refresh_layout_health_collage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCollegeFragment target = this.target;
    // A second unbind call ends here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rl_title_bar_layout = null;
    target.mi_health_college_magicIndicator = null;
    target.tv_common_title = null;
    target.iv_switch_channel_list = null;
    target.rv_health_collage_bottom = null;
    target.smart_refresh_layout_health_collage = null;
  }
}
