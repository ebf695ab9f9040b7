/*
 * Renders account groups as rows, each holding a title and a nested grid of child entries drawn by
 * RapidInterrogationListAdapter. A tap in a nested grid is relayed outward as a pair of group and
 * child positions through the single listener set here. Row visibility also depends on the shared
 * Contants.quickType value.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.AccountBean;
import com.vallevan.gyyk.newFunction.tools.Contants;

public class RapidInterrogationAdapter extends SimpleRecAdapter<AccountBean, RapidInterrogationAdapter.ViewHolder> {

    /**
     * Optional; clicks are dropped while it is null.
     */
    OnClickListener onClickListener;

    public RapidInterrogationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rapid_interrogation;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvRapidInterrogationItemTitle.setText(data.get(position).getName());
            } else {
                holder.tvRapidInterrogationItemTitle.setText("");
            }
            if (data.get(position).getList() != null && data.get(position).getList().size() > 0) {
                // A new child adapter is built on each bind, so the row shows the current group's
                // children even when the holder is recycled.
                RapidInterrogationListAdapter adapter = new RapidInterrogationListAdapter(context);
                // Columns equal the child count up to three; for example, 2 children give 2
                // columns, and 5 children give 3 columns over two rows.
                holder.rvRapidInterrogationItemList.setLayoutManager(new GridLayoutManager(context, data.get(position).getList().size() <= 3 ? data.get(position).getList().size() : 3));
                holder.rvRapidInterrogationItemList.setAdapter(adapter);
                adapter.setData(data.get(position).getList());
                adapter.setOnClickListener(new RapidInterrogationListAdapter.OnClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        if (onClickListener != null) {
                            // The captured position is the row's position at bind time, passed on
                            // as the group index.
                            onClickListener.onItemClick(position, itemPosition);
                        }
                    }
                });
            } else {
                // Clearing the adapter keeps a recycled row from showing another group's children.
                holder.rvRapidInterrogationItemList.setAdapter(null);
            }
        }

        // With quickType 0 only the first row's container is visible; with any other value every
        // row except the first is visible.
        if (Contants.quickType == 0) {
            holder.llRapidInterrogationItem.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.llRapidInterrogationItem.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rapid_interrogation_item_title)
        TextView tvRapidInterrogationItemTitle;
        @BindView(R.id.rv_rapid_interrogation_item_list)
        RecyclerView rvRapidInterrogationItemList;
        @BindView(R.id.ll_rapid_interrogation_item)
        LinearLayout llRapidInterrogationItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The nested grid can change size between binds, so fixed size is turned off.
            rvRapidInterrogationItemList.setHasFixedSize(false);
            rvRapidInterrogationItemList.setNestedScrollingEnabled(true);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int groupPosition, int itemPosition);
    }
}
