/*
 * Renders each group as a title followed by a three-column grid of its children. Every bind
 * creates a fresh GeneralDoctorAdapter over the group's children. Its clicks are wired to report
 * (group position, child position) to the listener set by the activity. Each inner adapter is
 * built with this adapter's context.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DepartmentBean;

public class GeneralTitleAdapter extends SimpleRecAdapter<DepartmentBean, GeneralTitleAdapter.ViewHolder> {

    /**
     * Null until the activity calls setOnClickListener; it is checked at tap time inside the inner
     * listener.
     */
    OnClickListener onClickListener;

    public GeneralTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_general_title;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data != null) {
            // Null or empty names are shown as "", so reused rows drop the previous title.
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvGeneralItemTitle.setText(data.get(position).getName());
            } else {
                holder.tvGeneralItemTitle.setText("");
            }
            // Groups with no children create no inner adapter, so the recycled holder's grid is
            // cleared for them.
            if (data.get(position).getChildren() != null && data.get(position).getChildren().size() > 0) {
                // A new inner adapter on every bind, so a group scrolled back into view rebuilds
                // its child grid from its current children list.
                GeneralDoctorAdapter generalDoctorAdapter = new GeneralDoctorAdapter(context);
                holder.rvGeneralItemList.setAdapter(generalDoctorAdapter);
                generalDoctorAdapter.setData(data.get(position).getChildren());
                generalDoctorAdapter.setOnClickListener(new GeneralDoctorAdapter.OnClickListener() {
                    @Override
                    public void onItemClick(int childPosition) {
                        if (onClickListener != null) {
                            // Tapping the second child of the first group calls onItemClick(0, 1).
                            onClickListener.onItemClick(position, childPosition);
                        }
                    }
                });
            } else {
                holder.rvGeneralItemList.setAdapter(null);
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position, int childPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_general_item_title)
        TextView tvGeneralItemTitle;
        @BindView(R.id.rv_general_item_list)
        RecyclerView rvGeneralItemList;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Set once per holder, after binding; rebinds only swap the adapter. The context is
            // the outer adapter's, since ViewHolder is an inner class.
            rvGeneralItemList.setLayoutManager(new GridLayoutManager(context, 3));
        }
    }
}
