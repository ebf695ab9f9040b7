/*
 * Lists the values recorded for one disease and reloads them when new ones are saved. loadData and
 * the pull-to-refresh listener both go through getList, which posts the disease id and fills
 * IndexRecordAdapter from the reply; the refresh flag only decides between a loading or error
 * screen and the pull spinner with a toast. The 录入 button starts MyIndexAddActivity for a result,
 * and onActivityResult runs a refresh when that screen answers with its save code. IndexRecord is
 * the row bean parsed from the reply.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexadd.MyIndexAddActivity;
import com.vallevan.gyyk.utils.DateUtil;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

/**
 * The values recorded for one followed disease (MyIndexActivity tile: "id", "title"), newest as
 * the server sends them: Ncd/getMyDiseaseIndex. "录入" opens MyIndexAddActivity to record new
 * values.
 */
public class MyIndexListActivity extends BaseNoActivity implements OnRefreshListener {

    /**
     * Marks the MyIndexAddActivity launch so onActivityResult can tell its answer apart.
     */
    private static final int REQUEST_ADD = 112;
    /** MyIndexAddActivity's result after saving. */
    private static final int RESULT_ADDED = 11;

    private IRecyclerView rvMyIndexList;
    private IndexRecordAdapter adapter;
    private String id;
    private String title;

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id");
        title = extras.getString("title");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_index_list;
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
        setWhiteBgRight(title, "录入");
        // The right-hand 录入 text passes the same id and title on, so new values go to this
        // disease.
        normalTitleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("title", title);
                readyGoForResult(MyIndexAddActivity.class, REQUEST_ADD, bundle);
            }
        });
        rvMyIndexList = findViewById(R.id.rv_my_index_list);
        rvMyIndexList.setLayoutManager(new LinearLayoutManager(this));
        rvMyIndexList.setOnRefreshListener(this);
        // No paging: one request returns every record, and pull-to-refresh reloads them all.
        rvMyIndexList.setLoadMoreEnabled(false);
        adapter = new IndexRecordAdapter(this);
        rvMyIndexList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getList(false);
    }

    @Override
    public void onRefresh() {
        getList(true);
    }

    /** refresh: pulled by the user, so the list spinner ends instead of the loading state. */
    private void getList(final boolean refresh) {
        HttpPost.getStringData(this, NcdApi.getMyDiseaseIndex(id), new SuccessLoadingListenter() {
            @Override
            public void before() {
                // A pull shows its own spinner, so the full-screen loading state is only used for
                // the first load.
                if (!refresh) showLoading();
            }

            @Override
            public void success(EntityBean bean) {
                // Stopped on both paths; otherwise the pull spinner would keep turning after the
                // reply.
                rvMyIndexList.refreshComplete();
                // Clears any earlier empty or error state before the rows are set; showEmpty below
                // puts the empty state back when there are no rows.
                showSuccess();
                // Null or empty when nothing was recorded; both lead to the empty state.
                List<IndexRecord> list = FastJsonTo.StringToList(MyIndexListActivity.this, bean, IndexRecord.class);
                adapter.setData(list);
                if (list == null || list.isEmpty()) {
                    showEmpty("还没有录入指标，点右上角“录入”", 0);
                }
            }

            @Override
            public void fail(String s) {
                rvMyIndexList.refreshComplete();
                // A failed pull keeps the rows already shown and only toasts the message; a failed
                // first load replaces the screen with the error state.
                if (refresh) {
                    ToastUtil.toastMsg(s);
                } else {
                    showError(s, "");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a save result reloads; backing out of the add screen leaves the list as it is. The
        // reload runs as a refresh, so no loading screen covers the list.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_ADDED) {
            getList(true);
        }
    }

    /**
     * One recorded value: the index (name, unit), the value entered (indexSelf, as sent by
     * MyIndexAddActivity) and when (createDate, ms).
     */
    public static class IndexRecord {
        /**
         * Filled by FastJson through the setters, so the field names must match the reply keys.
         */
        private String name;
        private String unit;
        private String indexSelf;
        private String createDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getIndexSelf() {
            return indexSelf;
        }

        public void setIndexSelf(String indexSelf) {
            this.indexSelf = indexSelf;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }

    /** Rows of item_my_index_list: date, index name, value with its unit. */
    static class IndexRecordAdapter extends SimpleRecAdapter<IndexRecord, IndexRecordAdapter.ViewHolder> {

        IndexRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_index_list;
        }

        @Override
        public ViewHolder newViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            IndexRecord record = data.get(position);
            // createDate holds milliseconds as text; DateUtil.GetMSStoYMD formats it for the row.
            holder.tvDate.setText(DateUtil.GetMSStoYMD(record.getCreateDate()));
            holder.tvName.setText(TextUtils.isEmpty(record.getName()) ? "" : record.getName());
            // The unit is appended after a space only when present: indexSelf 120 with unit mmHg
            // shows 120 mmHg, without a unit just 120, and a unit with no value shows a space
            // before the unit.
            String value = TextUtils.isEmpty(record.getIndexSelf()) ? "" : record.getIndexSelf();
            if (!TextUtils.isEmpty(record.getUnit())) {
                value = value + " " + record.getUnit();
            }
            holder.tvValue.setText(value);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvDate;
            final TextView tvName;
            final TextView tvValue;

            ViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_my_index_list_item_date);
                tvName = itemView.findViewById(R.id.tv_my_index_list_item_name);
                tvValue = itemView.findViewById(R.id.tv_my_index_list_item_value);
            }
        }
    }
}
