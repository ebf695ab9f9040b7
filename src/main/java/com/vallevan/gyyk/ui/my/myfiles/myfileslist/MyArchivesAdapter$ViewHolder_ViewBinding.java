/*
 * Connects a MyArchivesAdapter.ViewHolder to its two TextViews and later releases them. The
 * constructor looks up the title and content views inside the item view and assigns them to the
 * holder's fields. unbind clears those fields and drops its own reference to the holder.
 */
package com.vallevan.gyyk.ui.my.myfiles.myfileslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class MyArchivesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyArchivesAdapter.ViewHolder target;

  @UiThread
  public MyArchivesAdapter$ViewHolder_ViewBinding(MyArchivesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMyFilesListTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_files_list_title, "field 'tvMyFilesListTitle'", TextView.class);
    target.tvMyFilesListContent = Utils.findRequiredViewAsType(source, R.id.tv_my_files_list_content, "field 'tvMyFilesListContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArchivesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyFilesListTitle = null;
    target.tvMyFilesListContent = null;
  }
}
