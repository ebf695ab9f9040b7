/*
 * Looks up the activity's recycler view in the window's decor view, assigns it to the activity
 * field, and clears that field again on unbind.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;

public class RapidInterrogationActivity_ViewBinding implements Unbinder {
    private RapidInterrogationActivity target;

    @UiThread
    public RapidInterrogationActivity_ViewBinding(RapidInterrogationActivity target) {
        // Without an explicit root, the window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RapidInterrogationActivity_ViewBinding(RapidInterrogationActivity target, View source) {
        this.target = target;

        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RapidInterrogationActivity target = this.target;
        // A second unbind throws, since the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecyclerView = null;
    }
}
