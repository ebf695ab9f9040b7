/*
 * Binds each PlanBean to an item_my_plan row. The date and name go into text views and are left
 * blank when missing, the size text is always cleared, and the icon is picked from the file URL.
 * Each row passes taps, with its position, to a listener that the hosting activity registers
 * through setOnClickListener. With no listener set, taps are ignored. Binding does nothing while
 * the adapter's data is null.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myplan

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.PlanBean

import lib.ubiznet.et.base.imageview.RoundedImageView

class MyPlanAdapter(context: Context) : SimpleRecAdapter<PlanBean, MyPlanAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_plan
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // data comes from SimpleRecAdapter; when it is null, the row keeps whatever its views
        // already show.
        if (data != null) {
            //计划制定日期
            if (!TextUtils.isEmpty(data[position].planDate)) {
                holder.tvMyPlanItemTime.text = data[position].planDate
            } else {
                // The text is cleared explicitly because rows are recycled and would otherwise
                // still show an earlier plan's date.
                holder.tvMyPlanItemTime.text = ""
            }
            //计划制定名称
            if (!TextUtils.isEmpty(data[position].name)) {
                holder.tvMyPlanItemTitle.text = data[position].name
            } else {
                // For the same reason, a missing name blanks the title.
                holder.tvMyPlanItemTitle.text = ""
            }
            //计划制定形式
            holder.tvMyPlanItemSize.text = ""
            //计划制定图标docx/xlsx
            if (!TextUtils.isEmpty(data[position].fileUrl)) {
                if (data[position].fileUrl.contains(".docx")) {
                    holder.ivMyPlanItemIcon.setBackgroundResource(R.mipmap.ic_docx)
                } else if (data[position].fileUrl.contains(".xlsx")) {
                    holder.ivMyPlanItemIcon.setBackgroundResource(R.mipmap.ic_xlsx)
                } else {
                    holder.ivMyPlanItemIcon.setBackgroundResource(R.mipmap.ic_docx)
                }
            } else {
                holder.ivMyPlanItemIcon.setBackgroundResource(R.mipmap.ic_docx)
            }
            // The lambda captures the position passed to this bind call and reports it on tap.
            holder.itemView.setOnClickListener {
                if (onClickListener != null) {
                    onClickListener!!.onItemClick(position)
                }
            }
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind reuses them instead
     * of searching the layout again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvMyPlanItemTime: TextView
        internal var ivMyPlanItemIcon: RoundedImageView
        internal var tvMyPlanItemTitle: TextView
        internal var tvMyPlanItemSize: TextView
        internal var llMyPlanItem: LinearLayout

        init {
            tvMyPlanItemTime = itemView.findViewById(R.id.tv_my_plan_item_time) as TextView
            ivMyPlanItemIcon = itemView.findViewById(R.id.iv_my_plan_item_icon) as RoundedImageView
            tvMyPlanItemTitle = itemView.findViewById(R.id.tv_my_plan_item_title) as TextView
            tvMyPlanItemSize = itemView.findViewById(R.id.tv_my_plan_item_size) as TextView
            llMyPlanItem = itemView.findViewById(R.id.ll_my_plan_item) as LinearLayout
        }
    }

    interface OnClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Holds the single listener set by setOnClickListener; a later call replaces an earlier one.
     */
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }
}
