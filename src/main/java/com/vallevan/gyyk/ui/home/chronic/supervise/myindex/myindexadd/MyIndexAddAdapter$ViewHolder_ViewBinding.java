/*
 * Fills the three view fields of a MyIndexAddAdapter row from the row's item view: the name label,
 * the value input and the unit label. unbind clears them again. Each lookup is required and throws
 * when its id is missing from the row layout. unbind may run only once, because it nulls target,
 * and a second call throws IllegalStateException.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexadd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MyIndexAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyIndexAddAdapter.ViewHolder target;

  @UiThread
  public MyIndexAddAdapter$ViewHolder_ViewBinding(MyIndexAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMyIndexAddItemName = Utils.findRequiredViewAsType(source, R.id.tv_my_index_add_item_name, "field 'tvMyIndexAddItemName'", TextView.class);
    target.etMyIndexAddItemValue = Utils.findRequiredViewAsType(source, R.id.et_my_index_add_item_value, "field 'etMyIndexAddItemValue'", EditText.class);
    target.tvMyIndexAddItemUnit = Utils.findRequiredViewAsType(source, R.id.tv_my_index_add_item_unit, "field 'tvMyIndexAddItemUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIndexAddAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyIndexAddItemName = null;
    target.etMyIndexAddItemValue = null;
    target.tvMyIndexAddItemUnit = null;
  }
}
