/*
 * Binds each InfusionDoctorBean to one row of the doctor list layout. It fills in the name,
 * hospital, skill, background, title, department and avatar, and builds the text-consult and
 * video-consult button labels from the fee fields. The video button is also colored and enabled
 * from isVideo. Both buttons are registered as child click targets, so the hosting screen handles
 * their taps through the adapter's child click listener.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.InfusionDoctorBean
import com.vallevan.gyyk.imageloader.ILFactory
import com.vallevan.gyyk.imageloader.ILoader

/**
 * 输注中心医生列表的适配器
 */
class InfusionCenterDoctorAdapter(
        private val context: Context,
        data: List<InfusionDoctorBean>
) : BaseQuickAdapter<InfusionDoctorBean, BaseViewHolder>(R.layout.rv_online_consultation_info_item, data) {
    override fun convert(helper: BaseViewHolder, item: InfusionDoctorBean) {
        // 医生名字
        helper.setText(R.id.tv_name_online_consultation_info_item, item.name)
        // 医院名字
        helper.setText(R.id.tv_hosname_online_consultation_info_item, item.hosname)
        //医生的擅长
        val tv_skill: TextView = helper.getView(R.id.tv_technical_online_consultation_info_item)
        // TextUtils.isEmpty treats null and "" alike, so a doctor with no skills still shows the
        // bare label.
        if (TextUtils.isEmpty(item.skill)) {
            tv_skill.text = "擅长："
        } else {
            tv_skill.text = "擅长：" + item.skill
        }
        //背景
        helper.setText(R.id.tv_background_online_consultation_info_item, item.background)
        // fee takes precedence over talkfee, and the fixed text-consult string appears only when
        // both are empty. For example, an empty fee with talkfee "30" formats tuwen_zixun with
        // "30".
        if (TextUtils.isEmpty(item.fee)) {
            if (TextUtils.isEmpty(item.talkfee)) {
                helper.setText(R.id.tv_last_tuwen_online_consultation_info_item, context.resources.getString(R.string.tuwen_zixun_text))
            } else {
                val free_String = context.resources.getString(R.string.tuwen_zixun)
                val free_last = String.format(free_String, item.talkfee)
                helper.setText(R.id.tv_last_tuwen_online_consultation_info_item, free_last)
            }
        } else {
            val fee_String = context.resources.getString(R.string.tuwen_zixun)
            val fee_last = String.format(fee_String, item.fee)
            helper.setText(R.id.tv_last_tuwen_online_consultation_info_item, fee_last)
        }
        //视频看诊
        val tv_last_video: TextView = helper.getView(R.id.tv_last_video_online_consultation_info_item)
        // The label is set before the isVideo check so that the branch below can overwrite it. A
        // doctor with videomoney but isVideo false ends up showing video_kanzhen_no.
        if (!TextUtils.isEmpty(item.videomoney)) {
            val video_String = context.resources.getString(R.string.video_kanzhen_and)
            tv_last_video.text = String.format(video_String, item.videomoney)
        } else {
            tv_last_video.text = context.resources.getString(R.string.video_kanzhen)
        }
        if (item.isVideo) {//可以视频
            tv_last_video.isEnabled = true
            tv_last_video.setBackgroundColor(context.resources.getColor(R.color.blue_169BD5))
        } else {//不可以视频
            tv_last_video.setBackgroundColor(context.resources.getColor(R.color.gray_db))
            // A disabled view does not turn taps into clicks, so the child click registered below
            // does not fire for this button.
            tv_last_video.isEnabled = false
            tv_last_video.text = context.resources.getString(R.string.video_kanzhen_no)
        }
        // 医生职称
        helper.setText(R.id.tv_title_online_consultation_info_item, item.title)
        // 科室
        helper.setText(R.id.tv_depname_online_consultation_info_item, item.depname)
        // 医生头像
        val img_data: ImageView = helper.getView(R.id.img_icon_online_consultation_info_item)
        // Both loader options point at the same app logo resource.
        ILFactory.getLoader().loadNet(img_data, item.icon, ILoader.Options(R.mipmap.icon_logo, R.mipmap.icon_logo))
        // Rows are recycled, so these registrations and every field above are applied again on
        // each bind instead of being kept per view.
        helper.addOnClickListener(R.id.tv_last_tuwen_online_consultation_info_item)
        helper.addOnClickListener(R.id.tv_last_video_online_consultation_info_item)

    }

}
