/*
 * Shows one page-by-page article list in a refreshable recycler view and opens an article's detail
 * screen when a row is tapped. The list id comes from the fragment arguments, and the fragment
 * keeps the current page number. It starts a presenter request for the first load, on refresh, and
 * for each next page, and the presenter's result callbacks update the adapter and the list's
 * refresh and paging state.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy.nationalpolicylist;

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
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

/**
 *国家政策
 */

public class NationalPolicyListFragment extends MVPBaseFragment<NationalPolicyListContract.View, NationalPolicyListPresenter>
        implements NationalPolicyListContract.View, OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.rv_recycler_view)
    IRecyclerView rvRecyclerView;

    private NationalPolicyAdapter adapter;
    /**
     * Taken from the "id" argument; it stays null when no arguments are set, and the null is
     * passed on into the request.
     */
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.recyclerview;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void intView() {
        Bundle bun = getArguments();
        if(bun!=null){
            id = bun.getString("id");
        }
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        rvRecyclerView.setOnLoadMoreListener(this);
        rvRecyclerView.setOnRefreshListener(this);
        adapter = new NationalPolicyAdapter(getActivity());
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new NationalPolicyAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Puts the tapped article's id into the bundle under "id" and opens the detail
                // activity with it.
                bundle.putString("id",adapter.getDataSource().get(position).getId());
                readyGo(KnowledgeInfoActivity.class,bundle);
            }
        });
    }
    /**
     * Current page, starting at 1; the first load and refresh reset it, and load-more moves it
     * forward.
     */
    private int page = 1;
    @Override
    protected void loadData() {
        // The first load always asks for page 1 and replaces the adapter data on success.
        page = 1;
        getMPresenter().getList(this,page,id);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMPresenter().getRefresh(this,page,id);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so after pages 1 and 2 this asks for page 3;
        // ErrorMore steps it back if that request fails.
        page++;
        getMPresenter().getMore(this,page,id);
    }

    @Override
    public void Success(List<ArticleBean> data) {
        adapter.setData(data);
    }

    @Override
    public void SuccessRefresh(List<ArticleBean> data) {
        adapter.setData(data);
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void SuccessMore(List<ArticleBean> data) {
        // A non-empty page is appended; an empty page tells the list that the end is reached, so
        // it stops offering more.
        if (data.size() > 0) {
            adapter.addData(data);
            rvRecyclerView.loadComplete();
        } else {
            rvRecyclerView.loadEnd();
        }
    }

    @Override
    public void Error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.toastMsg(msg);
        }
        // Ends the refresh spinner whether or not a message was shown, so a failed refresh does
        // not leave it spinning.
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void ErrorMore() {
        // Undoes the increment from onLoadMore, so the next attempt asks for the same page again.
        page--;
        rvRecyclerView.loadError();

    }
}
