/*
 * Shows a screen of selectable interest tags, sends the chosen ids to the server and then opens
 * the follow screen. On load, the presenter fetches the interest list and returns it through
 * Success, which stores it and builds one tag per entry in list order. Tag clicks flip each view's
 * selected state and copy it into the bean at the same index. The confirm button joins the
 * selected ids and submits them. On success the screen moves to FollowActivity without saving any
 * flag.
 */
package com.vallevan.gyyk.ui.other.register.interested;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.volley.library.flowtag.FlowTagLayout;
import com.volley.library.flowtag.adaper.BaseFlowAdapter;
import com.volley.library.flowtag.adaper.BaseTagHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.other.register.follow.FollowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 感兴趣
 */

public class InterestedActivity extends MVPBaseActivity<InterestedContract.View, InterestedPresenter> implements InterestedContract.View, View.OnClickListener {

    /**
     * Empty until Success replaces it, so an early confirm tap submits an empty id string.
     */
    private List<DiseaseBean> departmentList = new ArrayList<>();
    @BindView(R.id.fl_interested_list)
    FlowTagLayout flInterestedList;
    @BindView(R.id.tv_interested_good)
    TextView tvInterestedGood;
    @BindView(R.id.tv_interested_title)
    TextView tvInterestedTitle;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_interested;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        flInterestedList.setTagCheckedMode(0);
        flInterestedList.setTagCancelable(true);
        flInterestedList.setTagShowMode(1);
        flInterestedList.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Toggles selection by hand. The position is valid for both the layout's children
                // and departmentList only because the adapter built one child per list entry.
                if (parent.getChildAt(position).isSelected()) {
                    parent.getChildAt(position).setSelected(false);
                } else {
                    parent.getChildAt(position).setSelected(true);
                }
                // Keeps the bean's checked flag equal to the view state, so that convert shows the
                // same selection if it binds the tag again.
                departmentList.get(position).setChecked(parent.getChildAt(position).isSelected());
            }
        });
        tvInterestedGood.setOnClickListener(this);
        tvInterestedTitle.setText(getString(R.string.what_you_are_interested_in));
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void loadData() {
        // Requests the interest list. The result arrives through Success, or through the base
        // view's empty or error state.
        getMPresenter().getType(InterestedActivity.this);
    }

    /**
     * 确定
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        String departmentId = "";
        switch (view.getId()) {
            case R.id.tv_interested_good:
                // Collects the ids of selected tag views in list order, joined by commas. For
                // example, selecting tags 1 and 3 with ids "4" and "9" yields "4,9". If none is
                // selected, an empty string is still submitted.
                for (int i = 0; i < departmentList.size(); i++) {
                    if (flInterestedList.getChildAt(i).isSelected()) {
                        if (!TextUtils.isEmpty(departmentId)) {
                            departmentId = departmentId + "," + departmentList.get(i).getId();
                        } else {
                            departmentId = departmentList.get(i).getId();
                        }
                    }
                }
                getMPresenter().followWelcomeCheck(InterestedActivity.this, departmentId);
                break;
        }
    }

    @Override
    public void Success(List<DiseaseBean> departmentList) {
        // Uses the presenter's list object directly, so the click handlers and the adapter share
        // the same beans.
        this.departmentList = departmentList;
        flInterestedList.setAdapter(new BaseFlowAdapter<DiseaseBean, BaseTagHolder>(R.layout.item_flow_layout_department, this.departmentList) {
            @Override
            protected void convert(BaseTagHolder holder, DiseaseBean data) {
                holder.setText(R.id.tag_department_item, data.getName());
                // Sets the tag's selected look from the bean's checked flag.
                holder.getView(R.id.tag_department_item).setSelected(data.isChecked());
            }
        });
    }

    @Override
    public void SuccessFollow() {
        // Goes on to the disease-follow step through readyGoThenKill. Unlike FollowActivity, it
        // stores no completion flag.
        readyGoThenKill(FollowActivity.class);
    }

    /**
     * 禁用返回键
     */
    @Override
    public void onBackPressed() {

    }
}
