/*
 * Lists the user's cases in a pull-to-refresh list with loading more turned off. The first load
 * goes from loadData to the presenter's getList, which answers with Success. A pull goes to
 * getRefresh, which answers with SuccessRefresh or Error, and both of those end the refresh
 * indicator. Row taps reach an empty handler.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.CaseBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;

import java.util.List;

public class MyCaseActivity extends MVPBaseActivity<MyCaseContract.View, MyCasePresenter> implements MyCaseContract.View
        , OnRefreshListener
{

    @BindView(R.id.rv_recyclerView)
    IRecyclerView rvRecyclerView;
    private MyCaseAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.recyclerview;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.my_case));
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRecyclerView.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the presenter requests the case endpoint with no page
        // value each time.
        rvRecyclerView.setLoadMoreEnabled(false);
        adapter = new MyCaseAdapter(this);
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new MyCaseAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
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
        getMPresenter().getList(this);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        getMPresenter().getRefresh(this);
    }

    /**
     * Reached from the first load only with a non-empty list; an empty result shows the empty
     * state instead.
     */
    @Override
    public void Success(List<CaseBean> beanList) {
        adapter.setData(beanList);
    }

    @Override
    public void SuccessRefresh(List<CaseBean> beanList) {
        adapter.setData(beanList);
        rvRecyclerView.refreshComplete();
    }

    /**
     * The message is not shown. This only stops the refresh indicator, so every refresh outcome
     * that does not reach SuccessRefresh has to end here.
     */
    @Override
    public void Error(String error) {
        rvRecyclerView.refreshComplete();
    }
}
