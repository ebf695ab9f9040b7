/*
 * Shows a paged, pull-to-refresh list of assessments and opens the answer screen for the tapped
 * item. The first load, pull-to-refresh and load-more each call a different presenter method, and
 * the presenter answers through the matching Success or Error callback. All three paths share the
 * page counter: loads and refreshes reset it to 1, load-more raises it before the request, and a
 * failed load-more lowers it again.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.EstimateBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer.BasicsAnswerActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

public class BasicsAssessmentActivity extends MVPBaseActivity<BasicsAssessmentContract.View, BasicsAssessmentPresenter> implements BasicsAssessmentContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_recy_erview)
    IRecyclerView rvRecyclerView;
    /**
     * Holds the loaded items, and the click handler reads the tapped item's name and id back from
     * its data source.
     */
    private BasicsAssessmentAdapter adapter;
    /**
     * Page number sent with the most recent request, starting at 1.
     */
    private int page = 1;

    @Override
    protected int setLayout() {
        return R.layout.recyclerview;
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
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.basic_assessment));

        // The cast assumes the list's layout params are LinearLayout params; the 4 dp top margin
        // is converted to pixels for the screen density.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvRecyclerView.getLayoutParams();
        params.setMargins(0, ScreenUtils.dip2px(BasicsAssessmentActivity.this,4.0f),0,0);
        rvRecyclerView.setLayoutParams(params);

        rvRecyclerView.setLayoutManager(new LinearLayoutManager(BasicsAssessmentActivity.this, LinearLayoutManager.VERTICAL, false));
        rvRecyclerView.setOnRefreshListener(this);
        rvRecyclerView.setOnLoadMoreListener(this);

        adapter = new BasicsAssessmentAdapter(BasicsAssessmentActivity.this);
        rvRecyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new BasicsAssessmentAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item's name and id go to the answer screen under the keys "title" and
                // "id".
                Bundle extras = new Bundle();
                extras.putString("title", adapter.getDataSource().get(position).getName());
                extras.putString("id", adapter.getDataSource().get(position).getId());
                readyGo(BasicsAnswerActivity.class, extras);
            }
        });
    }

    @Override
    protected void loadData() {
        // Resetting to 1 makes a reload start from the first page even after earlier load-more
        // calls.
        page = 1;
        getMPresenter().getList(this, page);
    }

    @Override
    public void Success(List<EstimateBean> list) {
        // Replaces the adapter's data rather than appending to it.
        adapter.setData(list);
    }

    @Override
    public void ErrorRefresh(String error) {
        // An empty message is skipped, so a reply that does not parse ends the refresh without a
        // toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.toastMsg(error);
        }
        rvRecyclerView.refreshComplete();
    }


    @Override
    public void ErrorMore() {
        // Undoes the increment from onLoadMore: if page 2 fails, page goes back to 1 and the next
        // load-more asks for page 2 again.
        page--;
        rvRecyclerView.loadError();
    }

    @Override
    public void SuccessRefresh(List<EstimateBean> data) {
        adapter.setData(data);
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void SuccessMore(List<EstimateBean> data) {
        // An empty page is taken as the end of the data, and page keeps its raised value.
        if (data.size() > 0) {
            adapter.addData(data);
            rvRecyclerView.loadComplete();
        } else {
            rvRecyclerView.loadEnd();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMPresenter().getListRefresh(this, page);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the presenter gets the next page, for example 1 becomes 2.
        page++;
        getMPresenter().getListMore(this, page);
    }
}
