/*
 * Shows the chronic diseases as tappable tags, lets the user toggle any number of them, and
 * submits the ids of the chosen ones through the presenter. loadData asks the presenter for the
 * diseases, and Success stores that list and builds the tag adapter from it, so departmentList and
 * the layout's children share the same positions. Tapping the title bar's right text walks those
 * positions and joins the ids of the selected tags with commas. It then calls followWelcomeCheck,
 * or shows a toast when no tag is selected; SuccessFollow closes the screen.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.mychronicadd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.volley.library.flowtag.FlowTagLayout;
import com.volley.library.flowtag.adaper.BaseFlowAdapter;
import com.volley.library.flowtag.adaper.BaseTagHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：慢病添加
 *
 */
public class MyChronicAddActivity extends MVPBaseActivity<MyChronicAddContract.View, MyChronicAddPresenter> implements MyChronicAddContract.View, View.OnClickListener {

    @BindView(R.id.fl_my_chronic_add_list)
    FlowTagLayout flMyChronicAddList;

    /**
     * Starts empty, so a save tap before data arrives loops zero times and shows the toast.
     * Success replaces it with the presenter's list.
     */
    private List<DiseaseBean> departmentList = new ArrayList<>();


    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.add_chronic_disease));
        normalTitleBar.getTvRight().setText(getString(R.string.keep));
        normalTitleBar.getTvRight().setVisibility(View.VISIBLE);
        normalTitleBar.getTvRight().setOnClickListener(this);
        // The tag behaviour uses the library's own mode values. Selection is then toggled by hand
        // in the click listener, and the save step reads each child's selected flag.
        flMyChronicAddList.setTagCheckedMode(0);
        flMyChronicAddList.setTagCancelable(true);
        flMyChronicAddList.setTagShowMode(1);
        flMyChronicAddList.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                //切换点击标签的选中状态
                parent.getChildAt(position).setSelected(!parent.getChildAt(position).isSelected());
                departmentList.get(position).setChecked(!parent.getChildAt(position).isSelected());
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == normalTitleBar.getTvRight()) {
            // Example: tags at positions 0 and 2 with ids "3" and "7" are selected. The first
            // match finds the string empty and sets it to "3", and the second appends ",7", giving
            // "3,7" with no leading comma.
            String welcomIds = "";

            for (int i = 0; i < departmentList.size(); i++) {
                // Child i matches list item i because the adapter was built from this same list.
                if (flMyChronicAddList.getChildAt(i).isSelected()) {
                    if (!TextUtils.isEmpty(welcomIds)) {
                        welcomIds=welcomIds+","+departmentList.get(i).getId();
                    } else {
                        welcomIds=departmentList.get(i).getId();
                    }
                }
            }
            // An empty string here means no tag was selected, so no request is sent.
            if (TextUtils.isEmpty(welcomIds)) {
                ToastUtil.toastMsg("请选择关注的慢病");
            } else {

                getMPresenter().followWelcomeCheck(this,welcomIds);
            }
        }
    }

    @Override
    protected void loadData() {

        // The presenter shows loading first, then either calls Success or switches the view to its
        // empty or error state.
        getMPresenter().getType(this);
    }

    @Override
    public void Success(List<DiseaseBean> list) {
        // The field is replaced before the adapter is built, so the click listener, the adapter
        // and the save loop index the same objects.
        this.departmentList=list;
        flMyChronicAddList.setAdapter(new BaseFlowAdapter<DiseaseBean, BaseTagHolder>(R.layout.item_flow_layout_department, departmentList) {
            @Override
            protected void convert(BaseTagHolder holder, DiseaseBean item) {
                holder.setText(R.id.tag_department_item, item.getName());
                // Each tag starts selected or not according to its bean's checked flag.
                holder.getView(R.id.tag_department_item).setSelected(item.isChecked());

            }
        });
    }

    @Override
    public void SuccessFollow() {
        // Passes 110 and no data to readyGoBackResult, then finishes this screen.
        readyGoBackResult(110, null);
        finish();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_chronic_add;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
