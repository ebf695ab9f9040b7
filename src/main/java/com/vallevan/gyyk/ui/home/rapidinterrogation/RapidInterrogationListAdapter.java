/*
 * Renders the child entries of one account group as grid cells with a title and a network icon,
 * and reports cell taps by position to a single optional listener. RapidInterrogationAdapter
 * creates one instance per group row and maps these positions back to group and child indexes.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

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
import com.vallevan.gyyk.entity.AccountBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;

public class RapidInterrogationListAdapter extends SimpleRecAdapter<AccountBean, RapidInterrogationListAdapter.ViewHolder> {

    /**
     * Null until setOnClickListener is called; taps are ignored meanwhile.
     */
    OnClickListener onClickListener;

    public RapidInterrogationListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rapid_interrogation_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (data != null) {
            // An empty or null name clears the title, so a recycled cell does not keep an earlier
            // entry's text.
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvRapidInterrogationItemListTitle.setText(data.get(position).getName());
            } else {
                holder.tvRapidInterrogationItemListTitle.setText("");
            }
            // The doctor avatar image is both the placeholder and the error image.
            ILFactory.getLoader().loadNet(holder.ivRapidInterrogationItemListIcon, data.get(position).getIcon(), new ILoader.Options(R.mipmap.ic_doctor_avatar, R.mipmap.ic_doctor_avatar));
            // A fresh listener is set on every bind; it reads the listener field at tap time, so a
            // listener set after binding still receives taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        // The position is the one captured when the cell was bound.
                        onClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rapid_interrogation_item_list_icon)
        ImageView ivRapidInterrogationItemListIcon;
        @BindView(R.id.tv_rapid_interrogation_item_list_title)
        TextView tvRapidInterrogationItemListTitle;
        @BindView(R.id.ll_rapid_interrogation_item_list)
        LinearLayout llRapidInterrogationItemList;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int itemPosition);
    }
}
