/*
 * Shows a vertical list of DateSearch groups. Each row holds the group's depName and a nested
 * two-column grid filled from that group's list by DateSearchDoctorAdapter. onlyAddAll swaps in
 * the outer list and redraws everything.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.bean.DateSearch;

import java.util.ArrayList;

public class DateSearchAdapter extends RecyclerView.Adapter<DateSearchAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<DateSearch> dateSearchList;

    public DateSearchAdapter(Context context) {
        this.context = context;
        dateSearchList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item root's layout_*
        // attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_date_search_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DateSearch dateSearch = dateSearchList.get(position);
        holder.tv_rv_date_search_title.setText(dateSearch.depName);
        // A new layout manager and doctor adapter are built on every bind, so a recycled row never
        // shows the previous group's doctors.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        holder.rv_rv_date_search_doctor_list.setLayoutManager(gridLayoutManager);
        // Declares that content changes do not resize the inner list, so item updates skip a full
        // relayout of it.
        holder.rv_rv_date_search_doctor_list.setHasFixedSize(true);
        DateSearchDoctorAdapter doctorAdapter = new DateSearchDoctorAdapter(context);
        holder.rv_rv_date_search_doctor_list.setAdapter(doctorAdapter);
        // The inner adapter gets its data after being attached.
        doctorAdapter.onlyAddAll(dateSearch.getList());

    }

    @Override
    public int getItemCount() {
        return dateSearchList.size();
    }

    /**
     * Keeps the given list by reference; it must not be null, or getItemCount throws.
     */
    public void onlyAddAll(ArrayList<DateSearch> dateSearchList) {
        this.dateSearchList = dateSearchList;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rv_date_search_title)
        TextView tv_rv_date_search_title;
        @BindView(R.id.rv_rv_date_search_doctor_list)
        RecyclerView rv_rv_date_search_doctor_list;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
