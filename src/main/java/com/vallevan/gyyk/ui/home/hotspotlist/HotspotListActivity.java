/*
 * Shows a paged, pull-to-refresh list of articles and opens the detail screen for a tapped item.
 * The activity owns the page counter and asks HotspotListPresenter for data: loadData and
 * onRefresh reset it to page 1, onLoadMore advances it, and the presenter answers through Success,
 * SuccessRefresh, SuccessMore, Error and ErrorMore. The first load replaces the adapter data, a
 * refresh replaces it and closes the refresh header, and load-more appends or marks the end.
 * initViewsAndEvents has to run before any callback, because it creates the adapter those
 * callbacks write to.
 */
package com.vallevan.gyyk.ui.home.hotspotlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.home.ChronicDiseaseHotspotAdapter;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;

import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

/**
 * 类描述：慢性病热点
 */
public class HotspotListActivity extends MVPBaseActivity<HotspotListContract.View, HotspotListPresenter>
        implements HotspotListContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv_recycler_view)
    IRecyclerView rvRecyclerView;

    /**
     * Number of the last page requested; starts at 1, goes back to 1 in loadData and onRefresh,
     * and is raised before each load-more request so the presenter receives the next page.
     */
    private int page = 1;
    private ChronicDiseaseHotspotAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.recyclerview;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.chronic_disease_hotspot));

        // Adds a 10dp top margin to the list; the cast requires the list's parent to be a
        // LinearLayout, otherwise it throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rvRecyclerView.getLayoutParams();
        linearParams.setMargins(0, ScreenUtils.dip2px(HotspotListActivity.this, 10), 0, 0);
        rvRecyclerView.setLayoutParams(linearParams);
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRecyclerView.setOnLoadMoreListener(this);
        rvRecyclerView.setOnRefreshListener(this);

        adapter = new ChronicDiseaseHotspotAdapter(HotspotListActivity.this);
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new ChronicDiseaseHotspotAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Sends the tapped article's id under the key id; position indexes the adapter's
                // current data, so it must match what the adapter is showing.
                bundle.putString("id", adapter.getDataSource().get(position).getId());
                readyGo(KnowledgeInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        page = 1;
        getMPresenter().getTopArticle(HotspotListActivity.this, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMPresenter().getRefresh(HotspotListActivity.this, page);
    }

    @Override
    public void onLoadMore() {
        page++;
        getMPresenter().getMore(HotspotListActivity.this, page);
    }

    @Override
    public void Success(List<ArticleBean> list) {
        adapter.setData(list);
    }

    @Override
    public void SuccessRefresh(List<ArticleBean> list) {
        adapter.setData(list);
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void SuccessMore(List<ArticleBean> list) {
        // An empty page means there is no more data, so the footer switches to its end state and
        // nothing is appended.
        if (list.size() > 0) {
            adapter.addData(list);
            rvRecyclerView.loadComplete();
        } else {
            rvRecyclerView.loadEnd();
        }
    }

    @Override
    public void Error() {
        // A failed or empty refresh only closes the header and leaves the current list in place.
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void ErrorMore() {
        rvRecyclerView.loadError();
        // Rolls the counter back after a failed load-more so the next attempt asks for the same
        // page; for example, page goes to 3, that request fails, page returns to 2, and the next
        // onLoadMore requests 3 again.
        page--;
    }

    @Override
    protected View getLoadingTargetView() {
        return rvRecyclerView;
    }
}
