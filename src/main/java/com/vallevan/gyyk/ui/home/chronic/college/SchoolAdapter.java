/*
 * Renders TitleBean items as school list rows. The first two positions are highlighted with a
 * visible marker image and green text. Every other row hides the marker and uses the main color.
 * Each row shows the item name, loads its icon from the network through the ILFactory loader, and
 * forwards taps to an optional listener as the row position. getLayoutId and newViewHolder supply
 * the row layout and holder to the SimpleRecAdapter base, which holds the data and context.
 */
package com.vallevan.gyyk.ui.home.chronic.college;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.imageloader.ILFactory;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class SchoolAdapter extends SimpleRecAdapter<TitleBean, SchoolAdapter.ViewHolder> {
    /**
     * May stay null; taps do nothing until setOnClickListener assigns a listener.
     */
    OnClickListener onClickListener;

    public SchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Without a data list the row is left as it is.
        if (data != null) {
            // Both branches set visibility and both colors because holders are recycled. A holder
            // first bound at position 0 and reused at position 5 would otherwise keep the marker
            // and green text.
            if (position == 0 || position == 1) {
                holder.ivSchoolItem.setVisibility(View.VISIBLE);
                holder.tvSchoolItemName.setTextColor(context.getResources().getColor(R.color.green_3ad3ba));
                holder.tvSchoolItemSchool.setTextColor(context.getResources().getColor(R.color.green_3ad3ba));
            } else {
                holder.ivSchoolItem.setVisibility(View.GONE);
                holder.tvSchoolItemName.setTextColor(context.getResources().getColor(R.color.main_color));
                holder.tvSchoolItemSchool.setTextColor(context.getResources().getColor(R.color.main_color));
            }
            // Blank names are written as "" so recycled rows do not show a stale name.
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvSchoolItemName.setText(data.get(position).getName());
            } else {
                holder.tvSchoolItemName.setText("");
            }
            // Loads the item's icon address into the rounded icon view through the loader returned
            // by ILFactory.
            ILFactory.getLoader().loadNet(
                    holder.ivSchoolItemIcon,
                    data.get(position).getIcon(),
                    null);
            // Replaced on each bind, so the tap reports the position captured at this bind.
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

    @Override
    public int getLayoutId() {
        return R.layout.item_school;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }

    /**
     * Inner holder whose annotated fields are filled by ButterKnife.bind; that lookup throws if
     * any id is missing from item_school.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_school_item_icon)
        RoundedImageView ivSchoolItemIcon;
        @BindView(R.id.iv_school_item)
        ImageView ivSchoolItem;
        @BindView(R.id.tv_school_item_name)
        TextView tvSchoolItemName;
        @BindView(R.id.tv_school_item_school)
        TextView tvSchoolItemSchool;
        @BindView(R.id.ll_school_item)
        RelativeLayout llSchoolItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
