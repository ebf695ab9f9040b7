/*
 * Shows the monitor entries in a vertical IRecyclerView. loadData asks MonitorPresenter.getList
 * for the entries. The presenter calls Success only with a non-empty list, and Success passes it
 * to MonitorAdapter. Tapping a row opens MonitorInfoActivity with that entry's id under the key
 * "id". The adapter and its click listener are created in initViewsAndEvents, so Success relies on
 * that step having run first.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.MonitorBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.chronic.monitor.monitorinfo.MonitorInfoActivity;

import java.util.List;

public class MonitorActivity extends MVPBaseActivity<MonitorContract.View, MonitorPresenter> implements MonitorContract.View {

    @BindView(R.id.rv_recyclerView)
    IRecyclerView rvRecyclerView;

    private String title;

    private MonitorAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.recyclerview;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(title);


        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Pull-to-refresh and load-more are both off, so the list changes only when Success
        // supplies new data.
        rvRecyclerView.setLoadMoreEnabled(false);
        rvRecyclerView.setRefreshEnabled(false);

        // The adapter stays null until this line runs, and Success dereferences it.
        adapter = new MonitorAdapter(MonitorActivity.this);

        rvRecyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new MonitorAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {

                Bundle bundle = new Bundle();
                // position indexes the adapter's data source, the list last passed to setData by
                // Success.
                bundle.putSerializable("id", adapter.getDataSource().get(position).getId());

                readyGo(MonitorInfoActivity.class, bundle);
            }
        });

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void loadData() {

        // The activity is passed so the presenter can use it as the HttpPost context.
        getMPresenter().getList(this);

    }

    @Override
    public void Success(List<MonitorBean> list) {
        adapter.setData(list);

    }
}
