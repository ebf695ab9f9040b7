/*
 * Binds PhysicalDetailActivity's eight view fields by id and nulls them again on unbind: the
 * scroll view, the picture, the four text views, the web view and the reserve button. Either
 * constructor does all the lookups at once, and unbind may be called only once.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PhysicalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PhysicalDetailActivity target;

  @UiThread
  public PhysicalDetailActivity_ViewBinding(PhysicalDetailActivity target) {
    // Delegates to the two-argument form with the decor view as root, so it works only once the
    // activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysicalDetailActivity_ViewBinding(PhysicalDetailActivity target, View source) {
    this.target = target;

    // Every lookup fails fast with IllegalStateException if the id is missing from the layout or
    // the view has another type. A layout change therefore breaks at bind time, not at first use.
    target.svPhysicalDetail = Utils.findRequiredViewAsType(source, R.id.sv_physical_detail, "field 'svPhysicalDetail'", ScrollView.class);
    target.ivPhysicalDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_physical_detail_img, "field 'ivPhysicalDetailImg'", ImageView.class);
    target.tvPhysicalDetailNote = Utils.findRequiredViewAsType(source, R.id.tv_physical_detail_note, "field 'tvPhysicalDetailNote'", TextView.class);
    target.tvPhysicalDetailNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_physical_detail_now_price, "field 'tvPhysicalDetailNowPrice'", TextView.class);
    target.tvPhysicalDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_physical_detail_price, "field 'tvPhysicalDetailPrice'", TextView.class);
    target.tvPhysicalDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_physical_detail_title, "field 'tvPhysicalDetailTitle'", TextView.class);
    target.wvPhysicalDetailContent = Utils.findRequiredViewAsType(source, R.id.wv_physical_detail_content, "field 'wvPhysicalDetailContent'", WebView.class);
    target.tvPhysicalDetailReserve = Utils.findRequiredViewAsType(source, R.id.tv_physical_detail_reserve, "field 'tvPhysicalDetailReserve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a second call throws above.
    this.target = null;

    target.svPhysicalDetail = null;
    target.ivPhysicalDetailImg = null;
    target.tvPhysicalDetailNote = null;
    target.tvPhysicalDetailNowPrice = null;
    target.tvPhysicalDetailPrice = null;
    target.tvPhysicalDetailTitle = null;
    target.wvPhysicalDetailContent = null;
    target.tvPhysicalDetailReserve = null;
  }
}
