/*
 * Fills and clears the five views of one address row holder. Construction looks up the delete
 * text, area text, edit icon, address text and swipe layout in the row view. Unbind nulls them
 * all, along with the held holder.
 */
package com.vallevan.gyyk.ui.my.myinformation.homeaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.swipelayout.SwipeLayout;

public class HomeAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAddressAdapter.ViewHolder target;

  @UiThread
  public HomeAddressAdapter$ViewHolder_ViewBinding(HomeAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or holds a view of another type.
    target.tvHomeAddressItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_home_address_item_delete, "field 'tvHomeAddressItemDelete'", TextView.class);
    target.tvHomeAddressItemArea = Utils.findRequiredViewAsType(source, R.id.tv_home_address_item_area, "field 'tvHomeAddressItemArea'", TextView.class);
    target.ivHomeAddressItemEdit = Utils.findRequiredViewAsType(source, R.id.iv_home_address_item_edit, "field 'ivHomeAddressItemEdit'", ImageView.class);
    target.tvHomeAddressItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address_item_address, "field 'tvHomeAddressItemAddress'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAddressAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeAddressItemDelete = null;
    target.tvHomeAddressItemArea = null;
    target.ivHomeAddressItemEdit = null;
    target.tvHomeAddressItemAddress = null;
    target.swipeLayout = null;
  }
}
