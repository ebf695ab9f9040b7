/*
 * Shows a list of MineMsg entries in a RecyclerView and opens MsgDetailActivity when a row is
 * tapped. The list starts empty, and onlyAddAll replaces it together with a type value and redraws
 * every row. onCreateViewHolder inflates one row layout whose views ButterKnife binds into
 * MyViewHolder, and onBindViewHolder fills them from the entry at that position. The type given to
 * onlyAddAll goes on unchanged to the detail screen as an extra.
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
import com.vallevan.gyyk.newFunction.bean.MineMsg;
import com.vallevan.gyyk.newFunction.minemessage.MsgDetailActivity;
import com.vallevan.gyyk.utils.BaseTools;

import java.util.ArrayList;

public class MineMsgAdapter extends RecyclerView.Adapter<MineMsgAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<MineMsg> datas;
    private int type;

    public MineMsgAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.rv_mine_msg_item, parent, false);
        // 创建ViewHolder对象
        MyViewHolder viewHolder = new MyViewHolder(view);
        // 返回ViewHolder对象
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An isck value of "0" picks the msg_01 icon and any other value picks msg_02. getIsck
        // must not return null here, since equals is called on its result.
        if (datas.get(position).getIsck().equals("0")) {
            holder.iv_rv_mine_msg_img.setImageResource(R.mipmap.msg_01);
        } else {
            holder.iv_rv_mine_msg_img.setImageResource(R.mipmap.msg_02);
        }
        holder.tv_rv_mine_msg_content.setText(datas.get(position).getContent());
        holder.tv_rv_mine_msg_time.setText(BaseTools.stampToDate(datas.get(position).getCreateDate()));

        // The listener reads the entry at the position captured when the row was bound, and sends
        // that entry's id together with the adapter's type at the time of the tap.
        holder.ll_rv_msg_info.setOnClickListener(v -> {
            Intent intent = new Intent(context, MsgDetailActivity.class);
            intent.putExtra("id", datas.get(position).getId());
            intent.putExtra("type", type);
            context.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_rv_mine_msg_img)
        ImageView iv_rv_mine_msg_img;//消息状态图标
        @BindView(R.id.tv_rv_mine_msg_content)
        TextView tv_rv_mine_msg_content;//文字内容
        @BindView(R.id.tv_rv_mine_msg_time)
        TextView tv_rv_mine_msg_time;//时间
        @BindView(R.id.ll_rv_msg_info)
        LinearLayout ll_rv_msg_info;//整个布局

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 替换数据源
    public void onlyAddAll(ArrayList<MineMsg> obj, int type) {
        // The given list becomes the adapter's own list, so later changes made through the
        // caller's reference appear at the next bind.
        datas = obj;
        this.type = type;
        notifyDataSetChanged();
    }
}
