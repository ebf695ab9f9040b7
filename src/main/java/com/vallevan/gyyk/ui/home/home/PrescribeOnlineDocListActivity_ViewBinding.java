/*
 * Connects the four view fields of the doctor-list activity by id and expected class, and
 * disconnects them on unbind. The one-argument constructor delegates to the two-argument one,
 * which fails if a view is missing or has the wrong type. unbind nulls the fields and throws if it
 * is called a second time.
 */
package com.vallevan.gyyk.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

public class PrescribeOnlineDocListActivity_ViewBinding implements Unbinder {
    private PrescribeOnlineDocListActivity target;

    @UiThread
    public PrescribeOnlineDocListActivity_ViewBinding(PrescribeOnlineDocListActivity target) {
        // The window's decor view is the root of the whole window, so lookups search the full
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrescribeOnlineDocListActivity_ViewBinding(PrescribeOnlineDocListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_prescribe_online_doclist, "field 'recyclerView'", RecyclerView.class);
        target.backView = Utils.findRequiredViewAsType(source, R.id.tv_kaiyao_doctorlist_back, "field 'backView'", TextView.class);
        target.titelView = Utils.findRequiredViewAsType(source, R.id.tv_kaiyao_doctorlist_title, "field 'titelView'", TextView.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrescribeOnlineDocListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind sees null and
        // throws.
        this.target = null;

        target.recyclerView = null;
        target.backView = null;
        target.titelView = null;
        target.titleBarLayout = null;
    }
}
