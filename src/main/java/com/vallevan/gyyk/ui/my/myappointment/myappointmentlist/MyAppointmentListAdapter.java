/*
 * Binds each OrderBean to one row of item_my_appointment_list: four text fields, an avatar loaded
 * from the network and an icon chosen by the order state. convert runs for every row shown,
 * including rows that RecyclerView recycles for another item.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentlist;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.imageloader.ILoader;

import java.util.List;

public class MyAppointmentListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public MyAppointmentListAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_my_appointment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        // Each text field is written in both branches, with an empty string when the value is
        // empty, so a recycled row never keeps text from the item it showed before.
        if (!TextUtils.isEmpty(item.getName()))
            helper.setText(R.id.tv_doctor_name, item.getName());
        else
            helper.setText(R.id.tv_doctor_name, "");

        if (!TextUtils.isEmpty(item.getOrderMoney()))
            helper.setText(R.id.tv_doctor_money, item.getOrderMoney());
        else
            helper.setText(R.id.tv_doctor_money, "");

        // Only the date is checked; when it is present, the date and time are joined with one
        // space.
        if (!TextUtils.isEmpty(item.getOrderDate()))
            helper.setText(R.id.tv_order_time, item.getOrderDate() + " " + item.getOrderTime());
        else
            helper.setText(R.id.tv_order_time, "");

        if (!TextUtils.isEmpty(item.getUpdateDate()))
            helper.setText(R.id.tv_booking_time, item.getUpdateDate());
        else
            helper.setText(R.id.tv_booking_time, "");

        ImageView iv_avatar_doctor = (ImageView) helper.getView(R.id.iv_avatar_doctor);
        // R.mipmap.icon_logo is passed for both Options arguments.
        ILFactory.getLoader().loadNet(iv_avatar_doctor, item.getIcon(), new ILoader.Options(R.mipmap.icon_logo, R.mipmap.icon_logo));

        ImageView iv_net_or_door = (ImageView) helper.getView(R.id.iv_net_or_door);
        // State 0 selects icon_net_kanzhen; any other state value selects icon_door_kanzhen.
        if (0 == item.getState()) {
            iv_net_or_door.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_net_kanzhen));
        } else {
            iv_net_or_door.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_door_kanzhen));
        }
    }
}
