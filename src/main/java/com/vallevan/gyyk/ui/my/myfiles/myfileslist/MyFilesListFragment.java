/*
 * Shows TitleBean rows loaded from the server for a type and id taken from the fragment arguments.
 * intView reads those arguments and sets up the list and its adapter, and loadData asks the
 * presenter to fetch. The presenter calls Success back with the list, which replaces the adapter's
 * data.
 */
package com.vallevan.gyyk.ui.my.myfiles.myfileslist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.mvp.MVPBaseFragment;

import java.util.List;

public class MyFilesListFragment extends MVPBaseFragment<MyFilesListContract.View, MyFilesListPresenter> implements MyFilesListContract.View {
    @BindView(R.id.rv_my_files_list)
    IRecyclerView rvMyFilesList;

    private int type;
    private String id;
    private MyFilesListAdapter adapter;
    @Override
    protected int getLayout() {
        return R.layout.fragment_my_files_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void intView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type stays 0 and id stays null, and loadData still sends both.
            type = bundle.getInt("type");
            id = bundle.getString("id");
        }
        rvMyFilesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyFilesListAdapter(getActivity());
        rvMyFilesList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getMPresenter().getInfo(this,type,id);
    }

    @Override
    public void Success(List<TitleBean> titleList) {
        adapter.setData(titleList);
    }
}
