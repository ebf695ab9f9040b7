/*
 * Lists PrescriptionReturnDetail entries, one TextView per row. The detail level of each row's
 * text depends on a drugtype string that arrives with the list in onlyAddAll. The adapter starts
 * empty with drugtype null. onCreateViewHolder inflates the row, MyViewHolder binds its view, and
 * onBindViewHolder builds the text for each position.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.bean.PrescriptionReturnDetail;

import java.util.ArrayList;

public class PresDetailAdapter extends RecyclerView.Adapter<PresDetailAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<PrescriptionReturnDetail> datas;
    private String drugtype;


    public PresDetailAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.rv_prescription_return_detail_item, parent, false);
        // 创建ViewHolder对象
        MyViewHolder viewHolder = new MyViewHolder(view);
        // 返回ViewHolder对象
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        PrescriptionReturnDetail detail = datas.get(position);
        // TextUtils.equals accepts null, so a null drugtype falls into the longer format. For
        // example, drugtype "3" with name A, num 2 and unit box gives "A   2box". Any other
        // drugtype also adds the specification, plus a second line with the usages.
        if (TextUtils.equals(drugtype, "3") || TextUtils.equals(drugtype, "4")) {
            // 类型3、4只显示名称和数量
            holder.tv_rv_prescription_return_detail_title.setText(detail.getDrugName() + "   " + detail.getNum() + detail.getUnit());

        } else {
            // 其他类型附带规格和用法用量
            holder.tv_rv_prescription_return_detail_title.setText(detail.getDrugName() + "   规格:" + detail.getSpecification() + " " + detail.getNum() + detail.getUnit() + "\n用法用量:" + detail.getUsages());

        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //药品信息
        @BindView(R.id.tv_rv_prescription_return_detail_title)
        TextView tv_rv_prescription_return_detail_title;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 替换数据源
    public void onlyAddAll(ArrayList<PrescriptionReturnDetail> obj, String drugtype) {
        datas = obj;
        // drugtype is stored together with the list, so every row in one redraw uses the same
        // format.
        this.drugtype = drugtype;
        notifyDataSetChanged();
    }
}
