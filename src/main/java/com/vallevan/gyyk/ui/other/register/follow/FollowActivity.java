/*
 * Shows a screen of selectable chronic-disease tags, sends the chosen ids to the server and then
 * moves on to the main screen. On load, the presenter fetches the list and returns it through
 * Success, which stores it in departmentList and builds one tag per entry in list order. Tag
 * clicks flip the tapped view's selected state and copy it into the matching bean, so child index
 * and list index must stay aligned. The confirm button joins the selected ids and asks the
 * presenter to submit them. On success a flag is saved and the screen hands over to MainActivity.
 */
package com.vallevan.gyyk.ui.other.register.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.volley.library.flowtag.FlowTagLayout;
import com.volley.library.flowtag.adaper.BaseFlowAdapter;
import com.volley.library.flowtag.adaper.BaseTagHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页面
 */

public class FollowActivity extends MVPBaseActivity<FollowContract.View, FollowPresenter> implements FollowContract.View, View.OnClickListener {

    /**
     * Starts empty, so a confirm tap before data arrives loops zero times and submits an empty id
     * string. Success replaces the whole list.
     */
    private List<DiseaseBean> departmentList = new ArrayList<>();
    @BindView(R.id.tv_interested_title)
    TextView tvInterestedTitle;
    @BindView(R.id.fl_interested_list)
    FlowTagLayout flInterestedList;
    @BindView(R.id.tv_interested_good)
    TextView tvInterestedGood;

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
                // Flips the tapped child's selected state by hand. The position indexes both the
                // layout's children and departmentList, which the adapter built in the same order.
                if (parent.getChildAt(position).isSelected()) {
                    parent.getChildAt(position).setSelected(false);
                } else {
                    parent.getChildAt(position).setSelected(true);
                }
                // Mirrors the view state into the bean, so that convert restores the same
                // selection if the tag is bound again.
                departmentList.get(position).setChecked(parent.getChildAt(position).isSelected());
            }
        });
        tvInterestedGood.setOnClickListener(this);
        tvInterestedTitle.setText(getString(R.string.chronic_diseases_of_concern));
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void loadData() {
        // Requests the tag list. The result comes back through Success, or through the base view's
        // empty or error state.
        getMPresenter().getType(FollowActivity.this);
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
                // Reads the selection from the tag views, not from the beans, and joins the
                // selected ids in list order with commas. For example, selecting tags 0 and 2 with
                // ids "3" and "7" gives "3,7". With nothing selected the string stays empty and is
                // still sent.
                for (int i = 0; i < departmentList.size(); i++) {
                    if (flInterestedList.getChildAt(i).isSelected()) {
                        if (!TextUtils.isEmpty(departmentId)) {
                            departmentId = departmentId + "," + departmentList.get(i).getId();
                        } else {
                            departmentId = departmentList.get(i).getId();
                        }
                    }
                }
                getMPresenter().followWelcomeCheck(FollowActivity.this, departmentId);
                break;
        }
    }

    @Override
    public void Success(List<DiseaseBean> departmentList) {
        // Keeps the presenter's list object itself, so the click handlers index the same beans the
        // adapter displays.
        this.departmentList = departmentList;
        flInterestedList.setAdapter(new BaseFlowAdapter<DiseaseBean, BaseTagHolder>(R.layout.item_flow_layout_department, this.departmentList) {
            @Override
            protected void convert(BaseTagHolder holder, DiseaseBean data) {
                holder.setText(R.id.tag_department_item, data.getName());
                // Restores the tag's selected look from the bean's checked flag.
                holder.getView(R.id.tag_department_item).setSelected(data.isChecked());
            }
        });
    }

    @Override
    public void SuccessFollow() {
        // Records under MyConstants.INTERESTED_KEY that this step is done before moving to
        // MainActivity through readyGoThenKill.
        GetData.saveUserInfo(FollowActivity.this, MyConstants.INTERESTED_KEY, true);
        readyGoThenKill(MainActivity.class);
    }

    /**
     * 禁用返回键
     */
    @Override
    public void onBackPressed() {

    }
}
