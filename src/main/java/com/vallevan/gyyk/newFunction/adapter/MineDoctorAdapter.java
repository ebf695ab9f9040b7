/*
 * Shows the user's doctors as RecyclerView rows and forwards taps on two areas of each row to an
 * OnMineDoctorListener, passing the row's position. The list starts empty and is filled only by
 * onlyAddAll, which takes over the caller's list and redraws every row. Because the adapter holds
 * that same list, a reported position is an index into it.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;
import com.vallevan.gyyk.newFunction.minedoctor.MineDoctorBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MineDoctorAdapter extends RecyclerView.Adapter<MineDoctorAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MineDoctorBean> datas;
    /**
     * Public, and also settable through setOnMineDoctorListener. While it is null, taps on either
     * area do nothing.
     */
    public OnMineDoctorListener listener;

    //定义接口
    public interface OnMineDoctorListener {
        /**
         * Receives the bound position when the rl_rv_mine_doctor_follow area is tapped.
         */
        void onDoctor(int position);
        /**
         * Receives the bound position when the rl_menzhen_yuyue area is tapped.
         */
        void onDoctorYuYue(int position);
    }

    public MineDoctorAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_mine_doctor_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Name and title are written on every bind, so recycled rows are overwritten. A null value
        // shows as empty text.
        holder.tv_rv_mine_doctor_name.setText(datas.get(position).getName());
        holder.tv_rv_mine_doctor_title.setText(datas.get(position).getTitle());
        // Hospital name and position are joined with two spaces. For example, "City Hospital" and
        // "Chief Physician" give "City Hospital  Chief Physician". A null part appears as the text
        // "null", because string concatenation converts it that way.
        holder.tv_rv_mine_doctor_intro.setText(datas.get(position).getHosname() + "  " + datas.get(position).getPosition());
        ILFactory.getLoader().loadNet(holder.iv_rv_mine_doctor_img, datas.get(position).getIcon(), new ILoader.Options(R.mipmap.default_01, R.mipmap.default_01));
        // Both handlers are replaced on every bind, and each captures this bind's position. The
        // listener is read at tap time, so a listener set after binding still gets the call.
        holder.rl_rv_mine_doctor_follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDoctor(position);
            }
        });
        holder.rl_menzhen_yuyue.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDoctorYuYue(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void onlyAddAll(ArrayList<MineDoctorBean> datas) {
        // The adapter keeps the caller's list, not a copy, so the positions reported to the
        // listener index that same list. The list must not be null, because getItemCount reads its
        // size.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener. Passing null silences both tap areas.
     */
    public void setOnMineDoctorListener(OnMineDoctorListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife fills this holder's annotated fields from the item view in its constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rv_mine_doctor_img)
        CircleImageView iv_rv_mine_doctor_img;
        @BindView(R.id.tv_rv_mine_doctor_name)
        TextView tv_rv_mine_doctor_name;
        @BindView(R.id.tv_rv_mine_doctor_title)
        TextView tv_rv_mine_doctor_title;
        @BindView(R.id.tv_rv_mine_doctor_intro)
        TextView tv_rv_mine_doctor_intro;
        @BindView(R.id.tv_rv_mine_doctor_field)
        TextView tv_rv_mine_doctor_field;
        @BindView(R.id.rl_rv_mine_doctor_follow)
        RelativeLayout rl_rv_mine_doctor_follow;
        @BindView(R.id.rl_menzhen_yuyue)
        RelativeLayout rl_menzhen_yuyue;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
