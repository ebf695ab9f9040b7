/*
 * Displays a fixed list of TitleBean entries that arrive as a JSON string in the fragment
 * arguments, without any network request. intView parses the "data" argument and prepares a
 * RecyclerView with refresh and load-more turned off, plus its adapter. loadData then either hands
 * the parsed list to the adapter or shows the empty state.
 */
package com.vallevan.gyyk.ui.my.myfiles.myfileslist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseFragmet;
import com.vallevan.gyyk.entity.TitleBean;

import java.util.ArrayList;
import java.util.List;

public class MyArchivesFragment extends BaseFragmet {
    @BindView(R.id.rv_my_files_list)
    IRecyclerView rvMyFilesList;
    private MyArchivesAdapter adapter;
    /**
     * Starts as an empty list, so loadData takes the empty branch when the argument is missing or
     * blank.
     */
    private List<TitleBean> archivesList = new ArrayList<>();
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
            String title = bundle.getString("data");
            if (!TextUtils.isEmpty(title)) {
                archivesList = JSON.parseArray(title, TitleBean.class);
            }
        }
        rvMyFilesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMyFilesList.setLoadMoreEnabled(false);
        rvMyFilesList.setRefreshEnabled(false);
        adapter = new MyArchivesAdapter(getActivity());
        rvMyFilesList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The null check guards against JSON.parseArray having replaced the initial list with
        // null.
        if (archivesList != null && archivesList.size() > 0) {
            adapter.setData(archivesList);
        } else {
            showEmpty("",0);
        }
    }
}
