/*
 * Binds DepartmentBean entries to the featured grid. Each cell shows the entry's name and a logo
 * loaded from the network, and a tap reports the cell position to the one listener the activity
 * sets. The base adapter holds the data list that onBindViewHolder reads; this class supplies the
 * layout, the holder and the binding.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DepartmentBean;
import com.vallevan.gyyk.imageloader.ILFactory;

public class DoctorAdapter extends SimpleRecAdapter<DepartmentBean, DoctorAdapter.ViewHolder> {

    /**
     * Package-private and may be null; taps are dropped until setOnClickListener is called.
     */
    OnClickListener onClickListener;

    public DoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_treatment;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With no data set, nothing is bound.
        if (data != null) {
            // A null or empty name writes "", so a recycled cell does not keep the previous
            // entry's title.
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvTreatmentItemTitle.setText(data.get(position).getName());
            } else {
                holder.tvTreatmentItemTitle.setText("");
            }
            // The logo is requested on every bind, whatever its value; what the loader shows for
            // an empty logo is up to the loader.
            ILFactory.getLoader().loadNet(holder.ivTreatmentItemIcon, data.get(position).getLogo(), null);
            // onClickListener is read at tap time, so a listener set after binding still gets
            // clicks; the position is the one captured when the cell was bound.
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
        @BindView(R.id.iv_treatment_item_icon)
        ImageView ivTreatmentItemIcon;
        @BindView(R.id.tv_treatment_item_title)
        TextView tvTreatmentItemTitle;
        @BindView(R.id.ll_treatment_item)
        LinearLayout llTreatmentItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Pins the title to the bottom centre of the cell whatever gravity the layout gives
            // it.
            tvTreatmentItemTitle.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }
}
