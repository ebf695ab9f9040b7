/*
 * Links NationalPolicyActivity's indicator and pager fields to their layout ids, and clears them
 * on unbind. A missing view or a view of the wrong type makes binding fail at once.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NationalPolicyActivity_ViewBinding implements Unbinder {
  private NationalPolicyActivity target;

  @UiThread
  public NationalPolicyActivity_ViewBinding(NationalPolicyActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NationalPolicyActivity_ViewBinding(NationalPolicyActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mag_national_policy_title, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_national_policy_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationalPolicyActivity target = this.target;
    // The target is nulled first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
