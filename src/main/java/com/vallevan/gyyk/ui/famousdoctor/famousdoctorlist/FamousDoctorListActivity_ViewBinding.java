/*
 * Binds the views of FamousDoctorListActivity's layout to the activity's fields, and later clears
 * them. Either constructor looks up four views by resource id and casts each one to the type of
 * its field. unbind must run once after binding. It nulls the fields, so the activity no longer
 * holds the views.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FamousDoctorListActivity_ViewBinding implements Unbinder {
    private FamousDoctorListActivity target;

    @UiThread
    public FamousDoctorListActivity_ViewBinding(FamousDoctorListActivity target) {
        // Uses the window's decor view as the root, so all four ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamousDoctorListActivity_ViewBinding(FamousDoctorListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has a different type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.view_famous_doctor_magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_famous_doctor_viewPager, "field 'viewPager'", ViewPager.class);
        target.tvFamousDoctorBack = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_back, "field 'tvFamousDoctorBack'", TextView.class);
        target.ivFamousDoctorSearch = Utils.findRequiredViewAsType(source, R.id.iv_famous_doctor_search, "field 'ivFamousDoctorSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamousDoctorListActivity target = this.target;
        // A second unbind call reaches this throw, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
        target.tvFamousDoctorBack = null;
        target.ivFamousDoctorSearch = null;
    }
}
