/*
 * Renders ArticleBean items as list rows showing a title, a source with a divider, and a view
 * count. Taps are forwarded to an optional listener as the row position. getLayoutId and
 * newViewHolder give the SimpleRecAdapter base the row layout and the holder factory; the base
 * holds the data list and context used in onBindViewHolder. Callers register a listener with
 * setOnClickListener to react to taps.
 */
package com.vallevan.gyyk.ui.home.chronic.college;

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

public class CollegeFocusAdapter extends SimpleRecAdapter<ArticleBean, CollegeFocusAdapter.ViewHolder> {
    /**
     * May stay null; taps are ignored until setOnClickListener supplies a listener.
     */
    OnClickListener onClickListener;

    public CollegeFocusAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // When no data list has been set, binding leaves the row untouched.
        if (data != null) {
            // Empty titles are written as "" so a recycled holder does not keep the previous row's
            // title.
            if (!TextUtils.isEmpty(data.get(position).getTitle())) {
                holder.tvCollegeFocusItemTitle.setText(data.get(position).getTitle());
            } else {
                holder.tvCollegeFocusItemTitle.setText("");
            }
            // The divider shows only when there is source text. For example, an empty source
            // blanks the text and sets the divider to GONE.
            if(!TextUtils.isEmpty(data.get(position).getResources())){
                holder.tvCollegeFocusItemPublisher.setText(data.get(position).getResources());
                holder.vCollegeFocusItemLine.setVisibility(View.VISIBLE);
            }else{
                holder.tvCollegeFocusItemPublisher.setText("");
                holder.vCollegeFocusItemLine.setVisibility(View.GONE);
            }
            // Appends the suffix to the count, so a click value of 12 is shown as "12人看过".
            holder.tvCollegeFocusItemView.setText(data.get(position).getClick()+"人看过");
            // A new listener is set on every bind, so a recycled holder reports the position it
            // was last bound to.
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
        return R.layout.item_college_focus;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }

    /**
     * Non-static inner class whose annotated fields are filled by ButterKnife.bind in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_college_focus_item_title)
        TextView tvCollegeFocusItemTitle;
        @BindView(R.id.tv_college_focus_item_publisher)
        TextView tvCollegeFocusItemPublisher;
        @BindView(R.id.v_college_focus_item_line)
        View vCollegeFocusItemLine;
        @BindView(R.id.tv_college_focus_item_view)
        TextView tvCollegeFocusItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
