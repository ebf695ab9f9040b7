/*
 * Binds each drug entry of a BingLiDetailBean into one row of item_chinese_drug_message, showing
 * its name, its count and how it is used.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.R;

import java.util.List;

//中药

public class ChineseDrugMessageAdapter extends BaseQuickAdapter <BingLiDetailBean.DrugsBean, BaseViewHolder> {

    public ChineseDrugMessageAdapter(@Nullable List <BingLiDetailBean.DrugsBean> data) {
        super(R.layout.item_chinese_drug_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BingLiDetailBean.DrugsBean item) {
        helper.setText(R.id.tv_drug_name, item.getDrugname());
        helper.setText(R.id.tv_drug_count, item.getNum());
        // TextUtils.isEmpty treats null and the empty string alike, so a drug with no usage shows
        // a dash instead of a blank cell.
        if (TextUtils.isEmpty(item.getUsages())){
            helper.setText(R.id.tv_drug_way, "—");
        }else {
            helper.setText(R.id.tv_drug_way, item.getUsages());
        }
    }
}
