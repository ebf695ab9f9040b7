/*
 * Binds article entries to rows of the item_knowledge layout and reports taps by position.
 * SimpleRecAdapter holds the data list and inflates rows from getLayoutId; newViewHolder wraps
 * each row in a ViewHolder that binds its views. onBindViewHolder copies title, summary, source,
 * click count and picture into the holder. A single listener field, set from outside, receives
 * taps; while it is null, taps do nothing.
 */
package com.vallevan.gyyk.ui.home.chronic.college.school;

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

public class SchoolListAdapter extends SimpleRecAdapter<ArticleBean,SchoolListAdapter.ViewHolder> {

   /**
    * Receives row taps; may be null, in which case taps are ignored.
    */
   OnClickListener onClickListener;

    public SchoolListAdapter(Context context) {
        super(context);
    }

  @Override
  public ViewHolder newViewHolder(View view) {
      return new ViewHolder(view);
  }
  @Override
  public int getLayoutId() {
      return R.layout.item_knowledge;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
     // Empty or null text is written as an empty string, so a recycled row does not keep the
     // previous article's text.
     if (data != null) {
        //标题
        if (!TextUtils.isEmpty(data.get(position).getTitle())) {
          holder.tvKnowledgeItemTitle.setText(data.get(position).getTitle());
        } else {
          holder.tvKnowledgeItemTitle.setText("");
        }
        //摘要
        if (!TextUtils.isEmpty(data.get(position).getMarks())) {
          holder.tvKnowledgeItemContent.setText(data.get(position).getMarks());
        } else {
          holder.tvKnowledgeItemContent.setText("");
        }
        //标签
        if (!TextUtils.isEmpty(data.get(position).getResources())) {
          // The vertical line beside the source label shows only when a source is present and is
          // removed from layout otherwise.
          holder.tvKnowledgeItemPublisher.setText(data.get(position).getResources());
          holder.vKnowledgeItemLine.setVisibility(View.VISIBLE);
        } else {
         holder.tvKnowledgeItemPublisher.setText("");
         holder.vKnowledgeItemLine.setVisibility(View.GONE);
        }
        //阅读数量
        holder.tvKnowledgeItemViews.setText(data.get(position).getClick() + "人看过");
        //图片
        ILFactory.getLoader().loadNet(holder.ivKnowledgeItemImg,data.get(position).getShowPic(),null);

        // A new listener is set on every bind and holds the position passed to that bind.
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



    public class ViewHolder extends RecyclerView.ViewHolder{
        //图片
        @BindView(R.id.iv_knowledge_item_img)
        RoundedImageView ivKnowledgeItemImg;
        //标题
        @BindView(R.id.tv_knowledge_item_title)
        TextView tvKnowledgeItemTitle;
        //内容
        @BindView(R.id.tv_knowledge_item_content)
        TextView tvKnowledgeItemContent;
        //标签
        @BindView(R.id.tv_knowledge_item_publisher)
        TextView tvKnowledgeItemPublisher;
        //竖线
        @BindView(R.id.v_knowledge_item_line)
        View vKnowledgeItemLine;
        //浏览数量
        @BindView(R.id.tv_knowledge_item_views)
        TextView tvKnowledgeItemViews;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from this row view.
            ButterKnife.bind(this,itemView);
        }
    }

  /**
   * Callback for row taps, given the adapter position of the tapped row.
   */
  public interface OnClickListener{
    void onItemClick(int position);
  }

  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

}
