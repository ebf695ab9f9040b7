/*
 * Attaches a MyFilesListAdapter.ViewHolder to the title and content TextViews of its item view,
 * and detaches them again. The constructor resolves both ids inside the given source view. unbind
 * nulls the fields and drops the target, so the holder no longer holds its views.
 */
package com.vallevan.gyyk.ui.my.myfiles.myfileslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MyFilesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFilesListAdapter.ViewHolder target;

  @UiThread
  public MyFilesListAdapter$ViewHolder_ViewBinding(MyFilesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMyFilesListTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_files_list_title, "field 'tvMyFilesListTitle'", TextView.class);
    target.tvMyFilesListContent = Utils.findRequiredViewAsType(source, R.id.tv_my_files_list_content, "field 'tvMyFilesListContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFilesListAdapter.ViewHolder target = this.target;
    // Guards against double release: once target is null, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyFilesListTitle = null;
    target.tvMyFilesListContent = null;
  }
}
