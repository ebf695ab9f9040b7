/*
 * Shows a list of ArticleBean items as article rows with a title, a summary, a network-loaded
 * rounded image and a text taken from getResources. It uses SimpleRecAdapter for the list and
 * ButterKnife for row views. Each holder hides its publisher text and divider once, when it is
 * created, and binding never shows them again. Row taps are forwarded to the optional
 * OnClickListener with the bound position.
 */
package com.vallevan.gyyk.ui.home.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.imageloader.ILFactory;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class ChronicDiseaseHotspotAdapter extends SimpleRecAdapter<ArticleBean, ChronicDiseaseHotspotAdapter.ViewHolder> {
    /**
     * Optional; while it is null, row taps are ignored.
     */
    OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.item_chronic_disease_hotspot;
    }

    public ChronicDiseaseHotspotAdapter(Context ctx) {
        super(ctx);
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Nothing is bound while data is null, so the holder keeps its layout defaults.
        if (data != null) {
            if (!TextUtils.isEmpty(data.get(position).getTitle())) {
                holder.tvChronicDiseaseHotspotItemTitle.setText(data.get(position).getTitle());
            } else {
                holder.tvChronicDiseaseHotspotItemTitle.setText("");
            }
            // Handled like the title: null or empty marks become "", so a recycled holder loses
            // the previous summary.
            if (!TextUtils.isEmpty(data.get(position).getMarks())) {
                holder.tvChronicDiseaseHotspotItemContent.setText(data.get(position).getMarks());
            } else {
                holder.tvChronicDiseaseHotspotItemContent.setText("");
            }
            // Loads the getShowPic image into the icon through the loader from ILFactory, passing
            // null as the third argument.
            ILFactory.getLoader().loadNet(holder.ivChronicDiseaseHotspotItemIcon, data.get(position).getShowPic(), null);
            // Unlike the title and marks, this text is set without an empty check.
            holder.tvChronicDiseaseHotspotItemView.setText(data.get(position).getResources());
            // Reports the position captured at bind time; taps are ignored until
            // setOnClickListener has been called.
            holder.itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onItemClick(position);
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
        @BindView(R.id.tv_chronic_disease_hotspot_item_title)
        TextView tvChronicDiseaseHotspotItemTitle;
        @BindView(R.id.tv_chronic_disease_hotspot_item_content)
        TextView tvChronicDiseaseHotspotItemContent;
        @BindView(R.id.tv_chronic_disease_hotspot_item_publisher)
        TextView tvChronicDiseaseHotspotItemPublisher;
        @BindView(R.id.v_chronic_disease_hotspot_item_line)
        View vChronicDiseaseHotspotItemLine;
        @BindView(R.id.tv_chronic_disease_hotspot_item_view)
        TextView tvChronicDiseaseHotspotItemView;
        @BindView(R.id.iv_chronic_disease_hotspot_item_icon)
        RoundedImageView ivChronicDiseaseHotspotItemIcon;

        public ViewHolder(View v) {
            super(v);
            // ButterKnife.bind must run first, because the two views hidden next are fields it
            // fills.
            ButterKnife.bind(this, v);
            //隐藏掉文章作者
            tvChronicDiseaseHotspotItemPublisher.setVisibility(View.GONE);
            vChronicDiseaseHotspotItemLine.setVisibility(View.GONE);
        }
    }


}
