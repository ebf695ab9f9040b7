/*
 * Doctor search screen. A keyword typed in the edit field, or a tapped history tag, is sent
 * through SearchDoctorPresenter, and the results fill a two-column FamousDoctorListAdapter grid.
 * Tapping a result opens the doctor's detail screen. Past keywords live in historyBeanList and are
 * persisted as a JSON array under the HISTORY_KEY preference, which loadData reads back into the
 * tag layout. Pull-to-refresh repeats the search for the current field text, and both refresh
 * callbacks end the indicator.
 */
package com.vallevan.gyyk.ui.famousdoctor.searchdoctor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.itemdecoration.RecycleViewDivider;
import com.volley.library.flowtag.FlowTagLayout;
import com.volley.library.flowtag.adaper.BaseFlowAdapter;
import com.volley.library.flowtag.adaper.BaseTagHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.entity.DoctorBean;
import com.vallevan.gyyk.entity.HistoryBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist.FamousDoctorListAdapter;
import com.vallevan.gyyk.utils.SystemUtil;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;
import lib.ubiznet.et.base.view.ClearEditText;
import lib.ubiznet.et.base.view.StatusBarUtil;

public class SearchDoctorActivity extends MVPBaseActivity<SearchDoctorContract.View, SearchDoctorPresenter> implements SearchDoctorContract.View, OnRefreshListener, View.OnClickListener, TextView.OnEditorActionListener, FamousDoctorListAdapter.OnClickListener {
    @BindView(R.id.rv_search_doctor_list)
    IRecyclerView rvSearchDoctorList;
    @BindView(R.id.et_search_doctor_keyword)
    ClearEditText etSearchDoctorKeyword;
    @BindView(R.id.tv_search_doctor_cancel)
    TextView tvSearchDoctorCancel;
    @BindView(R.id.ll_search_doctor_top)
    LinearLayout llSearchDoctorTop;
    @BindView(R.id.iv_search_doctor_delete)
    ImageView ivSearchDoctorDelete;
    @BindView(R.id.ft_search_doctor_history)
    FlowTagLayout ftSearchDoctorHistory;
    @BindView(R.id.ll_search_doctor_history)
    LinearLayout llSearchDoctorHistory;

