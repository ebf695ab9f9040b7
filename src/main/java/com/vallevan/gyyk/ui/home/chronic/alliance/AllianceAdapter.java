/*
 * Shows each article as a row with a title, summary, shortened publisher, view count and remote
 * image, and reports taps by position to one optional listener. The holder's views are bound when
 * it is created, and onBindViewHolder fills them from the adapter's data list. setOnClickListener
 * may be called before or after rows are bound, because the click handler reads the listener field
 * only when a row is tapped.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance;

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

public class AllianceAdapter extends SimpleRecAdapter<ArticleBean,AllianceAdapter.ViewHolder>{


    /**
     * Null until setOnClickListener is called; taps are ignored while it is null.
     */
    OnClickListener onClickListener;

    public AllianceAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_alliance;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolderCopy, final int position) {
        if (data!=null){
            // Empty or null text fields are written as "" so that a reused row never keeps the
            // previous article's text.
            if (!TextUtils.isEmpty(data.get(position).getTitle())){
                viewHolderCopy.tvAllianceItemTitle.setText(data.get(position).getTitle());
            }else {
                viewHolderCopy.tvAllianceItemTitle.setText("");
            }
            if (!TextUtils.isEmpty(data.get(position).getMarks())){
                viewHolderCopy.tvAllianceItemSynopsis.setText(data.get(position).getMarks());
            }else {
                viewHolderCopy.tvAllianceItemSynopsis.setText("");
            }
            // The divider next to the publisher is shown only when there is a publisher to
            // separate.
            if (!TextUtils.isEmpty(data.get(position).getResources())){
                viewHolderCopy.vAllianceItemLine.setVisibility(View.VISIBLE);
                String resources;
                // Names longer than 8 characters are cut to 6 plus an ellipsis: a 10-character
                // name shows its first 6 characters followed by "...", while an 8-character name
                // is shown whole.
                if (data.get(position).getResources().length()>8){
                     resources = data.get(position).getResources().substring(0,6)+"...";
                }else {
                    resources = data.get(position).getResources();
                }
                viewHolderCopy.tvAllianceItemPublisher.setText(resources);
            }else {
                viewHolderCopy.tvAllianceItemPublisher.setText("");
                viewHolderCopy.vAllianceItemLine.setVisibility(View.GONE);
            }
            // Appends the literal suffix to the click count, so a count of 12 shows as "12人看过".
            viewHolderCopy.tvAllianceItemView.setText(data.get(position).getClick()+"人看过");
            ILFactory.getLoader().loadNet(viewHolderCopy.ivAllianceItemIcon,data.get(position).getShowPic(),null);

            viewHolderCopy.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener!=null){
                        // Reports the position captured when the row was bound; the activity uses
                        // it as an index into the data list.
                        onClickListener.onItemClick(position);
                    }

                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_alliance_item_title)
        TextView tvAllianceItemTitle;
        @BindView(R.id.tv_alliance_item_synopsis)
        TextView tvAllianceItemSynopsis;
        @BindView(R.id.tv_alliance_item_publisher)
        TextView tvAllianceItemPublisher;
        @BindView(R.id.v_alliance_item_line)
        View vAllianceItemLine;
        @BindView(R.id.tv_alliance_item_view)
        TextView tvAllianceItemView;
        @BindView(R.id.iv_alliance_item_icon)
        RoundedImageView ivAllianceItemIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Row-tap callback; the position is the row's index in the adapter's data list.
     */
    public interface OnClickListener{
        void onItemClick(int position);
    }


}
