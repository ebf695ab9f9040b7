/*
 * Fills MainActivity's bottom layout and fragment container fields with views looked up by id,
 * either in the window's decor view or in a given root. unbind clears both fields and may be
 * called only once. findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.vallevan.gyyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.BottomLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.blMainBottomlayout = Utils.findRequiredViewAsType(source, R.id.bl_main_bottomlayout, "field 'blMainBottomlayout'", BottomLayout.class);
        target.fMainContainer = Utils.findRequiredViewAsType(source, R.id.f_main_container, "field 'fMainContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blMainBottomlayout = null;
        target.fMainContainer = null;
    }
}
