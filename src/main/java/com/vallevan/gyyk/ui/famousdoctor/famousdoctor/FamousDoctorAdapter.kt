/*
 * Binds a list of DepartmentBean items into grid cells that show each item's name and its logo
 * loaded from the network, and reports taps to a listener the host sets. The host fills the data
 * through the base adapter and registers an OnClickListener. It then receives the tapped position,
 * which it uses to index back into the same data.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aspsine.irecyclerview.adapter.SimpleRecAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.DepartmentBean
import com.vallevan.gyyk.imageloader.ILFactory

class FamousDoctorAdapter(context: Context?) :
        SimpleRecAdapter<DepartmentBean, FamousDoctorAdapter.ViewHolder>(context) {

    //自定义回调点击事件
    var onMyClickListener: OnClickListener? = null

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (null != data) {
            // A null or blank name still writes an empty string, so a recycled holder never keeps
            // the previous item's title.
            if (!TextUtils.isEmpty(data[position]!!.name)) {
                holder.tvTreatmentItemTitle!!.text = data[position]!!.name
            } else {
                holder.tvTreatmentItemTitle!!.text = ""
            }
            // Loads the logo URL into the icon through the loader that ILFactory supplies, with
            // null passed as the third argument.
            ILFactory.getLoader().loadNet(holder.ivTreatmentItemIcon, data[position]!!.logo, null)
            // The listener is read when the tap happens, not at bind time, so one set after
            // binding still gets clicks. With no listener set, a tap does nothing.
            holder.itemView.setOnClickListener {
                //回传数据
                if (onMyClickListener != null) {
                    onMyClickListener!!.onItemClick(position)
                }
            }

        }
    }

    /**
     * 设置监听
     *
     * @param onClickListener OnMyClickListener 中的回调方法
     */
    fun setOnClickListener(onClickListener: OnClickListener?) {
        onMyClickListener = onClickListener
    }

    override fun getLayoutId(): Int {
        return R.layout.item_treatment
    }

    /**
     * 自定义点击事件
     */
    interface OnClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        internal var ivTreatmentItemIcon: ImageView? = null
        internal var tvTreatmentItemTitle: TextView? = null
        internal var llTreatmentItem: LinearLayout? = null

        init {
            this.ivTreatmentItemIcon = this.itemView.findViewById<View>(R.id.iv_treatment_item_icon) as ImageView?
            this.tvTreatmentItemTitle = this.itemView.findViewById<View>(R.id.tv_treatment_item_title) as TextView?
            this.llTreatmentItem = this.itemView.findViewById<View>(R.id.ll_treatment_item) as LinearLayout?
            this.tvTreatmentItemTitle?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }
}
