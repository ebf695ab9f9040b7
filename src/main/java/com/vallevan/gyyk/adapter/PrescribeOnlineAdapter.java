package com.vallevan.gyyk.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.PrescribeOnlineBean;

import java.util.List;

/**
 * The departments of the online prescribing room, by name (the list is kept as given, so the
 * caller changes it in place and notifies).
 */
public class PrescribeOnlineAdapter extends BaseQuickAdapter<PrescribeOnlineBean.DepList, BaseViewHolder> {

    public PrescribeOnlineAdapter(@Nullable List<PrescribeOnlineBean.DepList> data) {
        // Each row uses this layout; the list is kept, not copied.
        super(R.layout.bg_doctor_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescribeOnlineBean.DepList item) {
        // Only the name is bound; other fields of the item are ignored.
        helper.setText(R.id.tv_prescribe_online_item_title, item.getName());
    }
}
