/*
 * Fragment side of the detail contract, typed to MedicalCenterDetailPresenter through
 * MVPBaseFragment; it supplies the fragment_medical_center_detial layout, while its load, result
 * and click methods run no statements.
 */
package com.vallevan.gyyk.ui.home.tjzx;

import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.ui.home.infusioncenter.InfusionCenterContentBean;

import java.util.List;

public class MedicalCenterDetailFragment extends MVPBaseFragment<MedicalCenterDetailContract.View, MedicalCenterDetailPresenter> implements MedicalCenterDetailContract.View, View.OnClickListener {
    @Override
    protected int getLayout() {
        // Layout id handed to the base fragment for this screen.
        return R.layout.fragment_medical_center_detial;
    }

    @Override
    protected void intView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void getDataSuccess(List<InfusionCenterContentBean> infusionCenterContentBeans) {

    }

    @Override
    public void getDataFail(List<InfusionCenterContentBean> infusionCenterContentBeans) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
