/*
 * Shows the user's indices as a three-column grid, loaded through MyIndexPresenter. Each
 * successful load or refresh appends an empty DiseaseBean, so the adapter's last cell becomes the
 * "add" tile. Tapping a real cell opens MyIndexListActivity with that entry's id and name. Tapping
 * the add tile opens MyChronicAddActivity for a result, and a return with result 110 to request
 * 111 reloads the grid. loadData uses the presenter's loading path, while pull-to-refresh uses the
 * refresh path, which ends the refresh indicator through SuccessRefresh or Error.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.itemdecoration.RecycleViewDivider;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.mychronicadd.MyChronicAddActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexlist.MyIndexListActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

import lib.ubiznet.et.base.utils.ScreenUtils;

/**
 * 我的指标列表
 */
public class MyIndexActivity extends MVPBaseActivity<MyIndexContract.View, MyIndexPresenter> implements MyIndexContract.View , OnRefreshListener {
    @BindView(R.id.rv_recycler_view)
    IRecyclerView rvRecyclerView;
    private MyIndexAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {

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
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.my_index));
        // The cast holds only while the recycler view's parent in activity_my_index is a
        // LinearLayout; any other parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvRecyclerView.getLayoutParams();
        layoutParams.setMargins(ScreenUtils.dip2px(this, 13), ScreenUtils.dip2px(this, 3), ScreenUtils.dip2px(this, 6),
                0);
        rvRecyclerView.setLayoutParams(layoutParams);
        // Three columns match the adapter's cell height, which is a third of the screen width
        // minus 30dp.
        rvRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // Draws a 7dp divider in the content_bg color between grid cells.
        rvRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,  ScreenUtils.dip2px(this, 7), getResources().getColor(R.color.content_bg)));
        rvRecyclerView.setOnRefreshListener(this);
        // The whole list arrives in one request, so only pull-to-refresh is offered.
        rvRecyclerView.setLoadMoreEnabled(false);
        adapter = new MyIndexAdapter(this);
        rvRecyclerView.setAdapter(adapter);
        // Adapter positions index straight into getDataSource, whose last entry is the appended
        // placeholder bean.
        adapter.setOnClickListener(new MyIndexAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getDataSource().get(position).getId());
                bundle.putString("title", adapter.getDataSource().get(position).getName());
                readyGo(MyIndexListActivity.class, bundle);
            }

            @Override
            public void onItemClickAdd() {
                // Request code 111 is matched in onActivityResult to decide whether to reload.
                readyGoForResult(MyChronicAddActivity.class, 111);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_index;
    }

    @Override
    protected void loadData() {
        // 加载我的指标
        getMPresenter().setList(this);
    }

    @Override
    public void onRefresh() {
        // 刷新我的指标列表
        getMPresenter().setListRefresh(this);

    }

    @Override
    public void Success(List<DiseaseBean> lists) {
        // 加载我的指标成功
        lists.add(new DiseaseBean());
        adapter.setData(lists);
    }

    @Override
    public void SuccessRefresh(List<DiseaseBean> list) {
        // 刷新我的指标成功
        list.add(new DiseaseBean());
        adapter.setData(list);
        // Stops the pull-to-refresh spinner; Success does not call this because the loading path
        // does not start a refresh.
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void Error(String msg) {
        //加载失败
        if(!TextUtils.isEmpty(msg)){
            ToastUtil.toastMsg(msg);
        }
        rvRecyclerView.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 110 from the add screen reloads; a back press returns RESULT_CANCELED and
        // leaves the grid as it was.
        if(requestCode == 111 && 110 == resultCode){
            loadData();
        }
    }
}
