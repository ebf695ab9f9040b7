package com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.DoctorBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;

/**
 * Doctor cards of the two-column doctor grids (doctor list by date, doctor search): avatar,
 * name, sex, title, department and speciality. A tap reports the card's position.
 */
public class FamousDoctorListAdapter extends SimpleRecAdapter<DoctorBean, FamousDoctorListAdapter.ViewHolder> {

    /**
     * With no listener set, taps on cards do nothing.
     */
    private OnClickListener onClickListener;

    public FamousDoctorListAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_famous_doctor_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DoctorBean bean = data.get(position);
        // The default avatar serves both while loading and when loading fails.
        ILFactory.getLoader().loadNet(holder.ivAvatar, bean.getIcon(),
                new ILoader.Options(R.mipmap.ic_doctor_avatar, R.mipmap.ic_doctor_avatar));
        // sex 1 is female, anything else male.
        holder.ivSex.setImageResource(bean.getSex() == 1 ? R.mipmap.ic_female : R.mipmap.ic_male);
        // Empty values are written as "" so a recycled card keeps nothing of the previous doctor.
        holder.tvName.setText(textOf(bean.getName()));
        holder.tvPosition.setText(textOf(bean.getPosition()));
        // A doctor without a department shows an empty department.
        holder.tvDepName.setText(bean.getDepartment() == null ? "" : textOf(bean.getDepartment().getName()));
        // The "擅长：" prefix appears only with a speciality, so an empty one leaves the line blank.
        holder.tvPrimary.setText(TextUtils.isEmpty(bean.getPrimary()) ? "" : "擅长：" + bean.getPrimary());
        // The bind position, not getAdapterPosition(): IRecyclerView wraps this adapter with a
        // header row, so only the former indexes getDataSource().
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(position);
                }
            }
        });
    }

    private static String textOf(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        ImageView ivSex;
        TextView tvName;
        TextView tvPosition;
        TextView tvDepName;
        TextView tvPrimary;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_famous_doctor_list_item_avatar);
            ivSex = itemView.findViewById(R.id.iv_famous_doctor_list_item_sex);
            tvName = itemView.findViewById(R.id.tv_famous_doctor_list_item_name);
            tvPosition = itemView.findViewById(R.id.tv_famous_doctor_list_item_position);
            tvDepName = itemView.findViewById(R.id.tv_famous_doctor_list_item_depName);
            tvPrimary = itemView.findViewById(R.id.tv_famous_doctor_list_item_primary);
        }
    }

    /**
     * Implemented by the screen that owns the list.
     */
    public interface OnClickListener {
        /** position: index in getDataSource(). */
        void onItemClick(int position);
    }
}
