/*
 * Shows a paged, pull-to-refresh list of articles and opens a detail screen for the tapped one.
 * The activity keeps the current page number and passes each request to the presenter, which
 * answers through the View callbacks below. First load, refresh and load-more each have their own
 * success path, so the list is either replaced or appended to.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo.AllianceInfoActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

/**
 * 患教联盟
 */
public class AllianceActivity  extends MVPBaseActivity<AllianceContract.View, AlliancePresenter> implements AllianceContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_recyclerView)
    IRecyclerView rvRecyclerView;
    private AllianceAdapter adapter;
    private String title;
    /**
     * Page last requested, with 1 as the first page. Load and refresh reset it, and load-more
     * increments it before the request and rolls it back if that request fails.
     */
    private int page = 1;

    @Override
    protected void getBundleExtras(Bundle extras) {
    // Expects the caller to put a "title" string in the extras; a missing key leaves the title
    // null.
    title=extras.getString("title");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.recyclerview;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(title);

        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The activity itself receives pull-to-refresh and scroll-to-end events, which drive
        // onRefresh and onLoadMore.
        rvRecyclerView.setOnRefreshListener(this);
        rvRecyclerView.setOnLoadMoreListener(this);
        adapter=new AllianceAdapter(this);
        rvRecyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new AllianceAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle=new Bundle();
                // Passes the tapped article's id so the detail screen can look it up.
                bundle.putString("id",adapter.getDataSource().get(position).getId());
                readyGo(AllianceInfoActivity.class,bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        page=1;
        getMPresenter().getList(AllianceActivity.this,page);
    }


    @Override
    public void onRefresh() {
        page=1;
        getMPresenter().getListRefresh(AllianceActivity.this,page);
    }

    @Override
    public void onLoadMore() {
        // Advance before the request so the presenter asks for the next page; ErrorMore undoes
        // this step.
        page++;
        getMPresenter().getListMore(AllianceActivity.this,page);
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
        // An empty page means the server has no more items, so the footer is switched to its end
        // state instead of appending.
        if (list.size()>0) {
            adapter.addData(list);
            rvRecyclerView.loadComplete();
        }else {
            rvRecyclerView.loadEnd();
        }
    }

    @Override
    public void Error(String resultMsg) {
        if (!TextUtils.isEmpty(resultMsg)){
            ToastUtil.toastMsg(resultMsg);
        }
        // Also reached when a refresh returns no items, because the presenter then sends an empty
        // message. The refresh indicator is therefore always stopped here, and a toast appears
        // only for a real message.
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void ErrorMore() {
        // Example: pages 1-3 are shown, load-more sets page to 4 and the request fails, so page
        // goes back to 3 and the next attempt asks for page 4 again.
        page--;
        rvRecyclerView.loadError();

    }


}
