/*
 * Shows photo categories as rows where at most one row, the one whose adapter position equals
 * mPosition, shows the mark image and main colour text. All other rows hide the image and use dark
 * text. The activity changes the selection through position and then redraws the list.
 */
package com.vallevan.gyyk.newFunction.ask

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevan.gyyk.R

class SelectPhotoTypeAdapter(datas: List<PhotoBingLiTypeBean>?) : BaseQuickAdapter<PhotoBingLiTypeBean, BaseViewHolder>(R.layout.item_bingli_select_photo_type, datas) {
    override fun convert(helper: BaseViewHolder, item: PhotoBingLiTypeBean) {
        // The adapter position is used so that it matches the index the click listener stores.
        var position = helper.adapterPosition

        var imageView = helper.getView<ImageView>(R.id.iv_select_photo_type)
        var textView = helper.getView<TextView>(R.id.tv_select_photo_type)
        // With mPosition 2, only the row at position 2 gets the visible mark and the main colour.
        if (mPosition == position) {
            imageView.visibility = View.VISIBLE
            textView.setTextColor(mContext.getResources().getColor(R.color.main_color))

        } else {
            imageView.visibility = View.GONE
            textView.setTextColor(mContext.getResources().getColor(R.color.black_333))
        }

        helper.setText(R.id.tv_select_photo_type, item.label)
    }


    /**
     * -1 means nothing is selected, so no row is marked at first and submitting is refused.
     */
    var mPosition = -1
    /**
     * Setting this only stores the index; the caller must call notifyDataSetChanged for rows to
     * redraw.
     */
    var position: Int
        get() = mPosition
        set(position) {
            this.mPosition = position
        }
}
