/*
 * Shows the prescription layout with three text tabs, tv_pay, tv_un_pay and tv_un_book, that act
 * as a single-choice selector. Clicking one colours it main_color and the other two text_black. No
 * extras are read and no data is loaded.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myprescription

import android.os.Bundle
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.base.BaseNoActivity

import kotlinx.android.synthetic.main.activity_prescription_new.*

class TestKotlin:BaseNoActivity(),View.OnClickListener{
    override fun setOtherStatusBar(): Boolean {
        return false
    }


    override fun setLayout(): Int {
        return R.layout.activity_prescription_new

    }

    // The activity itself is the listener for all three tabs, so onClick has to tell them apart by
    // view id.
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        tv_pay.setOnClickListener(this)
        tv_un_pay.setOnClickListener(this)
        tv_un_book.setOnClickListener(this)
    }

    override fun getBundleExtras(extras: Bundle?) {

    }


    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun loadData() {

    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so nothing changes.
        when(view?.id){
            R.id.tv_un_pay -> {
                // Every branch sets all three colours, so the highlight never depends on which tab
                // was selected before.
                tv_un_pay.setTextColor(resources.getColor(R.color.main_color))
                tv_pay.setTextColor(resources.getColor(R.color.text_black))
                tv_un_book.setTextColor(resources.getColor(R.color.text_black))
            }
            R.id.tv_pay -> {
                tv_un_pay.setTextColor(resources.getColor(R.color.text_black))
                tv_pay.setTextColor(resources.getColor(R.color.main_color))
                tv_un_book.setTextColor(resources.getColor(R.color.text_black))

            }
            R.id.tv_un_book ->{
                tv_un_pay.setTextColor(resources.getColor(R.color.text_black))
                tv_pay.setTextColor(resources.getColor(R.color.text_black))
                tv_un_book.setTextColor(resources.getColor(R.color.main_color))
            }


        }

    }
}
