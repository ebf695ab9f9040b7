/*
 * Looks up the screen's two views by id in the given root and stores them in its fields, then
 * nulls them again on unbind. A missing or wrongly typed view makes the lookup throw at bind time,
 * not later when the screen uses the field.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

/**
 * Binds DateSearchActivity's @BindView fields (ButterKnife finds this class by name; the build
 * runs no annotation processor).
 */
public class DateSearchActivity_ViewBinding implements Unbinder {
    private DateSearchActivity target;

    @UiThread
    public DateSearchActivity_ViewBinding(DateSearchActivity target) {
        // Binding against the window's decor view means the content layout must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DateSearchActivity_ViewBinding(DateSearchActivity target, View source) {
        this.target = target;

        target.tvDateSearchDates = Utils.findRequiredViewAsType(source, R.id.tv_date_search_dates, "field 'tvDateSearchDates'", TextView.class);
        target.rvDateSearchList = Utils.findRequiredViewAsType(source, R.id.rv_date_search_list, "field 'rvDateSearchList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DateSearchActivity target = this.target;
        // The target is cleared on the first call, so a second unbind fails here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDateSearchDates = null;
        target.rvDateSearchList = null;
    }
}
