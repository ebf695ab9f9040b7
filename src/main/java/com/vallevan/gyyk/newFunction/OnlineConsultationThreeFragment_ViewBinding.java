/*
 * Connects the fragment's @BindView fields to views in an inflated layout and clears them again.
 * The constructor looks up each id in source and assigns it to the matching field on target.
 * unbind sets the same fields to null, so fragment code must not touch them afterwards. A binding
 * object supports one bind followed by one unbind.
 */
package com.vallevan.gyyk.newFunction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.ubiznet.et.base.view.ExpandableTextView;

public class OnlineConsultationThreeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private OnlineConsultationThreeFragment target;

    /**
     * Must run on the UI thread. A lookup throws, naming the quoted field, if source lacks the id
     * or the view is not of the given class, so layout ids and field types must stay in step.
     */
    @UiThread
    public OnlineConsultationThreeFragment_ViewBinding(OnlineConsultationThreeFragment target, View source) {
        this.target = target;

        // One line for each of the fragment's fifteen @BindView fields. Adding a field there needs
        // a matching line here and another in unbind.
        target.tvFamousDoctorInfoName = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_info_name, "field 'tvFamousDoctorInfoName'", TextView.class);
        target.tvFamousDoctorInfoJob = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_info_job, "field 'tvFamousDoctorInfoJob'", TextView.class);
        target.ivFamousDoctorInfoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_famous_doctor_info_avatar, "field 'ivFamousDoctorInfoAvatar'", CircleImageView.class);
        target.tvFamousDoctorInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_info_introduce, "field 'tvFamousDoctorInfoIntroduce'", ExpandableTextView.class);
        target.tvFamousDoctorInfoPrice = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_info_price, "field 'tvFamousDoctorInfoPrice'", TextView.class);
        target.rvFamousDoctorInfoTime = Utils.findRequiredViewAsType(source, R.id.rv_famous_doctor_info_time, "field 'rvFamousDoctorInfoTime'", RecyclerView.class);
        target.tvFamousDoctorInfoMorningTitle = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_info_morning_title, "field 'tvFamousDoctorInfoMorningTitle'", TextView.class);
        target.rvFamousDoctorInfoMorning = Utils.findRequiredViewAsType(source, R.id.rv_famous_doctor_info_morning, "field 'rvFamousDoctorInfoMorning'", RecyclerView.class);
        target.tvFamousDoctorInfoAfternoonTitle = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_info_afternoon_title, "field 'tvFamousDoctorInfoAfternoonTitle'", TextView.class);
        target.rvFamousDoctorInfoAfternoon = Utils.findRequiredViewAsType(source, R.id.rv_famous_doctor_info_afternoon, "field 'rvFamousDoctorInfoAfternoon'", RecyclerView.class);
        target.tvFamousDoctorInfoSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_famous_doctor_info_subscribe, "field 'tvFamousDoctorInfoSubscribe'", TextView.class);
        target.ivFamousDoctorInfoSex = Utils.findRequiredViewAsType(source, R.id.iv_famous_doctor_info_sex, "field 'ivFamousDoctorInfoSex'", ImageView.class);
        target.llFamousDoctorInfoAm = Utils.findRequiredViewAsType(source, R.id.ll_famous_doctor_info_am, "field 'llFamousDoctorInfoAm'", LinearLayout.class);
        target.llFamousDoctorInfoPm = Utils.findRequiredViewAsType(source, R.id.ll_famous_doctor_info_pm, "field 'llFamousDoctorInfoPm'", LinearLayout.class);
        target.rlFamousDoctorInfoMiddle = Utils.findRequiredViewAsType(source, R.id.rl_famous_doctor_info_middle, "field 'rlFamousDoctorInfoMiddle'", RelativeLayout.class);
    }

    /**
     * Can be called once only; a second call throws IllegalStateException because target was
     * already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        OnlineConsultationThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references into the view tree, which lets that
        // tree be collected while the fragment object itself lives on.
        target.tvFamousDoctorInfoName = null;
        target.tvFamousDoctorInfoJob = null;
        target.ivFamousDoctorInfoAvatar = null;
        target.tvFamousDoctorInfoIntroduce = null;
        target.tvFamousDoctorInfoPrice = null;
        target.rvFamousDoctorInfoTime = null;
        target.tvFamousDoctorInfoMorningTitle = null;
        target.rvFamousDoctorInfoMorning = null;
        target.tvFamousDoctorInfoAfternoonTitle = null;
        target.rvFamousDoctorInfoAfternoon = null;
        target.tvFamousDoctorInfoSubscribe = null;
        target.ivFamousDoctorInfoSex = null;
        target.llFamousDoctorInfoAm = null;
        target.llFamousDoctorInfoPm = null;
        target.rlFamousDoctorInfoMiddle = null;
    }
}
