/*
 * Renders a grid of DateEntity days for the current month and the neighbouring ones. A day is open
 * only if some appointment date, split on "-" into year, month and day, has the same day number
 * and a month placement that matches. Open days show dark text, or blue when selected, and report
 * clicks to OnCalendarListener. Click codes are 0 for current-month days and 1 for other-month
 * days, each with the position. All other days are grey and have no click listener.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.bean.AppointmentTime;
import com.vallevan.gyyk.newFunction.bean.DateEntity;
import com.vallevan.gyyk.newFunction.interfaces.OnCalendarListener;

import java.util.ArrayList;

public class CalendarDateAdapter extends RecyclerView.Adapter<CalendarDateAdapter.MyViewHolder> {
    private Context context;
    public OnCalendarListener listener;

    private ArrayList<DateEntity> datas;
    private ArrayList<String> selectDate;
    private ArrayList<AppointmentTime> appointmentTimeList;

    /**
     * Month number compared with the middle field of each appointment date.
     */
    private int curMonth;


    /**
     * The appointment list stays null until onlyAddAll, but datas starts empty, so no row is bound
     * before then.
     */
    public CalendarDateAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        selectDate = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // With a null parent, the layout_* attributes on the item root are ignored.
        View view = View.inflate(context, R.layout.rv_calendar_date_pick_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        DateEntity entity = datas.get(position);
        // Other-month days only check that the appointment month differs from curMonth. With
        // curMonth 5, an appointment in month 6 on day 3 opens any trailing day numbered 3.
        if (!datas.get(position).isSelfMonthDate) {//非当月日期
            boolean isOpen = false;
            for (int i = 0; i < appointmentTimeList.size(); i++) {
                String[] dates = appointmentTimeList.get(i).getDate().split("-");
                if (Integer.parseInt(dates[1]) != curMonth && entity.day == Integer.parseInt(dates[2])) isOpen = true;
            }
            if (isOpen) {
                // Selection only changes the colour of open days; closed days stay grey whatever
                // their selection state.
                holder.tv_rv_calendar_date_pick_title.setTextColor(Color.parseColor(entity.isSelect() ? "#4bb0ff" : "#2e2e2e"));
                holder.tv_rv_calendar_date_pick_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, so the listener receives the index
                        // this row had when it was last bound.
                        if (listener != null) listener.oncalendarClick(1, position);
                    }
                });
            } else {
                holder.tv_rv_calendar_date_pick_title.setTextColor(Color.parseColor("#c0c0c0"));
                // Holders are recycled, so clearing the listener stops a grey day from keeping an
                // earlier open day's click handler.
                holder.tv_rv_calendar_date_pick_title.setOnClickListener(null);
            }
        } else {//当月日期
            boolean isOpen = false;
            for (int i = 0; i < appointmentTimeList.size(); i++) {
                String[] dates = appointmentTimeList.get(i).getDate().split("-");
                if (Integer.parseInt(dates[1]) == curMonth && entity.day == Integer.parseInt(dates[2])) isOpen = true;
            }
            if (isOpen) {
                holder.tv_rv_calendar_date_pick_title.setTextColor(Color.parseColor(entity.isSelect() ? "#4bb0ff" : "#2e2e2e"));
                holder.tv_rv_calendar_date_pick_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.oncalendarClick(0, position);
                    }
                });
            } else {
                holder.tv_rv_calendar_date_pick_title.setTextColor(Color.parseColor("#c0c0c0"));
                holder.tv_rv_calendar_date_pick_title.setOnClickListener(null);
            }
        }
        // The day number is set in every branch, so recycled rows never keep old text.
        holder.tv_rv_calendar_date_pick_title.setText(entity.day + "");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Stores the caller's lists themselves rather than copies, so later changes by the caller
     * appear on the next rebind. Neither list may be null.
     */
    public void onlyAddAll(ArrayList<DateEntity> data, ArrayList<AppointmentTime> appointmentTimeList, int curMonth) {
        this.datas = data;
        this.appointmentTimeList = appointmentTimeList;
        this.curMonth = curMonth;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rv_calendar_date_pick_title)
        TextView tv_rv_calendar_date_pick_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnCalendarListener(OnCalendarListener listener) {
        this.listener = listener;
    }
}
