/*
 * Shows a row of dates in which at most one position, pos, is highlighted. A tap on another row
 * moves pos and rebinds every row, so the old and new highlights swap, and then passes the new
 * position to onMyClickListener. setPosition changes pos without redrawing anything.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.aspsine.irecyclerview.adapter.SimpleRecAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.OrderBean

class FamousDoctorInfoDateAdapter(context: Context?) :
    SimpleRecAdapter<OrderBean, FamousDoctorInfoDateAdapter.ViewHolder>(context) {

    /**
     * Index of the selected row, starting at 0, so the first date is highlighted by default.
     */
    var pos = 0

    var onMyClickListener:OnClickListener? = null

    /**
     * Holds the selected row's date, but it is updated only when that row is bound.
     */
    var date=""

    fun setPosition(position:Int){
        pos=position
    }


    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (data != null) {
            if(pos==position){
                date=data[position].date
                // Both branches set color, size and typeface, so a recycled holder never carries
                // the other style over.
                holder.tvFamousDoctorInfoDateItemDate!!.setTextColor(context.resources.getColor(R.color.main_color))
                holder.tvFamousDoctorInfoDateItemDate!!.textSize=14f
                holder.tvFamousDoctorInfoDateItemDate!!.typeface = Typeface.DEFAULT_BOLD
            }else{
                holder.tvFamousDoctorInfoDateItemDate!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.tvFamousDoctorInfoDateItemDate!!.textSize=13f
                holder.tvFamousDoctorInfoDateItemDate!!.setTextColor(context.resources.getColor(R.color.black_93))
            }

            if (!TextUtils.isEmpty(data[position].date)) {
                holder.tvFamousDoctorInfoDateItemDate!!.text = data[position].date
            } else {
                holder.tvFamousDoctorInfoDateItemDate!!.text = ""
            }


            holder.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Example: with pos at 0, tapping row 2 sets pos to 2 and rebinds all rows.
                    // Row 2 turns bold at 14sp in main_color, row 0 returns to 13sp, and 2 is
                    // reported. Tapping row 2 again does nothing.
                    if(pos!=position){
                        pos=position
                        notifyDataSetChanged()
                        onMyClickListener?.onItemClick(position)
                    }
                }

            })
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener?) {
        onMyClickListener = onClickListener
    }

    override fun getLayoutId(): Int {
        return R.layout.item_famous_doctor_info_date
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvFamousDoctorInfoDateItemDate: TextView? = null


        init {
            tvFamousDoctorInfoDateItemDate = itemView!!.findViewById(R.id.tv_famous_doctor_info_date_item_date)
        }
    }

    interface OnClickListener{
        fun onItemClick(position: Int)
    }
}
