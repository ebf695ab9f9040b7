/*
 * Binds each record to an item_my_bingli row: it loads the doctor avatar from the network, using
 * the app logo as placeholder and error image, and fills in the doctor name, department and
 * creation date. The date is reformatted by DateUtil.
 */
package com.vallevan.gyyk.ui.my.bingli

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevan.gyyk.R
import com.vallevan.gyyk.imageloader.ILFactory
import com.vallevan.gyyk.imageloader.ILoader
import com.vallevan.gyyk.utils.DateUtil

class MyBingLiAdapter(datas: List<MedicalRecordsBean>) : BaseQuickAdapter<MedicalRecordsBean, BaseViewHolder>(R.layout.item_my_bingli, datas) {
    /**
     * item is nullable, so every field is read with a safe call.
     */
    override fun convert(helper: BaseViewHolder, item: MedicalRecordsBean?) {
        ILFactory.getLoader().loadNet(helper.getView(R.id.iv_doctor_avatar) as ImageView, item?.doctorIcon, ILoader.Options(R.mipmap.icon_logo, R.mipmap.icon_logo))
        helper.setText(R.id.tv_bingli_doctor_name, item?.doctorName)
        helper.setText(R.id.tv_bingli_keshi, item?.depName)
        helper.setText(R.id.tv_bingli_date, DateUtil.GetMSStoYMD(item?.createDate))
    }
}
