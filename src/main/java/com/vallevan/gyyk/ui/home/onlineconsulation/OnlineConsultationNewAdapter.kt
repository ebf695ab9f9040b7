/*
 * Binds each DoctorOtoNewBean to a grid tile by setting the department name and choosing one of
 * three icons: a fixed icon for the "全部" entry, the bean's network icon, or a default image when
 * the bean has no icon. loadImage is a separate helper that loads a URL with Glide and sets the
 * result as a view's background.
 */
package com.vallevan.gyyk.ui.home.onlineconsulation

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevan.gyyk.R
import com.vallevan.gyyk.base.MyApplication
import com.vallevan.gyyk.imageloader.ILFactory

/**
 * The constructor's mContext is not a property, so the mContext used in convert is the one
 * BaseQuickAdapter inherits.
 */
class OnlineConsultationNewAdapter(mContext: Context, layoutResId: Int, data: List<DoctorOtoNewBean>?) : BaseQuickAdapter<DoctorOtoNewBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: DoctorOtoNewBean?) {
        helper?.setText(R.id.tv_keshi_name, item?.name)
        val ivIcon = helper?.getView<ImageView>(R.id.iv_kaiyao_item)
        // The "all" entry uses a fixed icon
        if (TextUtils.equals(item?.name, "全部")) {
            ivIcon?.setImageDrawable(mContext.resources.getDrawable(R.drawable.icon_all_room))
        } else {
            // A bean with a null icon gets the default drawable instead of a network load.
            if (item!!.icon != null) {
                ILFactory.getLoader().loadNet(ivIcon, item!!.icon, null)
            } else {
                ivIcon?.setImageDrawable(mContext.resources.getDrawable(R.drawable.bg_doctor_room_item))
            }
        }

    }

    fun loadImage(view: View?, source: String) {
        // Loads through the application context, so the request is not tied to any activity's
        // lifecycle.
        Glide.with(MyApplication.instance())
                .load(source)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // When the view is null, the loaded drawable is dropped.
                        if (view != null) {
                            view.setBackground(resource)
                        }
                    }
                })
    }
}
