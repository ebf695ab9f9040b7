/*
 * Shows the user's home addresses in a pull-to-refresh, load-more list and opens the address
 * editor for a new or edited address. Requests go to the presenter with a page number. Its
 * callbacks replace the list on a first load or refresh, and append on a later page. The activity
 * and its adapter share one list object, so every change to it is followed by setList to redraw.
 */
package com.vallevan.gyyk.ui.my.myinformation.homeaddress;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.AddressBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.my.myinformation.addressedit.AddressEditActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAddressActivity extends MVPBaseActivity<HomeAddressContract.View, HomeAddressPresenter> implements HomeAddressContract.View, OnLoadMoreListener, OnRefreshListener, HomeAddressAdapter.OnClickListener, View.OnClickListener {


    @BindView(R.id.rv_recycler_view)
    IRecyclerView rvRecyclerView;

    private HomeAddressAdapter adapter;
    /**
     * Page last asked for. First load and refresh reset it to 1, load more raises it, and a failed
     * load more lowers it again.
     */
    private int page = 1;
    /**
     * Handed to the adapter by reference in setList, so the adapter shows this very list rather
     * than a copy.
     */
    private final List<AddressBean> loadedList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.recyclerview;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setGrayBg(getString(R.string.home_address));
        normalTitleBar.getTvRight().setText(getString(R.string.new_address));
        normalTitleBar.getTvRight().setVisibility(View.VISIBLE);
        normalTitleBar.getTvRight().setOnClickListener(this);

        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRecyclerView.setOnRefreshListener(this);
        rvRecyclerView.setOnLoadMoreListener(this);
        adapter = new HomeAddressAdapter(this);
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == normalTitleBar.getTvRight()) {
            readyGo(AddressEditActivity.class);
        }
    }

    @Override
    protected void loadData() {
        page = 1;
        getMPresenter().getList(this, page);
    }

    @Override
    public void onLoadMore() {
        // Raised before asking: from page 1, load more requests page 2, and ErrorMore lowers it
        // back to 1 so the next attempt asks for page 2 again.
        page++;
        getMPresenter().getListMore(this, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMPresenter().getListRefresh(this, page);
    }

    @Override
    public void Success(List<AddressBean> entityData) {
        loadedList.clear();
        loadedList.addAll(entityData);
        // setList is still needed after the in-place change, since it is what calls
        // notifyDataSetChanged.
        adapter.setList(loadedList);
    }

    @Override
    public void SuccessRefresh(List<AddressBean> entityData) {
        loadedList.clear();
        loadedList.addAll(entityData);
        adapter.setList(loadedList);
        // Ends the pull-to-refresh state once the new rows are in place.
        rvRecyclerView.refreshComplete();
    }

    @Override
    public void SuccessMore(List<AddressBean> entityData) {
        // An empty page marks the end of the list; otherwise the new page is appended to the
        // pages already loaded.
        if (entityData.size() > 0) {
            loadedList.addAll(entityData);
            adapter.setList(loadedList);
            rvRecyclerView.loadComplete();
        } else {
            rvRecyclerView.loadEnd();
        }
    }

    @Override
    public void ErrorRefresh(String error) {
        // The refresh state ends on failure too; an empty or null message shows no toast.
        rvRecyclerView.refreshComplete();
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.toastMsg(error);
        }
    }

    @Override
    public void ErrorMore() {
        page--;
        rvRecyclerView.loadError();
    }

    @Override
    public void onItemClick(int potion) {
        readyGo(AddressEditActivity.class);
    }

    @Override
    public void onItemClickDelete(int potion) {

    }

}
