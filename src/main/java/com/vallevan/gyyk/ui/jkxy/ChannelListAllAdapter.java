/*
 * Shows every channel as a single name cell from channel_list_layout_all_item, with no edit mode
 * or close icon.
 */
package com.vallevan.gyyk.ui.jkxy;

import android.support.annotation.Nullable;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;

import java.util.List;

public class ChannelListAllAdapter extends BaseQuickAdapter<HealthMyChannelBean.ChannelBean, BaseViewHolder>{
    private List<HealthMyChannelBean.ChannelBean> mDatas;
    ItemTouchHelper itemTouchHelper;
    public ChannelListAllAdapter(@Nullable List<HealthMyChannelBean.ChannelBean> data) {
        super(R.layout.channel_list_layout_all_item, data);
        this.mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMyChannelBean.ChannelBean item) {
        TextView tv = helper.getView(R.id.tv_channel_list_item);
        tv.setText(item.getName());
        // Registering the name text as a clickable child makes taps arrive through the child-click
        // listener, so the host screen decides what a tap does.
        helper.addOnClickListener(R.id.tv_channel_list_item);

    }
}
