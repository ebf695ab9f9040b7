/*
 * Shows channel names in a RecyclerView, with a close icon on every row while edit mode is on. The
 * edit flag is read only while binding, so after setEdit the caller has to refresh the adapter
 * before rows already on screen change. Taps on the close icon reach the host through
 * BaseQuickAdapter's child-click listener; the adapter also accepts an ItemTouchHelper and
 * implements the drag callbacks.
 */
package com.vallevan.gyyk.ui.jkxy;

import android.support.annotation.Nullable;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.view.recyclerview.MyItemTouchHelperCallback;

import java.util.List;

public class ChannelListAdapter extends BaseQuickAdapter<HealthMyChannelBean.ChannelBean, BaseViewHolder> implements MyItemTouchHelperCallback.OnItemPositionListener {
    private List<HealthMyChannelBean.ChannelBean> mDatas;
    private boolean isEdit;
    ItemTouchHelper itemTouchHelper;
    public ChannelListAdapter(@Nullable List<HealthMyChannelBean.ChannelBean> data) {
        super(R.layout.channel_list_layout_item, data);
        this.mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMyChannelBean.ChannelBean item) {
        // Visibility is set in both branches because row views are recycled; without the else, a
        // row last bound in edit mode would keep its close icon.
        if (isEdit) {
            helper.getView(R.id.iv_channel_list_close_item).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_channel_list_close_item).setVisibility(View.GONE);
        }
        TextView tv = helper.getView(R.id.tv_channel_list_item);
        tv.setText(item.getName());
        helper.addOnClickListener(R.id.iv_channel_list_close_item);
    }

    public void setTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setEdit(boolean edit){
        isEdit = edit;
    }

    @Override
    public void onItemMoved(int starPos) {

    }

    @Override
    public void onItemSwap(int fromPosition, int toPosition) {

    }
}
