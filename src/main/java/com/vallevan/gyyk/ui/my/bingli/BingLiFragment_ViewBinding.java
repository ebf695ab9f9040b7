/*
 * Connects BingLiFragment's ButterKnife fields to views in an inflated layout and releases them
 * again. The constructor looks up each of the fragment's @BindView ids in the source view, checks
 * its type and assigns it to the matching field, so the fragment can use its views only after this
 * runs. unbind reverses that: it sets each of those fields back to null and drops its own
 * reference, so it can succeed only once per binding. The fragment's field names and types must
 * match the assignments here; adding or renaming a @BindView field means this class must change
 * with it.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

/**
 * Returned as an Unbinder, so its holder only needs to call unbind once the views are gone.
 */
public class BingLiFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
     */
    private BingLiFragment target;

    @UiThread
    public BingLiFragment_ViewBinding(BingLiFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails with an exception when the id is missing or the view
        // has another type, and uses the quoted field name in its message, so a layout that lacks
        // one of these views fails here at bind time rather than later.
        target.rv_yaopin_message = Utils.findRequiredViewAsType(source, R.id.rv_yaopin_message, "field 'rv_yaopin_message'", RecyclerView.class);
        target.rv_bingli_photo = Utils.findRequiredViewAsType(source, R.id.rv_bingli_photo, "field 'rv_bingli_photo'", RecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_zhuanjia_name = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjia_name, "field 'tv_zhuanjia_name'", TextView.class);
        target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
        target.tv_hosipital = Utils.findRequiredViewAsType(source, R.id.tv_hosipital, "field 'tv_hosipital'", TextView.class);
        target.tv_illname = Utils.findRequiredViewAsType(source, R.id.tv_illname, "field 'tv_illname'", TextView.class);
        target.tv_yaopin_type = Utils.findRequiredViewAsType(source, R.id.tv_yaopin_type, "field 'tv_yaopin_type'", TextView.class);
        target.tv_chufang_jixing = Utils.findRequiredViewAsType(source, R.id.tv_chufang_jixing, "field 'tv_chufang_jixing'", TextView.class);
        target.tv_chufang_name = Utils.findRequiredViewAsType(source, R.id.tv_chufang_name, "field 'tv_chufang_name'", TextView.class);
        target.tv_chufang_bianhao = Utils.findRequiredViewAsType(source, R.id.tv_chufang_bianhao, "field 'tv_chufang_bianhao'", TextView.class);
        target.tv_chufang_date = Utils.findRequiredViewAsType(source, R.id.tv_chufang_date, "field 'tv_chufang_date'", TextView.class);
        // The layout_* fields are looked up as ConstraintLayout, so these ids must stay
        // ConstraintLayouts in the layout file.
        target.layout_yizhu = Utils.findRequiredViewAsType(source, R.id.layout_yizhu, "field 'layout_yizhu'", ConstraintLayout.class);
        target.layout_check_result = Utils.findRequiredViewAsType(source, R.id.layout_check_result, "field 'layout_check_result'", ConstraintLayout.class);
        target.layout_zhusu = Utils.findRequiredViewAsType(source, R.id.layout_zhusu, "field 'layout_zhusu'", ConstraintLayout.class);
        // The id keeps the "bignli" spelling, which matches both the R.id constant and the
        // fragment field.
        target.layout_bignli_photo = Utils.findRequiredViewAsType(source, R.id.layout_bignli_photo, "field 'layout_bignli_photo'", ConstraintLayout.class);
        target.layout_chufang_jixing = Utils.findRequiredViewAsType(source, R.id.layout_chufang_jixing, "field 'layout_chufang_jixing'", ConstraintLayout.class);
        target.layout_bingshi = Utils.findRequiredViewAsType(source, R.id.layout_bingshi, "field 'layout_bingshi'", ConstraintLayout.class);
        target.tv_yizhu = Utils.findRequiredViewAsType(source, R.id.tv_yizhu, "field 'tv_yizhu'", TextView.class);
        target.tv_check_result = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tv_check_result'", TextView.class);
        target.tv_zhusu = Utils.findRequiredViewAsType(source, R.id.tv_zhusu, "field 'tv_zhusu'", TextView.class);
        target.tv_chufang_leixing = Utils.findRequiredViewAsType(source, R.id.tv_chufang_leixing, "field 'tv_chufang_leixing'", TextView.class);
        target.tv_yaopin_message_tips = Utils.findRequiredViewAsType(source, R.id.tv_yaopin_message_tips, "field 'tv_yaopin_message_tips'", TextView.class);
        target.tv_chufang_jishu = Utils.findRequiredViewAsType(source, R.id.tv_chufang_jishu, "field 'tv_chufang_jishu'", TextView.class);
        target.tv_chufang_yongfa = Utils.findRequiredViewAsType(source, R.id.tv_chufang_yongfa, "field 'tv_chufang_yongfa'", TextView.class);
        target.tv_chufang_yongliang = Utils.findRequiredViewAsType(source, R.id.tv_chufang_yongliang, "field 'tv_chufang_yongliang'", TextView.class);
        target.tv_drug_eat_time = Utils.findRequiredViewAsType(source, R.id.tv_drug_eat_time, "field 'tv_drug_eat_time'", TextView.class);
        target.tv_bingshi = Utils.findRequiredViewAsType(source, R.id.tv_bingshi, "field 'tv_bingshi'", TextView.class);
        target.layout_chufang_jishu = Utils.findRequiredViewAsType(source, R.id.layout_chufang_jishu, "field 'layout_chufang_jishu'", ConstraintLayout.class);
        target.layout_chufang_yongfa = Utils.findRequiredViewAsType(source, R.id.layout_chufang_yongfa, "field 'layout_chufang_yongfa'", ConstraintLayout.class);
        target.layout_chufang_yongliang = Utils.findRequiredViewAsType(source, R.id.layout_chufang_yongliang, "field 'layout_chufang_yongliang'", ConstraintLayout.class);
        target.layout_drug_eat_time = Utils.findRequiredViewAsType(source, R.id.layout_drug_eat_time, "field 'layout_drug_eat_time'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BingLiFragment target = this.target;
        // A second unbind call throws IllegalStateException because the first call has already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the fragment
        // even if a later step fails.
        this.target = null;

        // Each field set earlier is set back to null, so the fragment holds no view references
        // after unbind; any access after this, such as a late network callback touching a view,
        // reads null.
        target.rv_yaopin_message = null;
        target.rv_bingli_photo = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_time = null;
        target.tv_age = null;
        target.tv_zhuanjia_name = null;
        target.tv_keshi = null;
        target.tv_hosipital = null;
        target.tv_illname = null;
        target.tv_yaopin_type = null;
        target.tv_chufang_jixing = null;
        target.tv_chufang_name = null;
        target.tv_chufang_bianhao = null;
        target.tv_chufang_date = null;
        target.layout_yizhu = null;
        target.layout_check_result = null;
        target.layout_zhusu = null;
        target.layout_bignli_photo = null;
        target.layout_chufang_jixing = null;
        target.layout_bingshi = null;
        target.tv_yizhu = null;
        target.tv_check_result = null;
        target.tv_zhusu = null;
        target.tv_chufang_leixing = null;
        target.tv_yaopin_message_tips = null;
        target.tv_chufang_jishu = null;
        target.tv_chufang_yongfa = null;
        target.tv_chufang_yongliang = null;
        target.tv_drug_eat_time = null;
        target.tv_bingshi = null;
        target.layout_chufang_jishu = null;
        target.layout_chufang_yongfa = null;
        target.layout_chufang_yongliang = null;
        target.layout_drug_eat_time = null;
    }
}
