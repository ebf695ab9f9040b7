/*
 * Turns ArticleBean items into list rows. Each row shows a title, a summary from the marks, a
 * shortened source name with a divider, a view count and a picture loaded from the network. A tap
 * reports the row's position to the one registered OnClickListener. Rows come from
 * R.layout.item_knowledge through getLayoutId and are bound in ViewHolder, while SimpleRecAdapter
 * holds the data list.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgelist;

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

public class knowledgeAdapter extends SimpleRecAdapter<ArticleBean, knowledgeAdapter.ViewHolder> {
    /**
     * Only one listener is kept; while it is null, row taps are ignored.
     */
    OnClickListener onClickListener;

    public knowledgeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With no data list, the row is left unbound.
        if (data != null) {
            if (!TextUtils.isEmpty(data.get(position).getTitle())) {
                holder.tvKnowledgeItemTitle.setText(data.get(position).getTitle());
            } else {
                // Empty values are set to "" so a recycled row does not keep the previous item's
                // text.
                holder.tvKnowledgeItemTitle.setText("");
            }
            if (!TextUtils.isEmpty(data.get(position).getMarks())) {
                holder.tvKnowledgeItemContent.setText(data.get(position).getMarks());
            } else {
                holder.tvKnowledgeItemContent.setText("");
            }
            if (!TextUtils.isEmpty(data.get(position).getResources())) {
                String resource;
                // Sources longer than 8 characters are cut to their first 6 plus "...". A
                // 10-character source shows as 6 characters and an ellipsis, while a 7- or
                // 8-character source shows in full.
                if (data.get(position).getResources().length()>8){
                    resource = data.get(position).getResources().substring(0,6)+"...";
                }else {
                    resource = data.get(position).getResources();
                }
                holder.tvKnowledgeItemPublisher.setText(resource);
                holder.vKnowledgeItemLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvKnowledgeItemPublisher.setText("");
                // The divider is hidden along with an empty source, so no line is left beside
                // blank text.
                holder.vKnowledgeItemLine.setVisibility(View.GONE);
            }
            holder.tvKnowledgeItemViews.setText(data.get(position).getClick() + "人看过");
            // The picture URL comes from getShowPic and is loaded through the loader ILFactory
            // provides.
            ILFactory.getLoader().loadNet(holder.ivKnowledgeItemImg,
                    data.get(position).getShowPic(), null);
            // A new listener is set on every bind, replacing the one the recycled row had for its
            // previous item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
        return R.layout.item_knowledge;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_knowledge_item_img)
        RoundedImageView ivKnowledgeItemImg;
        @BindView(R.id.tv_knowledge_item_title)
        TextView tvKnowledgeItemTitle;
        @BindView(R.id.tv_knowledge_item_content)
        TextView tvKnowledgeItemContent;
        @BindView(R.id.tv_knowledge_item_publisher)
        TextView tvKnowledgeItemPublisher;
        @BindView(R.id.v_knowledge_item_line)
        View vKnowledgeItemLine;
        @BindView(R.id.tv_knowledge_item_views)
        TextView tvKnowledgeItemViews;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's position in the adapter's data list.
     */
    public interface OnClickListener {
        void onItemClick(int postion);
    }
}
