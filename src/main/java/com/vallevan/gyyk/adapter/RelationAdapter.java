/*
 * Shows a list of strings as chips and highlights the entry equal to the stored name, with white
 * text on the main background for it and black text on white for the rest. The name changes
 * through setName or a row tap, and both redraw every row. A tap also passes the tapped string to
 * the listener.
 */
package com.vallevan.gyyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;

public class RelationAdapter extends SimpleRecAdapter<String, RelationAdapter.ViewHolder> {


    /**
     * Compared with equals against each entry; while it is null, no row is highlighted.
     */
    private String name;

    public RelationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }
    public void setName(String name){
        this.name=name;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Null and empty entries get blank text, so a recycled holder does not keep showing the
        // previous row's title.
        if (!TextUtils.isEmpty(data.get(position))) {
            holder.tvRelationItemTitle.setText(data.get(position));
        }else{
            holder.tvRelationItemTitle.setText("");
        }
        // A null entry is never drawn as selected.
        if(data.get(position) != null && data.get(position).equals(name)){
            holder.tvRelationItemTitle.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvRelationItemTitle.setBackgroundResource(R.drawable.bg_circle5_main);
        }else{
            holder.tvRelationItemTitle.setTextColor(context.getResources().getColor(R.color.black_2));
            holder.tvRelationItemTitle.setBackgroundResource(R.drawable.bg_circle5_white);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                // The selection only moves while a listener is set; without one, a tap just
                // redraws the list.
                if (onClickListener != null) {
                    name=data.get(position);
                    onClickListener.onItemClick(data.get(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.item_relation;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_relation_item_title)
        TextView tvRelationItemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the tapped entry, which may be null or empty.
     */
    public interface OnClickListener{
        void onItemClick(String item);
    }
}
