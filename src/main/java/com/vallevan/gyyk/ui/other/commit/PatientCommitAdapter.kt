/*
 * Binds each PatientCommitBean to one item_patient_commit row in the evaluation list.
 */
package com.vallevan.gyyk.ui.other.commit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevan.gyyk.R
import com.vallevan.gyyk.utils.DateUtil
import com.vallevan.gyyk.utils.StringUtil
import com.vallevan.gyyk.view.FiveStarView

class PatientCommitAdapter(dataList:List<PatientCommitBean>?):BaseQuickAdapter<PatientCommitBean,BaseViewHolder>(R.layout.item_patient_commit,dataList) {

    /**
     * The name and tel pass through StringUtil.getStarName and getStarPhoneNumber before display.
     * createDate is converted by DateUtil.GetMSStoYMD, and satisficing sets the FiveStarView
     * rating.
     */
    override fun convert(helper: BaseViewHolder, item: PatientCommitBean) {
        helper.setText(R.id.tv_patient_name, StringUtil.getStarName(item.name))
        helper.setText(R.id.tv_patient_phonenumber, StringUtil.getStarPhoneNumber(item.tel))
        helper.setText(R.id.tv_patient_commit_date, DateUtil.GetMSStoYMD(item.createDate))
        helper.setText(R.id.tv_patient_commit_detail, item.content)
        helper.getView<FiveStarView>(R.id.fivestar_view).setStar(item.satisficing)
    }

}
