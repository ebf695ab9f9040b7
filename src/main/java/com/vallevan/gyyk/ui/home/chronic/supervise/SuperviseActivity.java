/*
 * Shows a menu screen whose entries each open another screen, plus a butler entry that pops up a
 * dialog. The title comes from the launching extras under "title". All six bound views send their
 * clicks to this activity's onClick, which picks the action by comparing the clicked view with
 * each field. The dialog window is built once during setup and reused on each tap, and the
 * presenter adds no behavior.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.dialog.HousekeeperDialogWindow;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.mycase.MyCaseActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.MyIndexActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myplan.MyPlanActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.MyPrescriptionNewActivity;
import com.vallevan.gyyk.ui.my.appointment.MyAppointmentActivity;

public class SuperviseActivity extends MVPBaseActivity<SuperviseContract.View, SupervisePresenter> implements SuperviseContract.View, View.OnClickListener {
    @BindView(R.id.rl_supervise_my_case)
    RelativeLayout rlSuperviseMyCase;
    @BindView(R.id.rl_supervise_my_index)
    RelativeLayout rlSuperviseMyIndex;
    @BindView(R.id.tv_supervise_butler)
    TextView tvSuperviseButler;
    @BindView(R.id.rl_supervise_my_plan)
    RelativeLayout rlSuperviseMyPlan;
    @BindView(R.id.rl_supervise_my_appointment)
    RelativeLayout rlSuperviseMyAppointment;
    @BindView(R.id.rl_supervise_my_prescription)
    RelativeLayout rlSuperviseMyPrescription;


    /**
     * Read from the extras key "title"; stays null when the key is absent and is then passed as
     * null to setWhiteBg.
     */
    private String title;//标题名称
    /**
     * Created by setHousekeeper during initViewsAndEvents; onClick relies on that, since it calls
     * this field without a null check.
     */
    private HousekeeperDialogWindow housekeeperDialogWindow;


    @Override
    protected int setLayout() {
        return R.layout.activity_supervise;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Uses title, so getBundleExtras must already have filled it.
        setWhiteBg(title);
        rlSuperviseMyCase.setOnClickListener(this);
        rlSuperviseMyIndex.setOnClickListener(this);
        rlSuperviseMyPlan.setOnClickListener(this);
        rlSuperviseMyAppointment.setOnClickListener(this);
        tvSuperviseButler.setOnClickListener(this);
        rlSuperviseMyPrescription.setOnClickListener(this);
        // Runs during setup so the dialog exists before the butler view can be tapped.
        setHousekeeper();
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
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the bound fields, so a click from any other view
        // passes every branch and does nothing.
        if (v == rlSuperviseMyCase) {
            readyGo(MyCaseActivity.class);
        } else if (v == rlSuperviseMyIndex) {
            readyGo(MyIndexActivity.class);
        } else if (v == rlSuperviseMyPlan) {
            readyGo(MyPlanActivity.class);
        } else if (v == rlSuperviseMyAppointment) {
            readyGo(MyAppointmentActivity.class);
        } else if (v == rlSuperviseMyPrescription) {
            readyGo(MyPrescriptionNewActivity.class);
        } else if (v == tvSuperviseButler) {
            // The dialog opens only when the string saved under "MANAGER_TEL_KEY" is non-empty;
            // when it is null or "" the tap is ignored without feedback.
            if (!TextUtils.isEmpty(GetData.getSaveStrKey("MANAGER_TEL_KEY"))) {
                housekeeperDialogWindow.showAsDropDown();
            }
        }
    }

    private void setHousekeeper() {
        // The null check keeps a single dialog instance even if this method runs again.
        if (housekeeperDialogWindow == null) {
            housekeeperDialogWindow = new HousekeeperDialogWindow(this);
        }

    }
}
