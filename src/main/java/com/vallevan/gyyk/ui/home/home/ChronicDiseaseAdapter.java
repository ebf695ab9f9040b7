/*
 * Shows a list of chronic-disease categories from TypeBean items, each row with a drawable icon
 * and a name. It uses SimpleRecAdapter for the list and ButterKnife to bind row views. Row taps
 * are passed to the optional OnClickListener as the row's position.
 */
package com.vallevan.gyyk.ui.home.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.TypeBean;

public class ChronicDiseaseAdapter extends SimpleRecAdapter<TypeBean, ChronicDiseaseAdapter.ViewHolder> {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    OnClickListener onClickListener;


    @Override
    public int getLayoutId() {
        return R.layout.item_chronic_disease;
    }

    public ChronicDiseaseAdapter(Context ctx) {
        super(ctx);
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (data != null) {
            // A null or empty name is set as "", so a recycled holder never keeps the previous
            // row's text.
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvChronicDiseaseItemName.setText(data.get(position).getName());
            } else {
                holder.tvChronicDiseaseItemName.setText("");
            }
            // The value from getImg is used as a drawable resource id.
            holder.ivChronicDiseaseItemIcon.setImageResource(data.get(position).getImg());
            // The listener reports the position captured when this row was bound, and each bind
            // replaces the previous listener.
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
        /**
         * 设置item点击事件
         */
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_chronic_disease_item_icon)
        ImageView ivChronicDiseaseItemIcon;
        @BindView(R.id.tv_chronic_disease_item_name)
        TextView tvChronicDiseaseItemName;

        public ViewHolder(View v) {
            super(v);
            // Fills the two @BindView fields through the matching ViewBinding class, which throws
            // if either view is missing.
            ButterKnife.bind(this, v);
        }
    }
}
