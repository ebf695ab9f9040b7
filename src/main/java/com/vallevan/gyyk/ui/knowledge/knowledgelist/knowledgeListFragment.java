/*
 * Shows a pageable list of articles for one type id taken from the fragment arguments, using
 * IRecyclerView pull-to-refresh and load-more with knowledgeAdapter. All requests share the page
 * counter. The initial load and refresh reset it to 1 and replace the list, load-more raises it
 * before asking and appends the result, and a load-more failure lowers it again. Tapping a row
 * opens KnowledgeInfoActivity with that article's id.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgelist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.MVPBaseFragment;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;

import java.util.List;

public class knowledgeListFragment extends MVPBaseFragment<KnowledgeListContract.View, knowledgeListPresenter> implements KnowledgeListContract.View, OnRefreshListener, OnLoadMoreListener {
    private knowledgeAdapter adapter;

    @BindView(R.id.rv_information_list)
    IRecyclerView rvInformationList;
    /**
     * Number of the last page requested; starts at 1.
     */
    private int page = 1;
    /**
     * Type id sent with every request; it stays null when the fragment has no arguments.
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        rvInformationList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        rvInformationList.setOnLoadMoreListener(this);
        rvInformationList.setOnRefreshListener(this);
        adapter = new knowledgeAdapter(getContext());
        rvInformationList.setAdapter(adapter);
        adapter.setOnClickListener(new knowledgeAdapter.OnClickListener() {
            @Override
            public void onItemClick(final int postion) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data source, so the id comes from the
                // item shown in that row.
                bundle.putString("id", adapter.getDataSource().get(postion).getId());
                readyGo(KnowledgeInfoActivity.class,bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        page = 1;
        getMPresenter().getList(this, id, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMPresenter().getRefresh(this, id, page);

    }

    @Override
    public void onLoadMore() {
        // Raised before the request; for example, after pages 1 and 2 have loaded, the next
        // load-more asks for page 3.
        page++;
        getMPresenter().getLoadMore(this, id, page);
    }

    @Override
    public void getSuccess(List<ArticleBean> articleBeans) {
        adapter.setData(articleBeans);
        rvInformationList.refreshComplete();
    }

    @Override
    public void getSuccessMore(List<ArticleBean> articleBeans) {
        // An empty page means there is no more data, so the list shows its end state instead of
        // appending.
        if (articleBeans.size() > 0) {
            adapter.addData(articleBeans);
            rvInformationList.loadComplete();
        } else {
            rvInformationList.loadEnd();
        }
    }

    @Override
    public void RefreshError() {
        // A failed refresh only stops the refresh indicator and keeps the rows already shown.
        rvInformationList.refreshComplete();
    }

    @Override
    public void MoreError() {
        // Undoes the increment from onLoadMore so a retry asks for the same page; a failed page 3
        // leaves page at 2, and the next load-more asks for 3 again.
        page--;
        rvInformationList.loadError();
    }

}
