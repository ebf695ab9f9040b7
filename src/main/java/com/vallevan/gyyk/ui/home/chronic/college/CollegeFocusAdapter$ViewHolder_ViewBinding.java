/*
 * Finds the four views of a college focus list row inside the row's source view and stores them in
 * the ViewHolder's fields. The TextViews get a checked type cast, while the separator line is kept
 * as a plain View. The binding is created when the ViewHolder constructor calls ButterKnife.bind.
 * unbind nulls the same four fields and can run only once.
 */
package com.vallevan.gyyk.ui.home.chronic.college;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class CollegeFocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollegeFocusAdapter.ViewHolder target;

  @UiThread
  public CollegeFocusAdapter$ViewHolder_ViewBinding(CollegeFocusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from item_college_focus or the view has the
    // wrong class.
    target.tvCollegeFocusItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_college_focus_item_title, "field 'tvCollegeFocusItemTitle'", TextView.class);
    target.tvCollegeFocusItemPublisher = Utils.findRequiredViewAsType(source, R.id.tv_college_focus_item_publisher, "field 'tvCollegeFocusItemPublisher'", TextView.class);
    // No type is checked here because the field is declared as plain View.
    target.vCollegeFocusItemLine = Utils.findRequiredView(source, R.id.v_college_focus_item_line, "field 'vCollegeFocusItemLine'");
    target.tvCollegeFocusItemView = Utils.findRequiredViewAsType(source, R.id.tv_college_focus_item_view, "field 'tvCollegeFocusItemView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeFocusAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCollegeFocusItemTitle = null;
    target.tvCollegeFocusItemPublisher = null;
    target.vCollegeFocusItemLine = null;
    target.tvCollegeFocusItemView = null;
  }
}
