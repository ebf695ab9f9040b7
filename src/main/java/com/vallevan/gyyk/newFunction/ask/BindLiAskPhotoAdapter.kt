/*
 * Feeds a RecyclerView with up to five chosen case photos, followed by an add tile while fewer
 * than five are chosen. getItemCount sizes the list. For each position, onBindViewHolder draws
 * either the add tile or a stored photo with its type label. Taps are reported through a single
 * listener as a ViewStyle plus a position, which leaves adding, previewing and deleting to the
 * caller.
 */
package com.vallevan.gyyk.newFunction.ask

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.imageloader.ILFactory

import java.io.File

/**
 * 作用：图片选择适配器
 */
class BindLiAskPhotoAdapter(private var mContext: Context, data: MutableList<SelectPhotoTypeBean>?,private var isSavePrescription : Boolean) : RecyclerView.Adapter<BindLiAskPhotoAdapter.ViewHolder>() {
    /**
     * Keeps the list that was passed in; nothing in the adapter modifies it.
     */
    private var mData : MutableList<SelectPhotoTypeBean>? = data
    private var listener: OnItemViewClickPicListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_ask_bingli_photo, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The add tile sits at index size when fewer than five photos exist: three photos put it
        // at position 3. A null list counts as size 0, so position 0 is the add tile.
        if (((mData?.size ?: 0) < 5) && position == (mData?.size ?: 0)) {
            viewHolder.mIvPicture.setImageResource(R.mipmap.icon_add_photo)
            if (listener != null) {
                viewHolder.mIvPicture.setOnClickListener {
                    listener!!.onItemViewClickListener(ViewStyle.DEFAULT, position)
                }
            }
            // With isSavePrescription set, the add tile's image is made invisible and the delete
            // view is removed. Otherwise the delete view is INVISIBLE, so it keeps its layout
            // space.
            if (isSavePrescription){
                viewHolder.mIvDelete.visibility = View.GONE
                viewHolder.mIvPicture.visibility = View.INVISIBLE
            }else{
                viewHolder.mIvDelete.visibility = View.INVISIBLE
            }
            viewHolder.bingliPhotoDesc.visibility = View.GONE
        }else {
            if (isSavePrescription){
                viewHolder.mIvDelete.visibility = View.GONE
            }else{
                viewHolder.mIvDelete.visibility = View.VISIBLE
            }
            // mData is non-null here, because a null list gives one item at position 0, and that
            // item takes the add branch.
            val selectPhoto = mData!![position]
            val pathString = selectPhoto.photoString
            // photoString is loaded as a local file path, not as a URL.
            ILFactory.getLoader().loadFile(viewHolder.mIvPicture, File(pathString), null)
            // Click handlers are attached only if a listener was set before this bind.
            if (listener != null) {
                viewHolder.mIvPicture.setOnClickListener {
                    listener!!.onItemViewClickListener(ViewStyle.PICTURE, position)
                }
                viewHolder.mIvDelete.setOnClickListener {
                    listener!!.onItemViewClickListener(ViewStyle.DELETE, position)
                }
            }
            viewHolder.bingliPhotoDesc.visibility = View.VISIBLE
            viewHolder.bingliPhotoDesc.text = selectPhoto.photoTypeString
        }
    }

    /**
     * A null or empty list gives 1 (the add tile only), and 3 photos give 4. Five or more photos
     * give 5 with no add tile, so entries past the fifth are never shown.
     */
    override fun getItemCount(): Int {
        return if (mData != null && !mData!!.isEmpty()) {
            if (mData!!.size < 5) {
                mData!!.size + 1
            } else {
                5
            }
        } else {
            1
        }
    }

    fun setOnItemViewClickListener(listener: OnItemViewClickPicListener) {
        this.listener = listener
    }


    /**
     * Looks up the three child views once for each inflated item.
     */
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bingliPhotoDesc: TextView = itemView.findViewById(R.id.tv_bingli_photo_desc)
        val mIvPicture: ImageView = itemView.findViewById(R.id.iv_bingli_photo_item)
        val mIvDelete: FrameLayout = itemView.findViewById(R.id.layout_delete)

    }


    enum class ViewStyle {
        DELETE, //条目删除图标点击
        PICTURE, //图片点击
        DEFAULT //默认功能
    }


    interface OnItemViewClickPicListener {
        fun onItemViewClickListener(viewStyle: ViewStyle, position: Int)
    }

}
