/*
 * Shows the children of one group as plain text cells and reports taps by child index.
 * GeneralTitleAdapter creates one instance per bound group, sets the group's children as its data
 * and forwards its clicks with the group index added. Unlike DoctorAdapter, it shows no image.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DepartmentBean;

public class GeneralDoctorAdapter extends SimpleRecAdapter<DepartmentBean, GeneralDoctorAdapter.ViewHolder> {

    /**
     * May be null; taps are ignored until a listener is set.
     */
    OnClickListener onClickListener;

    public GeneralDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_treatment_item;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (data != null) {
            // Null or empty names become "", so a reused cell never keeps an old title.
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvTreatmentItemItemTitle.setText(data.get(position).getName());
            } else {
                holder.tvTreatmentItemItemTitle.setText("");
            }
            // position here is the child's index within its group, not within the outer list; the
            // third cell of any group reports 2.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_treatment_item_item_title)
        TextView tvTreatmentItemItemTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
