/*
 * Shows doctors from a date search as RecyclerView rows, and opens a doctor's detail screen when a
 * row's info area is tapped. The adapter starts with an empty list, so it shows no rows until
 * onlyAddAll hands it data and redraws. For each row, onBindViewHolder picks the sex icon, loads
 * the avatar from the network, fills four text fields, and attaches a click handler that passes
 * the doctor's id to FamousDoctorInfoActivity.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.newFunction.bean.DateSearchDoctor;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DateSearchDoctorAdapter extends RecyclerView.Adapter<DateSearchDoctorAdapter.MyViewHolder> {
    private Context context;
    /**
     * Backing list. onlyAddAll replaces it as a whole, and this class never appends to it.
     */
    private ArrayList<DateSearchDoctor> datas;

    public DateSearchDoctorAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the item layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_date_search_doctor_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // sex must be a decimal integer string. "1" picks the female icon and any other number,
        // such as "0" or "2", picks the male one. A null or non-numeric value makes parseInt throw
        // NumberFormatException.
        if (1 == Integer.parseInt(datas.get(position).getSex())) {
            holder.iv_famous_doctor_list_item_sex.setImageResource(R.mipmap.ic_female);//女
        } else {
            holder.iv_famous_doctor_list_item_sex.setImageResource(R.mipmap.ic_male);//男
        }

        //头像
        ILFactory.getLoader().loadNet(holder.iv_famous_doctor_list_item_avatar, datas.get(position).getIcon(), new ILoader.Options(R.mipmap.default_01, R.mipmap.default_01));

        //医生名称
        if (!TextUtils.isEmpty(datas.get(position).getName())) {
            holder.tv_famous_doctor_list_item_name.setText(datas.get(position).getName());
        } else {
            // Each branch writes the view, so a recycled holder never keeps the previous doctor's
            // text. The same pattern follows for position, specialty and department.
            holder.tv_famous_doctor_list_item_name.setText("");
        }

        //医生职位
        if (!TextUtils.isEmpty(datas.get(position).getPosition())) {
            holder.tv_famous_doctor_list_item_position.setText(datas.get(position).getPosition());
        } else {
            holder.tv_famous_doctor_list_item_position.setText("");
        }

        //医生擅长方向
        if (!TextUtils.isEmpty(datas.get(position).getPrimary())) {
            holder.tv_famous_doctor_list_item_primary.setText(datas.get(position).getPrimary());
        } else {
            holder.tv_famous_doctor_list_item_primary.setText("");
        }

        //医生院系
        if (!TextUtils.isEmpty(datas.get(position).getDepName())) {
            holder.tv_famous_doctor_list_item_depName.setText(datas.get(position).getDepName());
        } else {
            holder.tv_famous_doctor_list_item_depName.setText("");
        }

        // Only the info area is clickable. A tap starts the detail screen through the adapter's
        // context, with the doctor id stored under the key "id".
        holder.ll_rv_date_search_doctor_info.setOnClickListener(v -> {
            Intent intent = new Intent(context, FamousDoctorInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", datas.get(position).getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void onlyAddAll(ArrayList<DateSearchDoctor> datas) {
        // The adapter keeps the caller's list rather than a copy, and notifyDataSetChanged rebinds
        // every visible row. The list must not be null, because getItemCount calls size on it.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills this holder's annotated fields from the item view in its constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_rv_date_search_doctor_info)
        LinearLayout ll_rv_date_search_doctor_info;
        @BindView(R.id.iv_famous_doctor_list_item_avatar)
        CircleImageView iv_famous_doctor_list_item_avatar;
        @BindView(R.id.iv_famous_doctor_list_item_sex)
        ImageView iv_famous_doctor_list_item_sex;
        @BindView(R.id.tv_famous_doctor_list_item_name)
        TextView tv_famous_doctor_list_item_name;
        @BindView(R.id.tv_famous_doctor_list_item_depName)
        TextView tv_famous_doctor_list_item_depName;
        @BindView(R.id.tv_famous_doctor_list_item_position)
        TextView tv_famous_doctor_list_item_position;
        @BindView(R.id.tv_famous_doctor_list_item_primary)
        TextView tv_famous_doctor_list_item_primary;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
