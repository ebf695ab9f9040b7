/*
 * Fills and clears AddressEditActivity's detail-address field: construction looks the EditText up
 * by id and assigns it, and unbind drops both the field and the held activity.
 */
package com.vallevan.gyyk.ui.my.myinformation.addressedit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not an EditText.
    target.etEditAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_edit_address_detail, "field 'etEditAddressDetail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEditAddressDetail = null;
  }
}
