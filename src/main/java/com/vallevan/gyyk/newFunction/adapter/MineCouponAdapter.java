/*
 * Lists the user's coupons as RecyclerView rows showing validity, remark, name and a picture
 * loaded from the network. Data arrives only through onlyAddAll, which swaps in the caller's list
 * and redraws all rows. A tap on a row's container calls the single registered OnCouponListener,
 * which receives no position or coupon.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.vallevan.gyyk.newFunction.bean.MineCoupon;

import java.util.ArrayList;

public class MineCouponAdapter extends RecyclerView.Adapter<MineCouponAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MineCoupon> datas;
    /**
     * Optional. While it is null, taps on rows are ignored.
     */
    private OnCouponListener listener;

    public interface OnCouponListener{
        void coupon();
    }

    public MineCouponAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_mine_coupon_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Text is set straight from the bean with no empty check. TextView shows a null value as
        // empty text, and rewriting all three fields on each bind keeps recycled rows from showing
        // old values.
        holder.tv_rv_mine_coupon_time.setText(datas.get(position).getValidate());
        holder.tv_rv_mine_coupon_intro.setText(datas.get(position).getRemark());
        holder.tv_rv_mine_coupon_title.setText(datas.get(position).getName());
        // The listener is reassigned on every bind, so a recycled row never keeps an older
        // handler. The null check is done at tap time, so a listener registered after binding
        // still receives taps.
        holder.ll_rv_mine_coupon.setOnClickListener(v->{
            if (listener!=null){
                listener.coupon();
            }
        });
        // default_01 is passed for both ILoader.Options values while the picture loads into the
        // row's image view.
        ILFactory.getLoader().loadNet(holder.iv_rv_mine_coupon_img, datas.get(position).getPicture(), new ILoader.Options(R.mipmap.default_01, R.mipmap.default_01));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void onlyAddAll(ArrayList<MineCoupon> mineCoupons){
        // The adapter keeps the passed list itself, not a copy. It must not be null, because
        // getItemCount reads its size.
        this.datas = mineCoupons;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener. Passing null stops reactions to taps.
     */
    public void setOnCouponListener(OnCouponListener listener) {
        this.listener = listener;
    }


    /**
     * ButterKnife fills these fields in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rv_mine_coupon_img)
        ImageView iv_rv_mine_coupon_img;
        @BindView(R.id.tv_rv_mine_coupon_time)
        TextView tv_rv_mine_coupon_time;
        @BindView(R.id.tv_rv_mine_coupon_title)
        TextView tv_rv_mine_coupon_title;
        @BindView(R.id.tv_rv_mine_coupon_intro)
        TextView tv_rv_mine_coupon_intro;
        @BindView(R.id.ll_rv_mine_coupon)
        LinearLayout ll_rv_mine_coupon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
