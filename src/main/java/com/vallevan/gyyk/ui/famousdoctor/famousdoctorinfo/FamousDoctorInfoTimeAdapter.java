/*
 * Shows a list of OrderTimeBean time slots, each row with its time text and up to two optional
 * status labels, and keeps one selected row index in pos. Tapping a row or calling setPos stores
 * the index and redraws every row. The selected row is drawn in the main color, bold, at 14sp, and
 * every other row in black_2, normal, at 13sp. A tap also passes the index to the registered
 * listener.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo;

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

public class FamousDoctorInfoTimeAdapter extends SimpleRecAdapter<OrderTimeBean, FamousDoctorInfoTimeAdapter.ViewHolder> {
    /**
     * The start value -1 matches no position, so no row is highlighted until one is chosen.
     */
    public int pos = -1;

    public FamousDoctorInfoTimeAdapter(Context context) {
        super(context);
    }

    public void setPos(int pos) {
        this.pos = pos;
        // A full redraw is needed because both the old and the new selected row must change style.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_famous_doctor_info_time;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FamousDoctorInfoTimeAdapter.ViewHolder holder, int position) {
        // When data is null the holder is left unbound.
        if (data != null) {
            // Both branches set visibility: holders are reused, and a label shown for a previous
            // row would otherwise stay visible. Empty or null text hides the label with GONE.
            if (!TextUtils.isEmpty(data.get(position).getYz())){
                holder.tv_rv_status_one.setVisibility(View.VISIBLE);
                holder.tv_rv_status_one.setText(data.get(position).getYz());
            }else {
                holder.tv_rv_status_one.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.get(position).getFull())){
                holder.tv_rv_status_two.setVisibility(View.VISIBLE);
                holder.tv_rv_status_two.setText(data.get(position).getFull());
            }else {
                holder.tv_rv_status_two.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.get(position).getTime())) {
                holder.tvFamousDoctorInfoTimeItemTime.setText(data.get(position).getTime());
            } else {
                // Setting "" clears any time text left over from the row this holder showed
                // before.
                holder.tvFamousDoctorInfoTimeItemTime.setText("");
            }
            // For example, after row 2 is tapped pos is 2, so only position 2 takes the bold 14sp
            // main-color style.
            if (pos == position) {
                holder.tvFamousDoctorInfoTimeItemTime.setTextColor(context.getResources().getColor(R.color.main_color));
                holder.tvFamousDoctorInfoTimeItemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.tvFamousDoctorInfoTimeItemTime.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.tvFamousDoctorInfoTimeItemTime.setTextColor(context.getResources().getColor(R.color.black_2));
                holder.tvFamousDoctorInfoTimeItemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                holder.tvFamousDoctorInfoTimeItemTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // A new listener is attached on every bind, and it captures the position that was
            // bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is set before the redraw, so the rebinding already sees the new
                    // selection; the listener is called after that.
                    pos = position;
                    notifyDataSetChanged();
                    // The listener is optional; the selection still changes when none is set.
                    if (onClickListener != null) {
                        onClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_famous_doctor_info_time_item_time)
        TextView tvFamousDoctorInfoTimeItemTime;
        @BindView(R.id.tv_rv_status_one)
        TextView tv_rv_status_one;
        @BindView(R.id.tv_rv_status_two)
        TextView tv_rv_status_two;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }

    }

    public interface OnClickListener {
        void onItemClick(int pos);
    }

    /**
     * Stays null until setOnClickListener is called.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
