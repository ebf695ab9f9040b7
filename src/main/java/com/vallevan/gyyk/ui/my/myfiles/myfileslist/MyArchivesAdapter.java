/*
 * Shows a list of TitleBean items as rows with a title and a content line, and reports row taps by
 * position to one optional listener. Each row is inflated from item_my_files_list and wrapped in a
 * ViewHolder whose views ButterKnife binds. onBindViewHolder then fills the row from the entry's
 * name and value.
 */
package com.vallevan.gyyk.ui.my.myfiles.myfileslist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.TitleBean;

public class MyArchivesAdapter extends SimpleRecAdapter<TitleBean, MyArchivesAdapter.ViewHolder> {
    /**
     * Package-visible and set through setOnClickListener; while it is null, taps are ignored.
     */
    OnClickListener onClickListener;
    public interface OnClickListener {
        void onItemClick(int position);
    }
    public MyArchivesAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public MyArchivesAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyArchivesAdapter.ViewHolder holder, final int position) {
        // When data is null the holder is left untouched.
        if (data != null) {
            if (!TextUtils.isEmpty(data.get(position).getName())) {
                holder.tvMyFilesListTitle.setText(data.get(position).getName());
            } else {
                // Empty or null names are cleared explicitly, so a recycled row never keeps a
                // previous entry's title.
                holder.tvMyFilesListTitle.setText("");
            }
            if (!TextUtils.isEmpty(data.get(position).getValue())) {
                holder.tvMyFilesListContent.setText(data.get(position).getValue());
            } else {
                holder.tvMyFilesListContent.setText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Reports the position captured when the row was bound, not the holder's
                        // current adapter position.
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
        @BindView(R.id.tv_my_files_list_title)
        TextView tvMyFilesListTitle;
        @BindView(R.id.tv_my_files_list_content)
        TextView tvMyFilesListContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_files_list;
    }
}
