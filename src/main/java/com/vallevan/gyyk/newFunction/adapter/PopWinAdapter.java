/*
 * Shows Popwin entries as a list of titles and reports the tapped entry's id and name to a
 * registered OnPopWinListener. onlyAddAll replaces the list as a whole and redraws every row. The
 * listener can be set at any time, because it is read only when a title is tapped.
 */
package com.vallevan.gyyk.newFunction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.bean.Popwin;

import java.util.ArrayList;

public class PopWinAdapter extends RecyclerView.Adapter<PopWinAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Popwin> datas;
    /**
     * Stays null until setOnPopWinListener is called, and taps made while it is null are ignored.
     */
    private OnPopWinListener listener;

    public void setOnPopWinListener(OnPopWinListener onPopWinListener) {
        this.listener = onPopWinListener;
    }

    public PopWinAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.rv_pop_win_item, parent, false);
        // 创建ViewHolder对象
        MyViewHolder viewHolder = new MyViewHolder(view);
        // 返回ViewHolder对象
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_rv_pop_win_title.setText(datas.get(position).getName());

        // The id and name are both read from the entry at the bound position at the moment of the
        // tap.
        holder.tv_rv_pop_win_title.setOnClickListener(v -> {
            if (listener != null) {
                listener.getId(datas.get(position).getId(), datas.get(position).getName());
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rv_pop_win_title)
        TextView tv_rv_pop_win_title;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 替换数据源
    public void onlyAddAll(ArrayList<Popwin> newDatas) {
        datas = newDatas;
        notifyDataSetChanged();
    }

    /**
     * Receives the id and name of the tapped entry and returns nothing.
     */
    public interface OnPopWinListener {
        void getId(String id, String name);
    }
}
