/*
 * Feeds DepartmentBean items into grid rows that show each item's name and network icon, and
 * reports taps by position to the one listener the activity sets. Rows inflate
 * R.layout.item_treatment through the base SimpleRecAdapter, whose data field holds the items.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class PhysiotherapyAdapter extends SimpleRecAdapter<DepartmentBean, PhysiotherapyAdapter.ViewHolder> {
    public PhysiotherapyAdapter(Context context) {
        super(context);
    }

    @Override
    public PhysiotherapyAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhysiotherapyAdapter.ViewHolder holder, int position) {
        // With no data, nothing is bound and the row keeps whatever it showed before.
        if (data != null) {
            // An empty or null name clears the text, so a recycled row does not keep a previous
            // item's name.
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvTreatmentItemTitle.setText(data.get(position).getName());

            }else{
                holder.tvTreatmentItemTitle.setText("");

            }
            // The icon URL goes to the shared image loader with no extra options.
            ILFactory.getLoader().loadNet(holder.ivTreatmentItemIcon, data.get(position).getIcon(), null);
            // A new listener is attached on every bind, and it reports the position passed to that
            // bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setOnClickListener is called are ignored.
                    if (onClickListener != null) {
                        onClickListener.onItemClick(position);
                    }

                }
            });
        }


    }

    OnClickListener onClickListener;


    public interface OnClickListener {
        void onItemClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_treatment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_treatment_item_icon)
        ImageView ivTreatmentItemIcon;
        @BindView(R.id.tv_treatment_item_title)
        TextView tvTreatmentItemTitle;
        @BindView(R.id.ll_treatment_item)
        LinearLayout llTreatmentItem;


        public ViewHolder(View itemView) {
            super(itemView);
            // Resolves the three bound fields from the row view when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
