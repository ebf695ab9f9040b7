/*
 * Shows a screen of grouped account entries in a vertical list with pull-to-refresh and load-more
 * turned off. loadData asks the presenter for the list, and the presenter's Success callback hands
 * it to the adapter. Tapping a child entry records the account and remarks of that child's first
 * nested entry.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.AccountBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;

import java.util.List;

@Deprecated
public class RapidInterrogationActivity extends MVPBaseActivity<RapidInterrogationContract.View, RapidInterrogationPresenter>
        implements RapidInterrogationContract.View {

    @BindView(R.id.rv_recyclerView)
    IRecyclerView rvRecyclerView;

    /**
     * Set only by the item click handler; they keep their last values if a tapped child has no
     * usable nested entry.
     */
    private String account;
    private String tips;

    private RapidInterrogationAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int setLayout() {
        // The screen uses a shared layout containing a single recycler view.
        return R.layout.recyclerview;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.rapid_interrogation));
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRecyclerView.setRefreshEnabled(false);
        rvRecyclerView.setLoadMoreEnabled(false);
        adapter = new RapidInterrogationAdapter(this);
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new RapidInterrogationAdapter.OnClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // A group without a child list ignores the tap. Otherwise the child's nested list
                // must be non-empty and its first account non-empty before either field changes.
                if (adapter.getDataSource().get(groupPosition).getList() != null) {
                    AccountBean child = adapter.getDataSource().get(groupPosition).getList().get(childPosition);
                    if (child.getList() != null && child.getList().size() > 0 && !TextUtils.isEmpty(child.getList().get(0).getAccount())) {
                        account = child.getList().get(0).getAccount();
                        tips = child.getList().get(0).getRemarks();
                    }
                }
            }
        });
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
    protected void loadData() {
        getMPresenter().getList(this);
    }

    @Override
    public void Success(List<AccountBean> list) {
        adapter.setData(list);
    }
}
