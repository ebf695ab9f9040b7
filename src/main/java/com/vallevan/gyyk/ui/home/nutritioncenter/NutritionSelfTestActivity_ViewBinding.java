/*
 * Connects NutritionSelfTestActivity's fields and click handler to its window's views. The
 * constructor looks up the title bar, title text and explanation text by id, and fails if any is
 * missing or of the wrong type. Clicks on back and start both go to target.onClick through
 * debouncing listeners. unbind clears the fields and listeners once, and a second call throws.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class NutritionSelfTestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private NutritionSelfTestActivity target;

  /**
   * Back and start views are kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewStart;

  @UiThread
  public NutritionSelfTestActivity_ViewBinding(NutritionSelfTestActivity target) {
    // Searches from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NutritionSelfTestActivity_ViewBinding(final NutritionSelfTestActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title_bar_layout = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_layout, "field 'rl_title_bar_layout'", RelativeLayout.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_self_test_title = Utils.findRequiredViewAsType(source, R.id.tv_self_test_title, "field 'tv_self_test_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_back, "method 'onClick'");
    viewBack = view;
    // Both clicks reach the same onClick, which tells them apart by view id; a rapid second click
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_test_start, "method 'onClick'");
    viewStart = view;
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
    NutritionSelfTestActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_bar_layout = null;
    target.tv_common_title = null;
    target.tv_self_test_title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