    private FamousDoctorListAdapter adapter;
    /**
     * In-memory search history, with the newest keyword appended last. loadData hands this same
     * list to the tag adapter, and updateData and the delete button change it before rewriting the
     * stored JSON.
     */
    private List<HistoryBean> historyBeanList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return rvSearchDoctorList;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_doctor;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        StatusBarUtil.addStatusView(this, llSearchDoctorTop);
        normalTitleBar.setVisibility(View.GONE);
        //列表
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) rvSearchDoctorList.getLayoutParams();
        // Gives the list a 10dp left margin, matching the 10dp divider added below.
        para.setMargins(ScreenUtils.dip2px(this, 10), 0, 0, 0);

        rvSearchDoctorList.setLayoutManager(new GridLayoutManager(this, 2));
        rvSearchDoctorList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, ScreenUtils.dip2px(this, 10),
                getResources().getColor(R.color.content_bg)));
        // searchDoctor takes only the keyword, so load-more is off and only pull-to-refresh is
        // wired to this activity.
        rvSearchDoctorList.setLoadMoreEnabled(false);
        rvSearchDoctorList.setOnRefreshListener(this);
        adapter = new FamousDoctorListAdapter(this);
        rvSearchDoctorList.setAdapter(adapter);
        adapter.setOnClickListener(this);

        ftSearchDoctorHistory.setTagCheckedMode(1);
        ftSearchDoctorHistory.setTagCancelable(true);
        ftSearchDoctorHistory.setTagShowMode(1);
        ftSearchDoctorHistory.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // A tapped tag's title is copied into the field with the cursor at its end, then a
                // full search runs. Unlike the keyboard path, this does not reorder the history.
                etSearchDoctorKeyword.setText(historyBeanList.get(position).getTitle());
                etSearchDoctorKeyword.setSelection(etSearchDoctorKeyword.getText().length());
                getMPresenter().setSearch(SearchDoctorActivity.this, historyBeanList.get(position).getTitle());
            }
        });

        tvSearchDoctorCancel.setOnClickListener(this);
        ivSearchDoctorDelete.setOnClickListener(this);

        // The keyboard shows a Send action, which onEditorAction treats as the search trigger.
        etSearchDoctorKeyword.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etSearchDoctorKeyword.setOnEditorActionListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == tvSearchDoctorCancel) {//取消
            finish();
        } else if (view == ivSearchDoctorDelete) {//删除
            // Empties the list and stores an empty string under HISTORY_KEY, so loadData later
            // takes its hidden branch; the panel is hidden at once.
            historyBeanList.clear();
            GetData.saveUserInfo(this, "HISTORY_KEY", "");
            llSearchDoctorHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void loadData() {
        // History is shown only when HISTORY_KEY holds a non-empty string. Its JSON array is
        // parsed into HistoryBean items, which replace the list's contents before a new tag
        // adapter is set on it.
        if (!TextUtils.isEmpty(GetData.getSaveStrKey("HISTORY_KEY"))) {
            List<HistoryBean> lists = JSON.parseArray(GetData.getSaveStrKey("HISTORY_KEY"), HistoryBean.class);
            llSearchDoctorHistory.setVisibility(View.VISIBLE);
            historyBeanList.clear();
            historyBeanList.addAll(lists);
            ftSearchDoctorHistory.setAdapter(new BaseFlowAdapter<HistoryBean, BaseTagHolder>(R.layout.item_flow_layout_history, historyBeanList) {
                @Override
                protected void convert(BaseTagHolder helper, HistoryBean item) {
                    helper.setText(R.id.tag_item, item.getTitle());
                }
            });
        } else {
            llSearchDoctorHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // An empty keyword ends the refresh at once; otherwise refreshComplete is reached
        // through the presenter callbacks.
        if (!TextUtils.isEmpty(etSearchDoctorKeyword.getText().toString())) {
            getMPresenter().setSearchRefresh(this, etSearchDoctorKeyword.getText().toString());
        } else {
            rvSearchDoctorList.refreshComplete();
        }
    }

    @Override
    public void Success(List<DoctorBean> data) {
        adapter.setData(data);
        // A full result hides the history panel so the list takes its place.
        llSearchDoctorHistory.setVisibility(View.GONE);
        rvSearchDoctorList.setVisibility(View.VISIBLE);
    }

    @Override
    public void SuccessRefresh(List<DoctorBean> data) {
        adapter.setData(data);
        rvSearchDoctorList.refreshComplete();
    }

    @Override
    public void ErrorRefresh(String message) {
        // Called both for an empty refresh result and for a failed request. The message is not
        // shown and the current list stays; only the refresh indicator ends.
        rvSearchDoctorList.refreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The tapped position indexes the adapter's current data, and that doctor's id goes to the
        // detail screen under the key "id".
        bundle.putString("id", adapter.getDataSource().get(position).getId());
        readyGo(FamousDoctorInfoActivity.class, bundle);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the Send action or a hardware Enter key; event is null when the call comes
        // from an IME action rather than a key, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String search_content = etSearchDoctorKeyword.getText().toString();
            // A blank keyword shows a prompt instead of searching, but the action is still
            // consumed by returning true.
            if (!TextUtils.isEmpty(search_content)) {

                getMPresenter().setSearch(this, search_content);

                SystemUtil.closeKeyBord(this);
                // Only non-empty keywords reach updateData, so the history never stores a blank
                // title.
                updateData(search_content);
            } else {
                ToastUtil.toastMsg(getString(R.string.please_enter_doctor_name));
            }
            return true;
        }
        return false;
    }

    /**
     * Moves search_content to the end of the history, removing an equal earlier title first, then
     * writes the whole list back under HISTORY_KEY as JSON. Example: history [a, b, c] and a
     * search for b gives [a, c, b]. Both branches append and save the same way; the first only
     * adds the removal pass.
     */
    private void updateData(String search_content) {
        if (historyBeanList != null && historyBeanList.size() > 0) {
            for (int i = 0; i < historyBeanList.size(); i++) {
                if (historyBeanList.get(i).getTitle().equals(search_content)) {
                    historyBeanList.remove(i);
                }
            }
            historyBeanList.add(new HistoryBean(search_content));
            GetData.saveUserInfo(this, "HISTORY_KEY", JSON.toJSONString(historyBeanList));
        } else {
            historyBeanList.add(new HistoryBean(search_content));
            GetData.saveUserInfo(this, "HISTORY_KEY", JSON.toJSONString(historyBeanList));
        }
    }
}
