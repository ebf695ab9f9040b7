/*
 * Binds each case to a row that shows its date and, when its image field holds a JSON array of
 * URLs, a three-column grid of those pictures. Each row holder gets its grid layout manager once,
 * while every bind that has pictures attaches a fresh PictureAdapter. A tap on a whole row passes
 * the bound position to an optional listener that the activity sets.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.CaseBean;

import java.util.List;

public class MyCaseAdapter extends SimpleRecAdapter<CaseBean, MyCaseAdapter.ViewHolder> {

    /**
     * Non-static so it can read the adapter's context when it sets up its grid.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_my_case_item_icon)
        ImageView ivMyCaseItemIcon;
        @BindView(R.id.tv_my_case_item_time)
        TextView tvMyCaseItemTime;
        @BindView(R.id.rv_my_case_item_list)
        RecyclerView rvMyCaseItemList;
        @BindView(R.id.ll_my_case_item)
        LinearLayout llMyCaseItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because rvMyCaseItemList is null until then.
            ButterKnife.bind(this, itemView);

            rvMyCaseItemList.setLayoutManager(new GridLayoutManager(context, 3));
            rvMyCaseItemList.setHasFixedSize(false);
            rvMyCaseItemList.setNestedScrollingEnabled(true);
        }
    }


    public MyCaseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_case;
    }

    @Override
    public MyCaseAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCaseAdapter.ViewHolder holder, final int position) {
        // With no data set, the row is left as created or as last bound.
        if (data == null) return;
        // The else branch clears the text because holders are reused; without it, a case with no
        // date would show the previous case's date.
        if (!TextUtils.isEmpty(data.get(position).getCaseDate())) {
            holder.tvMyCaseItemTime.setText(data.get(position).getCaseDate());
        } else {
            holder.tvMyCaseItemTime.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).getImgUrl())) {//存在照片文件
            // The image field holds a JSON array of strings; for example ["a.jpg","b.jpg"] yields
            // a list of two, which shows the picture area with a two-cell grid.
            List<String> list = JSON.parseArray(data.get(position).getImgUrl(), String.class);
            if (list != null && list.size() > 0) {
                holder.llMyCaseItem.setVisibility(View.VISIBLE);
                // A new adapter on each bind replaces whatever pictures the reused holder showed
                // for an earlier case.
                PictureAdapter adapter = new PictureAdapter(context);
                holder.rvMyCaseItemList.setAdapter(adapter);
                adapter.setData(list);
            }else {
                holder.llMyCaseItem.setVisibility(View.GONE);
            }
        }else {
            // Covers a missing or empty image field, hiding a picture area an earlier bind may
            // have left visible.
            holder.llMyCaseItem.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Passes the position captured at bind time, unchanged.
                    onClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Optional; while null, row taps do nothing.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }
}
