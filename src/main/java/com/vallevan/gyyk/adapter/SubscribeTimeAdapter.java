/*
 * Lists OrderTimeBean slots and marks the one whose id matches timeBean in bold black at 14sp.
 * Every other row, or every row when nothing is chosen, uses normal black_93 at 13sp. A tap stores
 * the tapped bean as the selection, redraws all rows and then passes that bean to the listener.
 * setTime replaces the selection without redrawing.
 */
package com.vallevan.gyyk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.OrderTimeBean;

public class SubscribeTimeAdapter extends SimpleRecAdapter<OrderTimeBean, SubscribeTimeAdapter.ViewHolder> {

    public SubscribeTimeAdapter(Context context) {
        super(context);
    }
     public OrderTimeBean timeBean=null;

      /**
       * Rows already on screen keep their old style until they are next bound.
       */
      public void setTime(OrderTimeBean time){
      timeBean=time;
   }
    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int posi) {
        if(data!=null){
            // Each branch sets colour, size and typeface, because a recycled holder would
            // otherwise keep the bold style of a previously selected row.
            if(timeBean!=null){
                // Matches by id through equals, so another instance with the same id also counts
                // as selected; the selected bean's id must not be null.
                if(timeBean.getId().equals(data.get(posi).getId())){
                    holder.tvSubscribeStatusTimeItemTime.setTextColor(context.getResources().getColor(R.color.black));
                    holder.tvSubscribeStatusTimeItemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    holder.tvSubscribeStatusTimeItemTime.setTypeface(Typeface.DEFAULT_BOLD);
                }else{
                    holder.tvSubscribeStatusTimeItemTime.setTextColor(context.getResources().getColor(R.color.black_93));
                    holder.tvSubscribeStatusTimeItemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                    holder.tvSubscribeStatusTimeItemTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }
            }else{
                holder.tvSubscribeStatusTimeItemTime.setTextColor(context.getResources().getColor(R.color.black_93));
                holder.tvSubscribeStatusTimeItemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                holder.tvSubscribeStatusTimeItemTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
            if (!TextUtils.isEmpty(data.get(posi).getTime())) {
                // Any ap other than "am" gets the afternoon prefix. For example, ap "pm" with time
                // "2:30" shows the afternoon prefix followed by 2:30. ap must not be null whenever
                // the time is non-empty.
                holder.tvSubscribeStatusTimeItemTime.setText(data.get(posi).getAp().equals("am")?"上午"+data.get(posi).getTime():"下午"+data.get(posi).getTime());
            }else{
                holder.tvSubscribeStatusTimeItemTime.setText("");

            }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is saved before the redraw so the tapped row binds bold,
                        // and it changes even when no listener is set.
                        timeBean=data.get(posi);
                        notifyDataSetChanged();
                        if (onClickListener != null) {
                            onClickListener.onItemClick(timeBean);
                        }
                    }
                });


        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.item_subscribe_status_time;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_subscribe_status_time_item_time)
        TextView tvSubscribeStatusTimeItemTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onItemClick(OrderTimeBean item);
    }
}
