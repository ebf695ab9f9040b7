/*
 * Shows a list of reason titles as a single-choice list. A tap on a row stores that row's adapter
 * position in mPosition and redraws every row, and binding gives only the row at mPosition the
 * selected icon while all others get the unselected icon. Callers read the chosen index through
 * getPosition, which stays -1 until a row is tapped.
 */
package com.vallevan.gyyk.ui.my.setup.zhuxiao;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallevan.gyyk.R;

import java.util.List;

public class ZhuXiaoReasonAdapter extends RecyclerView.Adapter<ZhuXiaoReasonAdapter.ViewHolder> {
    private List<ZhuXiaoReason> mList;
    private Context mContext;
    /**
     * Index of the chosen row; -1 matches no position, so every row starts unselected.
     */
    private int mPosition = -1;

    public ZhuXiaoReasonAdapter(Context context, List<ZhuXiaoReason> beans) {
        mList = beans;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuxiao_reason, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is set once per holder and reads getAdapterPosition at tap time, so a
        // recycled holder still reports the row it currently shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = holder.getAdapterPosition();

                holder.itemLayout.setVisibility(View.VISIBLE);
                // A full refresh redraws both the old and the new choice; for example, tapping row
                // 2 after row 0 redraws row 0 unselected and row 2 selected.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ZhuXiaoReason item = mList.get(position);
        holder.titleReason.setText(item.getTitle());
        if (position == mPosition) {
            holder.iconImageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_single_select));
        } else {
            holder.iconImageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_single_unselect));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;
        ImageView iconImageView;
        TextView titleReason;

        public ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_reason);
            iconImageView = view.findViewById(R.id.icon_checkbox);
            titleReason = view.findViewById(R.id.title_reason);
        }
    }

    public int getPosition() {
        return mPosition;
    }
}
