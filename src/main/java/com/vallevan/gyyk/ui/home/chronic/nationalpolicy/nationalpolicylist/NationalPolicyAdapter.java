/*
 * Shows a list of articles in a recycler view, one row per ArticleBean, built from a single row
 * layout. For each row it fills title, summary, view count, a source label cut to eight characters
 * and a network image, and forwards row taps to a caller-supplied listener. The base adapter holds
 * the data list, and the holder fields are bound when a holder is created.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy.nationalpolicylist;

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

public class NationalPolicyAdapter extends SimpleRecAdapter<ArticleBean, NationalPolicyAdapter.ViewHolder> {

    public NationalPolicyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chronic_disease_hotspot;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }
    /**
     * Optional tap callback; when it is null, taps on rows do nothing.
     */
    OnClickListener onClickListener;
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        // With no data list the row is left as it is; empty or null text fields are set to ""
        // explicitly so a recycled row does not keep text from an earlier article.
        if(data!=null){
            if(!TextUtils.isEmpty(data.get(position).getTitle())){
                holder.tvChronicDiseaseHotspotItemTitle.setText(data.get(position).getTitle());
            }else{
                holder.tvChronicDiseaseHotspotItemTitle.setText("");
            }
            if(!TextUtils.isEmpty(data.get(position).getMarks())){
                holder.tvChronicDiseaseHotspotItemContent.setText(data.get(position).getMarks());
            }else{
                holder.tvChronicDiseaseHotspotItemContent.setText("");
            }

            // The view count is always written, with a "people have viewed" suffix, so a count of
            // 12 shows as "12人看过".
            holder.tvChronicDiseaseHotspotItemView.setText(data.get(position).getClick()+"人看过");

            if(!TextUtils.isEmpty(data.get(position).getResources())){
                String resources;
                // Sources longer than eight characters are cut, so a 12-character source shows its
                // first 8 characters followed by "...", while an 8-character source shows
                // unchanged.
                if(data.get(position).getResources().length()>8){
                    resources = data.get(position).getResources().substring(0,8)+"...";
                }else{
                    resources =data.get(position).getResources();
                }
                holder.tvChronicDiseaseHotspotItemPublisher.setText(resources);
            }else{
                holder.tvChronicDiseaseHotspotItemPublisher.setText("");
            }
            // The image loader fetches the article's picture URL into the rounded icon, and passes
            // null for its final argument.
            ILFactory.getLoader().loadNet(holder.ivChronicDiseaseHotspotItemIcon, data.get(position).getShowPic(),null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets the position captured when this row was bound, and the
                    // fragment uses it to index the adapter's data.
                    if(onClickListener!=null){
                        onClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnClickListener{
        void onItemClick(int position);
    }
}
