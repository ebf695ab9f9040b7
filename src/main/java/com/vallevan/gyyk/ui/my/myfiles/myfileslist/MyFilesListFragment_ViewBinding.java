/*
 * Binds rv_my_files_list from the fragment's root view to rvMyFilesList and releases it in unbind.
 * unbind throws if called twice, because the target reference has already been cleared.
 */
package com.vallevan.gyyk.ui.my.myfiles.myfileslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class MyFilesListFragment_ViewBinding implements Unbinder {
  private MyFilesListFragment target;

  @UiThread
  public MyFilesListFragment_ViewBinding(MyFilesListFragment target, View source) {
    this.target = target;

    // The description string names the field in the failure message if the view is missing.
    target.rvMyFilesList = Utils.findRequiredViewAsType(source, R.id.rv_my_files_list, "field 'rvMyFilesList'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFilesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyFilesList = null;
  }
}
