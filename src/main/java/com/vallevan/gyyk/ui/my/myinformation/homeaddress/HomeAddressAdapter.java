/*
 * Feeds address rows to a RecyclerView whose rows swipe to reveal more. Each row's edit icon and
 * delete text report their position to one OnClickListener. The list comes in through setList,
 * which keeps the caller's list itself and redraws every row, so later changes to that list show
 * only after the next setList or notify call.
 */
package com.vallevan.gyyk.ui.my.myinformation.homeaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.AddressBean;
import com.vallevan.gyyk.view.swipelayout.RecyclerSwipeAdapter;
import com.vallevan.gyyk.view.swipelayout.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeAddressAdapter extends RecyclerSwipeAdapter<HomeAddressAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before any setList.
     */
    List<AddressBean> data = new ArrayList<>();
    private Context context;

    public HomeAddressAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AddressBean> newsEntityData) {
        this.data = newsEntityData;
        notifyDataSetChanged();
    }

    @Override
    public HomeAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_address, parent, false);
        return new HomeAddressAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HomeAddressAdapter.ViewHolder holder, final int position) {
        if (data != null) {
            // Swipe settings are applied on every bind because holders are reused across
            // positions.
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder.swipeLayout.setClickToClose(true);
            holder.swipeLayout.setSwipeEnabled(true);
            mItemManger.bind(holder.itemView, position);
            // Listeners capture the position of this bind. notifyDataSetChanged in setList rebinds
            // all rows, so the captured positions follow list changes made through it.
            holder.ivHomeAddressItemEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(position);
                    }
                }
            });
            holder.tvHomeAddressItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setOnClickListener is ignored. Otherwise the delete is reported
                    // first, and then the swiped row is closed.
                    if (onClickListener != null) {
                        onClickListener.onItemClickDelete(position);
                        holder.swipeLayout.close();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);

        void onItemClickDelete(int position);
    }

    @Override
    public int getSwipeLayoutResourceId(final int position) {
        return R.id.swipeLayout;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_home_address_item_area)
        TextView tvHomeAddressItemArea;
        @BindView(R.id.iv_home_address_item_edit)
        ImageView ivHomeAddressItemEdit;
        @BindView(R.id.tv_home_address_item_address)
        TextView tvHomeAddressItemAddress;
        @BindView(R.id.tv_home_address_item_delete)
        TextView tvHomeAddressItemDelete;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
