/*
 * Assigns the activity's ten view fields from the views with matching ids under a root view, and
 * unbind sets them all back to null. Each lookup fails when the id is absent or the view has
 * another type, and the quoted text names the field in that failure.
 */
package com.vallevan.gyyk.ui.my.myfiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MyFilesActivity_ViewBinding implements Unbinder {
  private MyFilesActivity target;

  @UiThread
  public MyFilesActivity_ViewBinding(MyFilesActivity target) {
    // The decor view is the top of the window's view tree, so ids anywhere in the activity's
    // content view resolve from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFilesActivity_ViewBinding(MyFilesActivity target, View source) {
    this.target = target;

    target.tvMyFilesName = Utils.findRequiredViewAsType(source, R.id.tv_my_files_name, "field 'tvMyFilesName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_files_viewPager, "field 'viewPager'", ViewPager.class);
    target.tvMyFilesBasicRegistration = Utils.findRequiredViewAsType(source, R.id.tv_my_files_basic_registration, "field 'tvMyFilesBasicRegistration'", TextView.class);
    target.tvMyFilesCommonlyUsedDrugs = Utils.findRequiredViewAsType(source, R.id.tv_my_files_commonly_used_drugs, "field 'tvMyFilesCommonlyUsedDrugs'", TextView.class);
    target.tvMyFilesCommonHealthProducts = Utils.findRequiredViewAsType(source, R.id.tv_my_files_common_health_products, "field 'tvMyFilesCommonHealthProducts'", TextView.class);
    target.ivMyFilesBasicRegistration = Utils.findRequiredViewAsType(source, R.id.iv_my_files_basic_registration, "field 'ivMyFilesBasicRegistration'", ImageView.class);
    target.ivMyFilesCommonlyUsedDrugs = Utils.findRequiredViewAsType(source, R.id.iv_my_files_commonly_used_drugs, "field 'ivMyFilesCommonlyUsedDrugs'", ImageView.class);
    target.ivMyFilesCommonHealthProducts = Utils.findRequiredViewAsType(source, R.id.iv_my_files_common_health_products, "field 'ivMyFilesCommonHealthProducts'", ImageView.class);
    target.tvMyFilesReturnVisit = Utils.findRequiredViewAsType(source, R.id.tv_my_files_return_visit, "field 'tvMyFilesReturnVisit'", TextView.class);
    target.llMyFilesTitle = Utils.findRequiredViewAsType(source, R.id.ll_my_files_title, "field 'llMyFilesTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFilesActivity target = this.target;
    // Unbinding twice throws, because the first call clears target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once the bindings are
    // released.
    target.tvMyFilesName = null;
    target.viewPager = null;
    target.tvMyFilesBasicRegistration = null;
    target.tvMyFilesCommonlyUsedDrugs = null;
    target.tvMyFilesCommonHealthProducts = null;
    target.ivMyFilesBasicRegistration = null;
    target.ivMyFilesCommonlyUsedDrugs = null;
    target.ivMyFilesCommonHealthProducts = null;
    target.tvMyFilesReturnVisit = null;
    target.llMyFilesTitle = null;
  }
}
