/*
 * Runs a doctor search page: a name entered through the keyboard's search action and a department
 * picked from the popup both lead to the presenter's search, whose result returns through
 * searchSuccess. Two fields carry the search between calls: depid, where -1 means no department,
 * and keyword, the text last searched or null when there is none. doctorList and the adapter are
 * replaced together in both places that change them, so a tapped position finds the same doctor
 * that is shown. loadData repeats the last search, which makes it the retry of the error state
 * too.
 */
package com.vallevan.gyyk.newFunction.onlinesearchdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseUIActivity;
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity;
import com.vallevan.gyyk.newFunction.adapter.OnlineConsultationInfoAdapter;
import com.vallevan.gyyk.newFunction.bean.OnlineConsultationInfo;
import com.vallevan.gyyk.newFunction.widget.CustomPopupWindow;
import com.vallevan.gyyk.utils.SystemUtil;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;

import lib.ubiznet.et.base.view.ClearEditText;
import lib.ubiznet.et.base.view.StatusBarUtil;

/**
 * 在线问诊-搜索医生 (from OnlineConsultationNewActivity, no extras)
 * Search online-consultation doctors by name, optionally within a department picked from the
 * rooms list (CustomPopupWindow type 1). Each row offers the text consultation (work-time gate,
 * then chat or question sheet) and the video consultation of OnlineConsultationInfoAdapter; a row
 * tap opens the doctor's page.
 */
public class OnlineConsultationSearchActivity extends MVPBaseUIActivity<OnlineConsultationSearchContract.View, OnlineConsultationSearchPresenter>
        implements OnlineConsultationSearchContract.View, View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.ll_online_search_top)
    LinearLayout llOnlineSearchTop;
    @BindView(R.id.et_online_search_keyword)
    ClearEditText etOnlineSearchKeyword;
    @BindView(R.id.tv_online_search_dept)
    TextView tvOnlineSearchDept;
    @BindView(R.id.tv_online_search_cancel)
    TextView tvOnlineSearchCancel;
    @BindView(R.id.rv_online_search_list)
    RecyclerView rvOnlineSearchList;

    private OnlineConsultationInfoAdapter adapter;
    private ArrayList<OnlineConsultationInfo> doctorList = new ArrayList<>();
    /** Department filter, -1 for all. */
    private int depid = -1;
    /** The name last searched; null before the first search. */
    private String keyword;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_online_consultation_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return rvOnlineSearchList;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, llOnlineSearchTop);
        rvOnlineSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvOnlineSearchList.setItemAnimator(new DefaultItemAnimator());
        adapter = new OnlineConsultationInfoAdapter(this);
        rvOnlineSearchList.setAdapter(adapter);
        // position indexes doctorList, so it relies on doctorList being the list last passed to
        // adapter.onlyAddAll.
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, DoctorDetailNewActivity.class);
            // Appending "" turns the id into a string whatever its type.
            intent.putExtra("doctorId", doctorList.get(position).getId() + "");
            startActivity(intent);
        });
        // Gives the keyboard a search key, whose action onEditorAction accepts.
        etOnlineSearchKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etOnlineSearchKeyword.setOnEditorActionListener(this);
        tvOnlineSearchDept.setOnClickListener(this);
        tvOnlineSearchCancel.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Also the retry of the error state: the last search again.
        if (keyword != null) {
            getMPresenter().search(this, depid, keyword);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvOnlineSearchCancel) {
            finish();
        } else if (v == tvOnlineSearchDept) {
            // A department is already set, so this tap clears it instead of opening the popup.
            if (depid != -1) {
                // A chosen department is taken off with a second tap.
                depid = -1;
                tvOnlineSearchDept.setText("科室 ▾");
                searchAgain();
                return;
            }
            // Half the screen wide, under the search bar, listing the rooms ("Online/getRooms").
            CustomPopupWindow popupWindow = new CustomPopupWindow(this, 1,
                    getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup reports the picked entry's name and its id as a string.
            popupWindow.setOnPopWinSelectListener((name, id) -> {
                try {
                    // An id that is not a whole number, such as "abc", leaves depid at -1 and the
                    // label at "科室 ▾", and the search then runs without a department.
                    depid = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    depid = -1;
                }
                // The ✕ after a chosen name marks that another tap on the label removes it.
                tvOnlineSearchDept.setText(depid == -1 ? "科室 ▾" : name + " ✕");
                searchAgain();
            });
            popupWindow.show(llOnlineSearchTop);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the search or send action, or an Enter key event; event is null when the call
        // comes from a keyboard action, hence the check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String name = etOnlineSearchKeyword.getText().toString().trim();
            // An empty name is allowed once a department is set: with depid 3 and no text, the
            // presenter is asked to search with depid 3 and an empty name.
            if (TextUtils.isEmpty(name) && depid == -1) {
                ToastUtil.toastMsg("请输入医生姓名");
                return true;
            }
            SystemUtil.closeKeyBord(this);
            // Kept so loadData can repeat this search as the retry.
            keyword = name;
            getMPresenter().search(this, depid, keyword);
            return true;
        }
        return false;
    }

    /** After the department changed: the current name within the new department. */
    private void searchAgain() {
        // Uses the text in the box now, even if it was never submitted.
        keyword = etOnlineSearchKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword) && depid == -1) {
            // With no name and no department nothing is searched: keyword goes back to null so
            // loadData does nothing, the list is emptied, and showSuccess takes away any empty or
            // error state.
            keyword = null;
            doctorList = new ArrayList<>();
            adapter.onlyAddAll(doctorList);
            showSuccess();
            return;
        }
        getMPresenter().search(this, depid, keyword);
    }

    @Override
    public void searchSuccess(ArrayList<OnlineConsultationInfo> list) {
        // The result becomes the list that row taps read from.
        doctorList = list;
        adapter.onlyAddAll(doctorList);
    }
}
