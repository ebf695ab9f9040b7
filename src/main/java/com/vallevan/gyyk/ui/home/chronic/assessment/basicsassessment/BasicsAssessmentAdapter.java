/*
 * Renders assessment items as rows that show each item's name, and reports taps by position to one
 * listener. Each row uses item_basics_assessment and is held by a ViewHolder whose title field is
 * bound when the holder is created. The host sets the listener and reads the tapped item back from
 * the data at that position.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.EstimateBean;

public class BasicsAssessmentAdapter extends SimpleRecAdapter<EstimateBean,BasicsAssessmentAdapter.ViewHolder> {

    /**
     * Only one listener is kept, set through setOnClickListener, and while it is null taps do
     * nothing.
     */
    OnClickListener onClickListener;

    public BasicsAssessmentAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // data is the list held by the base adapter, and while it is null rows are left unbound.
        if (data != null) {
            // A null or empty name is shown as an empty string, so a reused row never keeps the
            // previous item's title.
            if(!TextUtils.isEmpty(data.get(position).getName())){
                holder.tvBasicsAssessmentItemTitle.setText(data.get(position).getName());
            }else{
                holder.tvBasicsAssessmentItemTitle.setText("");
            }

            // A new click listener is set on each bind and carries the position the row was bound
            // at.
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

    @Override
    public int getLayoutId() {
        return R.layout.item_basics_assessment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_basics_assessment_item_title)
        TextView tvBasicsAssessmentItemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the title field from the row view, which must happen before any data is bound
            // to this holder.
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
