/*
 * Shows a paged, pull-to-refresh list of articles for the id passed in the launch extras, and
 * opens the detail screen for a tapped row. The activity reads title and id, sets up the list and
 * adapter, then loadData asks the presenter for the first page. Refresh and load-more use separate
 * presenter calls, whose results return through Success, SuccessMore, Error or ErrorMore. The page
 * counter is shared between the request methods and those callbacks.
 */
package com.vallevan.gyyk.ui.home.chronic.college.school;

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
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;

import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

public class SchoolActivity extends MVPBaseActivity<SchoolContract.View, SchoolPresenter> implements SchoolContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rvRecyclerView)
    IRecyclerView rvRecyclerView;

    /**
     * Page last requested: reset to 1 on refresh, raised before each load-more and lowered by
     * ErrorMore, so after a failed load of page 3 it is back to 2 and the next load-more asks for
     * page 3 again.
     */
    private int page = 1;
    private SchoolListAdapter adapter;
    private String title;
    /**
     * Category id from the extras, sent with every list request.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.recyclerview;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null for an absent key, so title or id may be null.
        title = extras.getString("title");
        id = extras.getString("id");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(title);
        // Adds a 10dp top margin, converted to pixels for this screen; the cast needs the list's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rvRecyclerView.getLayoutParams();
        linearParams.setMargins(0, ScreenUtils.dip2px(this, 10), 0, 0);
        rvRecyclerView.setLayoutParams(linearParams);

        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvRecyclerView.setOnLoadMoreListener(this);
        rvRecyclerView.setOnRefreshListener(this);
        adapter = new SchoolListAdapter(this);
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new SchoolListAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Looks up the tapped article by adapter position and passes its id to the detail
                // screen under the key id.
                bundle.putString("id", adapter.getDataSource().get(position).getId());
                readyGo(KnowledgeInfoActivity.class,bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        getMPresenter().getList(this,id,page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMPresenter().getListRefresh(this,id,page);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so it names the page being fetched; ErrorMore undoes it.
        page++;
        getMPresenter().getListMore(this,id,page);
    }

    @Override
    public void Success(List<ArticleBean> articleBeanList) {
        // Replaces the whole list for both first load and refresh, then stops the refresh
        // indicator.
        adapter.setData(articleBeanList);
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void SuccessMore(List<ArticleBean> articleBeanList) {
        // An empty page means no more data, so the footer shows its end state instead of
        // appending.
        if (articleBeanList.size()>0) {
            adapter.addData(articleBeanList);
            rvRecyclerView.loadComplete();
        }else {
            rvRecyclerView.loadEnd();
        }
    }

    @Override
    public void Error() {
        // Only stops the refresh indicator; rows already shown stay.
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void ErrorMore() {
        page--;
        rvRecyclerView.loadError();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }
}
