/*
 * Shows the chronic-disease hospital screen, with two picture banners and a set of entries that
 * each open another screen. After the views are bound, initViewsAndEvents sizes both banners from
 * the screen width and makes this activity the click listener for all eleven clickable views.
 * loadData then asks HospitalPresenter for the banner pictures. The presenter answers through
 * Success, which loads the two returned pictures into the banners. onClick sends each view to its
 * target screen and passes a "title" string in a Bundle whenever the target is
 * HospitalArticleInfoActivity.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis.DiagnosisActivity;
import com.vallevan.gyyk.ui.home.chronic.hospital.doctor.DoctorActivity;
import com.vallevan.gyyk.ui.home.chronic.hospital.hospitalarticleinfo.HospitalArticleInfoActivity;
import com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy.PhysiotherapyActivity;

import lib.ubiznet.et.base.imageview.RoundedImageView;
import lib.ubiznet.et.base.utils.ScreenUtils;

/**
 * 描述：慢病医院
 */
public class HospitalActivity extends MVPBaseActivity<HospitalContract.View, HospitalPresenter> implements HospitalContract.View, View.OnClickListener {
    @BindView(R.id.rl_hospital_hospital)
    RelativeLayout rlHospitalHospital;
    @BindView(R.id.tv_hospital_detection)
    TextView tvHospitalDetection;
    @BindView(R.id.tv_hospital_doctors)
    TextView tvHospitalDoctors;
    @BindView(R.id.tv_hospital_physiotherapy)
    TextView tvHospitalPhysiotherapy;
    @BindView(R.id.tv_hospital_reimbursement)
    TextView tvHospitalReimbursement;
    @BindView(R.id.tv_hospital_gate)
    TextView tvHospitalGate;
    @BindView(R.id.rl_hospital_nutrition)
    RelativeLayout rlHospitalNutrition;
    @BindView(R.id.ll_hospital_visit)
    LinearLayout llHospitalVisit;
    @BindView(R.id.ll_hospital_management)
    LinearLayout llHospitalManagement;
    @BindView(R.id.ll_hospital_department)
    LinearLayout llHospitalDepartment;
    @BindView(R.id.ll_hospital_announcement)
    LinearLayout llHospitalAnnouncement;
    @BindView(R.id.iv_hospital_hospital_bg)
    RoundedImageView ivHospitalHospitalBg;
    @BindView(R.id.iv_hospital_nutrition_bg)
    RoundedImageView ivHospitalNutritionBg;
    /**
     * Title read from the launching extras in getBundleExtras and passed to setWhiteBg; it stays
     * null until getBundleExtras has set it.
     */
    private String title;

    @Override
    protected int setLayout() {
        return R.layout.activity_hospital;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null when the launcher put no "title" extra, and that null is
        // what reaches setWhiteBg.
        title = extras.getString("title");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(title);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlHospitalHospital.getLayoutParams();
        // The height is the screen width less the 20dp value converted by ScreenUtils.dip2px,
        // taken as a percentage; the integer division runs before the multiply, so the remainder
        // is dropped. For example, a width of 1080 and a converted value of 60 give 1020 / 100 =
        // 10, then 10 * 38 = 380 pixels.
        layoutParams1.height = ((ScreenUtils.getScreenWidth(this)) - (ScreenUtils.dip2px(this, 20))) / 100 * 38;
        rlHospitalHospital.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHospitalNutrition.getLayoutParams();
        // This uses the same integer arithmetic with 33 percent, so the example above gives 10 *
        // 33 = 330 pixels.
        layoutParams.height = ((ScreenUtils.getScreenWidth(this)) - (ScreenUtils.dip2px(this, 20))) / 100 * 33;
        rlHospitalNutrition.setLayoutParams(layoutParams);

        // Every clickable view shares this one listener, and onClick tells them apart by
        // reference.
        llHospitalAnnouncement.setOnClickListener(this);
        llHospitalDepartment.setOnClickListener(this);
        tvHospitalDetection.setOnClickListener(this);
        tvHospitalDoctors.setOnClickListener(this);
        tvHospitalGate.setOnClickListener(this);
        llHospitalManagement.setOnClickListener(this);
        tvHospitalPhysiotherapy.setOnClickListener(this);
        tvHospitalReimbursement.setOnClickListener(this);
        llHospitalVisit.setOnClickListener(this);
        rlHospitalHospital.setOnClickListener(this);
        rlHospitalNutrition.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The result arrives later through Success; on failure the presenter only shows a toast,
        // so the banners keep whatever image they already had.
        getMPresenter().getNcdHospitalPics(this);
    }

    @Override
    public void onClick(View v){
        // Views are compared by reference against the bound fields, so a click on any view not
        // listed here does nothing.
        if(v==rlHospitalHospital){
            Bundle bundle = new Bundle();
            bundle.putString("title",getString(R.string.chronic_disease_hospital));
            // Eight of the entries open HospitalArticleInfoActivity and differ only in the "title"
            // string they put in the Bundle; the other three open their own activities with no
            // extras.
            readyGo(HospitalArticleInfoActivity.class,bundle);
        }else if(v==tvHospitalDetection){
            readyGo(DiagnosisActivity.class);
        }else if(v==tvHospitalDoctors){
            readyGo(DoctorActivity.class);
        }else if(v==tvHospitalPhysiotherapy){
            readyGo(PhysiotherapyActivity.class);
        }else if(v==tvHospitalReimbursement){
            Bundle bundle = new Bundle();
            bundle.putString("title",getString(R.string.medical_insurance_reimbursement));
            readyGo(HospitalArticleInfoActivity.class,bundle);
        }else if(v==tvHospitalGate){
            Bundle bundle = new Bundle();
            bundle.putString("title",getString(R.string.opening_gate));
            readyGo(HospitalArticleInfoActivity.class,bundle);
        }else if(v==rlHospitalNutrition){
            Bundle bundle = new Bundle();
            bundle.putString("title",getString(R.string.nutrition));
            readyGo(HospitalArticleInfoActivity.class,bundle);
        }else if(v==llHospitalVisit){
            Bundle bundle = new Bundle();
            bundle.putString("title",getString(R.string.about_visit));
            readyGo(HospitalArticleInfoActivity.class,bundle);
        }else if(v==llHospitalManagement){
            Bundle bundle = new Bundle();
            // This title is a literal string, not a string resource like the other entries use.
            bundle.putString("title","慢病管理");
            readyGo(HospitalArticleInfoActivity.class,bundle);
        }else if(v==llHospitalDepartment){
            Bundle bundle = new Bundle();
            bundle.putString("title",getString(R.string.nutriology_department));
            readyGo(HospitalArticleInfoActivity.class,bundle);
        }else if(v==llHospitalAnnouncement){
            Bundle bundle = new Bundle();
            bundle.putString("title",getString(R.string.conference_announcement));
            readyGo(HospitalArticleInfoActivity.class,bundle);
        }
    }

    @Override
    public void Success(ToastBean bean) {
        // Both banners pass R.mipmap.ic_hospital_bg for both Options arguments, and the presenter
        // calls this method only with a non-null bean.
        ILFactory.getLoader().loadNet(ivHospitalHospitalBg,bean.getHospitalPic(),new ILoader.Options(R.mipmap.ic_hospital_bg,R.mipmap.ic_hospital_bg));
        ILFactory.getLoader().loadNet(ivHospitalNutritionBg,bean.getCenterPic(),new ILoader.Options(R.mipmap.ic_hospital_bg,R.mipmap.ic_hospital_bg));
    }
}
