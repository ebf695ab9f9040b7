/*
 * Lists departments as rows, each with a title and a nested three-column grid of that department's
 * children. Each bind gives the grid a fresh FamousGeneralDoctorAdapter fed with the row's
 * children. A tap inside the grid is forwarded through onMyClickListener as the outer row position
 * plus the inner item position.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctor

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.DepartmentBean

class FamousGeneralTitleAdapter(context: Context?) :
    SimpleRecAdapter<DepartmentBean, FamousGeneralTitleAdapter.ViewHolder>(context) {
    var onMyClickListener: OnClickListener? = null
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (data != null) {
            // A null or empty name is shown as an empty string, so a recycled holder never keeps
            // the previous row's title.
            if (!TextUtils.isEmpty(data[position].name)) {
                holder.tvGeneralItemTitle!!.text = data[position].name
            } else {
                holder.tvGeneralItemTitle!!.text = ""
            }
            // The grid's previous adapter is cleared first, so a recycled row with a null or
            // empty children list shows no other department's children.
            holder.rvGeneralItemList!!.adapter = null
            if (data[position].children != null) {
                if (data[position].children.size > 0) {
                    // A new inner adapter is built on every bind rather than reused, so each row's
                    // grid holds only the children of the row being bound and reports that row's
                    // position.
                    var famousGeneralDoctorAdapter:FamousGeneralDoctorAdapter=FamousGeneralDoctorAdapter(context)
                    holder.rvGeneralItemList!!.adapter=famousGeneralDoctorAdapter
                    famousGeneralDoctorAdapter.setData(data[position].children)
                    famousGeneralDoctorAdapter.setOnClickListener(object :FamousGeneralDoctorAdapter.OnClickListener{
                        override fun onItemClick(pos: Int) {
                            // The outer position is captured when the row is bound, so a tap on
                            // child 1 inside row 4 reports onItemClick(4, 1).
                            onMyClickListener?.onItemClick(position,pos)
                        }
                    })
                }
            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener?) {
        onMyClickListener = onClickListener
    }

    override fun getLayoutId(): Int {
        return R.layout.item_general_title
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        internal var tvGeneralItemTitle: TextView? = null
        internal var rvGeneralItemList: RecyclerView? = null

        init {
            tvGeneralItemTitle = itemView!!.findViewById<View>(R.id.tv_general_item_title) as TextView
            rvGeneralItemList = itemView.findViewById(R.id.rv_general_item_list)
            // The three-column layout manager is set once when the holder is created and is kept
            // across rebinds.
            rvGeneralItemList!!.layoutManager = GridLayoutManager(context, 3)
        }
    }

    interface OnClickListener{
        fun onItemClick(position:Int,pos: Int)
    }
}
