/*
 * Connects NutritionCenterActivity's bound fields and click handler to the views of its window.
 * The constructor looks up the title bar, web container and appointment text by id, and fails if
 * any is missing or of the wrong type. Clicks on the appointment and back views go to
 * target.onClick through debouncing listeners. unbind undoes this exactly once: it clears the
 * fields and listeners, and a second call throws.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class NutritionCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private NutritionCenterActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewYuyue;

  private View viewYyzxBack;

  @UiThread
  public NutritionCenterActivity_ViewBinding(NutritionCenterActivity target) {
    // Uses the window's decor view as the search root, so it needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NutritionCenterActivity_ViewBinding(final NutritionCenterActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title_bar_layout_yyzx = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_layout_yyzx, "field 'rl_title_bar_layout_yyzx'", RelativeLayout.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nutrition_yuyue, "field 'tv_nutrition_yuyue' and method 'onClick'");
    target.tv_nutrition_yuyue = Utils.castView(view, R.id.tv_nutrition_yuyue, "field 'tv_nutrition_yuyue'", TextView.class);
    viewYuyue = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyzx_back, "method 'onClick'");
    viewYyzxBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NutritionCenterActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listeners that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_bar_layout_yyzx = null;
    target.ll_layout = null;
    target.tv_nutrition_yuyue = null;

    viewYuyue.setOnClickListener(null);
    viewYuyue = null;
    viewYyzxBack.setOnClickListener(null);
    viewYyzxBack = null;
  }
}
