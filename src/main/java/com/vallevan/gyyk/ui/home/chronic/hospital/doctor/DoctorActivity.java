/*
 * Shows a screen of doctor categories in two lists. The first is a four-column grid of featured
 * categories inside a section that is hidden when there are none. The second is a vertical list of
 * titled groups, whose children are laid out by a nested adapter. loadData asks the presenter for
 * one TreatmentBean, and the presenter hands it back through Success, which fills both adapters. A
 * tap on either list builds a Bundle with the chosen entry's id and name and opens
 * FamousDoctorListActivity; only the grid adds a "type" of "doctor".
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DepartmentBean;
import com.vallevan.gyyk.entity.TreatmentBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist.FamousDoctorListActivity;

/**
 * 专家大夫列表
 */
public class DoctorActivity extends MVPBaseActivity<DoctorContract.View, DoctorPresenter>
        implements DoctorContract.View {

    @BindView(R.id.rv_doctor_characteristic)
    RecyclerView rvDoctorCharacteristic;
    @BindView(R.id.ll_treatment_doctors)
    LinearLayout llTreatmentDoctors;
    @BindView(R.id.rv_doctor_general)
    RecyclerView rvDoctorGeneral;

    /**
     * Adapter for the featured grid; the click handler reads its data list again, so the tapped
     * position is looked up in whatever list it holds at tap time.
     */
    private DoctorAdapter doctorAdapter;
    /**
     * Adapter for the grouped list; its click reports both the group index and the index of the
     * child inside that group.
     */
    private GeneralTitleAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_doctor;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.about_famous_doctors));

        // Four columns. Nested scrolling is off, so this list does not pass its scrolls on to a
        // scrolling parent.
        rvDoctorCharacteristic.setLayoutManager(new GridLayoutManager(this, 4));
        rvDoctorCharacteristic.setHasFixedSize(true);
        rvDoctorCharacteristic.setNestedScrollingEnabled(false);
        doctorAdapter = new DoctorAdapter(this);
        rvDoctorCharacteristic.setAdapter(doctorAdapter);
        doctorAdapter.setOnClickListener(new DoctorAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转到列表
                Bundle bundle = new Bundle();
                // The position from the adapter's callback indexes the adapter's current list, and
                // the same entry supplies both the id and the title.
                bundle.putString("id", doctorAdapter.getDataSource().get(position).getId());
                bundle.putString("title", doctorAdapter.getDataSource().get(position).getName());
                bundle.putString("type", "doctor");
                readyGo(FamousDoctorListActivity.class, bundle);
            }
        });

        rvDoctorGeneral.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDoctorGeneral.setHasFixedSize(true);
        rvDoctorGeneral.setNestedScrollingEnabled(false);
        adapter = new GeneralTitleAdapter(this);
        rvDoctorGeneral.setAdapter(adapter);
        adapter.setOnClickListener(new GeneralTitleAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position, int childPosition) {
                //跳转到列表
                Bundle bundle = new Bundle();
                // Two-level lookup: position picks the group and childPosition the child inside
                // it, so (1, 2) opens the third child of the second group. Unlike the grid, no
                // "type" key is put here.
                bundle.putString("id", adapter.getDataSource().get(position).getChildren().get(childPosition).getId());
                bundle.putString("title", adapter.getDataSource().get(position).getChildren().get(childPosition).getName());
                readyGo(FamousDoctorListActivity.class, bundle);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void loadData() {
        // Starts the fetch; results come back through Success, or through the base view's empty
        // and error states.
        getMPresenter().getDate(this);
    }

    @Override
    public void Success(TreatmentBean treatmentBean) {
        // An absent or empty special list hides the whole featured section instead of showing an
        // empty grid.
        if (treatmentBean.getSpecial() == null || treatmentBean.getSpecial().size() <= 0) {
            llTreatmentDoctors.setVisibility(View.GONE);
        } else {
            doctorAdapter.setData(treatmentBean.getSpecial());
            llTreatmentDoctors.setVisibility(View.VISIBLE);
        }
        // An absent or empty normal list leaves the grouped adapter as it was; this section is
        // never hidden.
        if (treatmentBean.getNormal() != null && treatmentBean.getNormal().size() > 0) {
            adapter.setData(treatmentBean.getNormal());
        }
    }
}
