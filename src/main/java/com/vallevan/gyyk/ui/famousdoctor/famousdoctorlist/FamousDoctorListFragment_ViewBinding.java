/*
 * Binds the fragment's single IRecyclerView field to R.id.rv_RecyclerView inside the root view
 * passed in, and nulls that field on unbind. The caller must supply the root view. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class FamousDoctorListFragment_ViewBinding implements Unbinder {
    private FamousDoctorListFragment target;

    @UiThread
    public FamousDoctorListFragment_ViewBinding(FamousDoctorListFragment target, View source) {
        this.target = target;

        // Throws if the id is not in the inflated layout, or if its view is not an IRecyclerView.
        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_RecyclerView, "field 'rvRecyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamousDoctorListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecyclerView = null;
    }
}
