/*
 * Renders each category as a grid cell with its name and a network-loaded icon, and reports taps
 * by position to a single listener. The list and the context live in SimpleRecAdapter. This class
 * supplies the row layout, creates the holders and binds the data, and the activity sets the
 * listener that starts the booking flow.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis;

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

/**
 * 诊疗检查
 */
public class DiagnosisAdapter extends SimpleRecAdapter<DepartmentBean, DiagnosisAdapter.ViewHolder> {

    public DiagnosisAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_treatment;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // If no data has been set yet, the cell is left untouched.
        if (data == null) return;
        if (!TextUtils.isEmpty(data.get(position).getName())) {
            holder.tvTreatmentItemTitle.setText(data.get(position).getName());
        } else {
            // Recycled holders keep their old text, so a null or empty name has to clear it
            // explicitly.
            holder.tvTreatmentItemTitle.setText("");
        }

        ILFactory.getLoader().loadNet(holder.ivTreatmentItemIcon, data.get(position).getIcon(), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that arrives before setOnClickListener has been called is ignored.
                if (onClickListener != null) {
                    // The position captured when the cell was bound is what the activity uses to
                    // index the adapter's data.
                    onClickListener.onItemClick(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_treatment_item_icon)
        ImageView ivTreatmentItemIcon;
        @BindView(R.id.tv_treatment_item_title)
        TextView tvTreatmentItemTitle;
        @BindView(R.id.ll_treatment_item)
        LinearLayout llTreatmentItem;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            // Gravity is set once per holder here, so it applies to every row the holder is reused
            // for.
            tvTreatmentItemTitle.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        }
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }
}
