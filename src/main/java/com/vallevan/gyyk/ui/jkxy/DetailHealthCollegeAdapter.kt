/*
 * Binds each DetailHealthCollegeBean to a row, putting its title in a text view and loading its
 * showPic URL into an image view through ILFactory's loader. The context parameter is unused; rows
 * come only from datas.
 */
package com.vallevan.gyyk.ui.jkxy

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevan.gyyk.R
import com.vallevan.gyyk.imageloader.ILFactory

//健康学院 -- 详情adapter
class DetailHealthCollegeAdapter(context: Context?, datas: List<DetailHealthCollegeBean>?) : BaseQuickAdapter<DetailHealthCollegeBean, BaseViewHolder>(R.layout.fragment_detail_health_collage_item, datas) {

    override fun convert(helper: BaseViewHolder?, item: DetailHealthCollegeBean?) {
        // With a null item, the safe calls pass a null title to setText and a null URL to the
        // loader.
        helper?.setText(R.id.tv_detail_health_collage_title,item?.title)
        val iv_detail_health_collage: ImageView ?= helper?.getView<ImageView>(R.id.iv_detail_health_collage)

        ILFactory.getLoader().loadNet(
            iv_detail_health_collage,
            item?.showPic,
            null
        )
    }
}
