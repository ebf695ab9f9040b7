/*
 * Binds each drug entry of a BingLiDetailBean into a row of item_west_drug_message with its name,
 * its count and its usage.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;

import java.util.List;

//西药
public class WestDrugMessageAdapter extends BaseQuickAdapter<BingLiDetailBean.DrugsBean, BaseViewHolder> {
    public WestDrugMessageAdapter(@Nullable List <BingLiDetailBean.DrugsBean> data) {
        super(R.layout.item_west_drug_message, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BingLiDetailBean.DrugsBean item) {

        helper.setText(R.id.tv_drug_name, item.getDrugname());
        helper.setText(R.id.tv_drug_count, item.getNum());
        // This field is set to an empty string on every bind, so a reused row never keeps earlier
        // text, and the usage goes to the dose field below.
        helper.setText(R.id.tv_drug_yongfa,"");
        helper.setText(R.id.tv_drug_yongliang, item.getUsages());

    }
}
