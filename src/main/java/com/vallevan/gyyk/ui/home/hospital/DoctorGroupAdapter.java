/*
 * Renders each department entry of PrescribeOnlineBean as a one-text row showing its name. The
 * layout passed as layoutResId must contain tv_prescribe_online_item_title.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.PrescribeOnlineBean;

import java.util.List;

public class DoctorGroupAdapter extends BaseQuickAdapter<PrescribeOnlineBean.DepList, BaseViewHolder> {

    public DoctorGroupAdapter(int layoutResId, @Nullable List<PrescribeOnlineBean.DepList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescribeOnlineBean.DepList item) {
        helper.setText(R.id.tv_prescribe_online_item_title, item.getName());

    }
}
