/*
 * Binds DepartmentBean items into text-only rows that show each name, and reports taps by position
 * to an optional listener set through setOnClickListener. Unlike the grid adapter, it loads no
 * image and uses the item_treatment_item layout with its own title view.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.aspsine.irecyclerview.adapter.SimpleRecAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.DepartmentBean

class FamousGeneralDoctorAdapter(context: Context?) :
    SimpleRecAdapter<DepartmentBean?, FamousGeneralDoctorAdapter.ViewHolder?>(context) {

    //自定义回调点击事件
    var onMyClickListener: OnClickListener? = null
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (null != data) {
            // A null or blank name writes an empty string, so reused rows do not keep an old
            // title.
            if (!TextUtils.isEmpty(data[position]!!.name)) {
                holder.tvTreatmentItemItemTitle!!.text = data[position]!!.name
            } else {
                holder.tvTreatmentItemItemTitle!!.text = ""
            }
            // The listener is looked up at tap time, so one registered after binding still
            // receives clicks. If none is set, taps are ignored.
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
        return R.layout.item_treatment_item
    }

    /**
     * 自定义点击事件
     */
    interface OnClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvTreatmentItemItemTitle: TextView? = null

        init {
            // The title view is looked up once for each holder, so binding only has to set its
            // text.
            tvTreatmentItemItemTitle =
                this.itemView.findViewById<View>(R.id.tv_treatment_item_item_title) as TextView?
        }
    }
}
