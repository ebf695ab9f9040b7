/*
 * Reads the saved dates, shows them in the header and asks the presenter for the doctors of each
 * date. The presenter's grouped result fills the list adapter. The presenter already exists when
 * initViewsAndEvents and loadData run, because MVPBaseUIActivity attaches it before calling the
 * base onCreate.
 */
package com.vallevan.gyyk.newFunction;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.mvp.MVPBaseUIActivity;
import com.vallevan.gyyk.newFunction.adapter.DateSearchAdapter;
import com.vallevan.gyyk.newFunction.bean.DateSearch;
import com.vallevan.gyyk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按日期找医生
 * Opened by DateDialog after it saved the chosen days under "selectDate" ("yyyy-M-d,yyyy-M-d").
 * Shows the doctors bookable on those days by department; a doctor opens
 * FamousDoctorInfoActivity (DateSearchDoctorAdapter).
 */
public class DateSearchActivity extends MVPBaseUIActivity<DateSearchContract.View, DateSearchPresenter> implements DateSearchContract.View {

    @BindView(R.id.tv_date_search_dates)
    TextView tvDateSearchDates;
    @BindView(R.id.rv_date_search_list)
    RecyclerView rvDateSearchList;

    private DateSearchAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_date_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return rvDateSearchList;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg("按日期找医生");
        rvDateSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvDateSearchList.setItemAnimator(new DefaultItemAnimator());
        adapter = new DateSearchAdapter(this);
        rvDateSearchList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        List<String> dates = new ArrayList<>();
        // A missing or empty value splits into one empty string, which the check below drops. The
        // presenter then gets an empty list and goes straight to the empty state.
        String saved = SharedPreferencesUtil.getInstance(this).getStringValue("selectDate", "");
        // Spaces and empty pieces are tolerated: "a, ,b" splits into "a", " " and "b" and keeps
        // only a and b.
        for (String date : saved.split(",")) {
            if (!TextUtils.isEmpty(date.trim())) {
                dates.add(date.trim());
            }
        }
        // The dates are shown in the order they were saved, joined by the Chinese enumeration
        // comma.
        tvDateSearchDates.setText("已选日期：" + TextUtils.join("、", dates));
        getMPresenter().getDateDoctor(this, dates);
    }

    @Override
    public void getDateDoctorSuccess(ArrayList<DateSearch> list) {
        // This is called once, with every group, after each date's request has succeeded; an empty
        // result never reaches it.
        adapter.onlyAddAll(list);
    }
}
