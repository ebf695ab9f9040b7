/*
 * Lists the PresDetail entries of a prescription. Each row layout holds two alternative blocks for
 * drug name and quantity, plus shared lines for specification, maker and unit price. The type
 * string fixed in the constructor decides which block is visible in every row. The data list
 * starts empty, and onlyAddAll replaces it and redraws all rows. onBindViewHolder fills both
 * blocks each time and only toggles their visibility.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.bean.PresDetail;

import java.util.ArrayList;

public class PrescriptionDetailAdapter extends RecyclerView.Adapter<PrescriptionDetailAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<PresDetail> datas;
    /**
     * Set once in the constructor and never changed. It must parse as an integer, since
     * onBindViewHolder calls Integer.parseInt on it for every row.
     */
    private String type;

    public PrescriptionDetailAdapter(Context context, String type) {
        this.context = context;
        datas = new ArrayList<>();
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.rv_prescription_detail_item, parent, false);
        // 创建ViewHolder对象
        MyViewHolder viewHolder = new MyViewHolder(view);
        // 返回ViewHolder对象
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        PresDetail detail = datas.get(position);

        // Types 1 and 2 show the first block and hide the second; types 3 and 4 do the opposite.
        // Any other number matches no case, so both blocks keep the visibility the row already
        // had. A non-numeric or null type throws NumberFormatException.
        switch (Integer.parseInt(type)) {
            case 1:
            case 2:
                holder.rl_rv_pres_detail_one.setVisibility(View.VISIBLE);
                holder.ll_rv_pres_detail_two.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                holder.rl_rv_pres_detail_one.setVisibility(View.GONE);
                holder.ll_rv_pres_detail_two.setVisibility(View.VISIBLE);
                break;
        }
        // 类型1、2的布局
        holder.tv_rv_pres_detail_title.setText(detail.getDrugName());
        holder.tv_rv_pres_detail_num.setText(detail.getNum() + detail.getUnit());
        // 类型3、4的布局
        holder.tv_rv_pres_detail_drug.setText(detail.getDrugName());
        // The second block gets the same name and quantity as the first, so whichever block is
        // visible shows the same values.
        holder.tv_rv_pres_detail_drug_num.setText(detail.getNum() + detail.getUnit());

        holder.tv_rv_pres_detail_size.setText("规格：" + detail.getSpecification());
        holder.tv_rv_pres_detail_factory.setText("厂商：" + detail.getCompany());
        // The price is shown with the 单价： label before it and 元 after it. For example, a price of
        // 12.5 displays as 单价：12.5元.
        holder.tv_rv_pres_detail_price.setText("单价：" + detail.getPrice() + "元");

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        // 类型1、2的布局
        @BindView(R.id.rl_rv_pres_detail_one)
        RelativeLayout rl_rv_pres_detail_one;
        @BindView(R.id.tv_rv_pres_detail_title)
        TextView tv_rv_pres_detail_title;//药品名字
        @BindView(R.id.tv_rv_pres_detail_num)
        TextView tv_rv_pres_detail_num;//药品数量
        // 类型3、4的布局
        @BindView(R.id.ll_rv_pres_detail_two)
        LinearLayout ll_rv_pres_detail_two;
        @BindView(R.id.tv_rv_pres_detail_drug)
        TextView tv_rv_pres_detail_drug;//药品名字
        @BindView(R.id.tv_rv_pres_detail_drug_num)
        TextView tv_rv_pres_detail_drug_num;//药品数量
        //共用部分
        @BindView(R.id.tv_rv_pres_detail_size)
        TextView tv_rv_pres_detail_size;//药品规格
        @BindView(R.id.tv_rv_pres_detail_factory)
        TextView tv_rv_pres_detail_factory;//药品厂商
        @BindView(R.id.tv_rv_pres_detail_price)
        TextView tv_rv_pres_detail_price;//药品单价

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 替换数据源
    public void onlyAddAll(ArrayList<PresDetail> obj) {
        datas = obj;
        notifyDataSetChanged();
    }
}
