/*
 * Lists Physical items in a RecyclerView. Each row shows a note, two prices and a network image,
 * and opens PhysicalDetailActivity when tapped. The adapter starts with an empty list; onlyAddAll
 * swaps in a new list and redraws all rows. Rows are inflated from one layout and bound through
 * ButterKnife in MyViewHolder, then filled for each position in onBindViewHolder.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.vallevan.gyyk.newFunction.PhysicalDetailActivity;
import com.vallevan.gyyk.newFunction.bean.Physical;

import java.util.ArrayList;

public class PhysicalAdapter extends RecyclerView.Adapter<PhysicalAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Physical> datas;


    public PhysicalAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.rv_physical_item, parent, false);
        // 创建ViewHolder对象
        MyViewHolder viewHolder = new MyViewHolder(view);
        // 返回ViewHolder对象
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_physical_info.setText(datas.get(position).getChecknote());
        // Both prices are shown as labelled strings: money under the market-price label and
        // discount under the offer-price label, each after a yuan sign. For example, a money of
        // 200 renders as 市场价：￥200.
        holder.tv_physical_price.setText("市场价：￥" + datas.get(position).getMoney());
        holder.tv_physical_now_price.setText("优惠价：￥" + datas.get(position).getDiscount());

        // The image is requested through the loader from ILFactory, with default_01 passed as both
        // drawable arguments of Options.
        ILFactory.getLoader().loadNet(holder.iv_physical_img, datas.get(position).getCheckpic(), new ILoader.Options(R.mipmap.default_01, R.mipmap.default_01));

        holder.ll_rv_physical_info.setOnClickListener(v -> {
            Intent intent = new Intent(context, PhysicalDetailActivity.class);
            // Only the item's checkid goes to the detail screen, under the key "id".
            intent.putExtra("id", datas.get(position).getCheckid());
            context.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_physical_info)
        TextView tv_physical_info;
        @BindView(R.id.tv_physical_price)
        TextView tv_physical_price;
        @BindView(R.id.tv_physical_now_price)
        TextView tv_physical_now_price;
        @BindView(R.id.iv_physical_img)
        ImageView iv_physical_img;
        @BindView(R.id.ll_rv_physical_info)
        LinearLayout ll_rv_physical_info;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 替换数据源
    public void onlyAddAll(ArrayList<Physical> obj) {
        datas = obj;
        notifyDataSetChanged();
    }
}
