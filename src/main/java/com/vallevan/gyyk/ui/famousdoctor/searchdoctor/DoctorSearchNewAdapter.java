/*
 * Section-grouped list adapter for DoctorBeanNew items. It passes the item layout id, the
 * section-header layout id and the data list straight to BaseSectionQuickAdapter. Its header and
 * item binding callbacks leave the inflated views unchanged.
 */
package com.vallevan.gyyk.ui.famousdoctor.searchdoctor;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevan.gyyk.entity.DoctorBeanNew;

import java.util.List;

public class DoctorSearchNewAdapter extends BaseSectionQuickAdapter<DoctorBeanNew, BaseViewHolder> {

    public DoctorSearchNewAdapter(int layoutResId, int sectionHeadResId, List<DoctorBeanNew> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DoctorBeanNew item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, final DoctorBeanNew item) {

    }
}
