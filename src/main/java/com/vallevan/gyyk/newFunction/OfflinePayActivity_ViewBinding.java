/*
 * Wires OfflinePayActivity's five TextView fields to views found by id under a source view, and
 * clears them again on unbind. Construction does every lookup at once; unbind may come only once,
 * and after it the activity's fields are null.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

/**
 * Binds OfflinePayActivity's @BindView fields (ButterKnife finds this class by name; the build
 * runs no annotation processor).
 */
public class OfflinePayActivity_ViewBinding implements Unbinder {
    private OfflinePayActivity target;

    @UiThread
    public OfflinePayActivity_ViewBinding(OfflinePayActivity target) {
        // With no source given, the lookups run against the activity window's decor view, so the
        // content view must already be set when this is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflinePayActivity_ViewBinding(OfflinePayActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
        // from the layout or the view found is not a TextView.
        target.tvOfflinePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_money, "field 'tvOfflinePayMoney'", TextView.class);
        target.tvOfflinePayRecipeId = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_recipe_id, "field 'tvOfflinePayRecipeId'", TextView.class);
        target.tvOfflinePayCopy = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_copy, "field 'tvOfflinePayCopy'", TextView.class);
        target.tvOfflinePayManager = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_manager, "field 'tvOfflinePayManager'", TextView.class);
        target.tvOfflinePayOk = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_ok, "field 'tvOfflinePayOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflinePayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the check above and throw.
        this.target = null;

        target.tvOfflinePayMoney = null;
        target.tvOfflinePayRecipeId = null;
        target.tvOfflinePayCopy = null;
        target.tvOfflinePayManager = null;
        target.tvOfflinePayOk = null;
    }
}
