/*
 * Shows the famous-doctor screen, which has a four-column grid of special departments and a list
 * of general department groups. Both are filled from one TreatmentBean that the presenter loads.
 * loadData starts the fetch, and onSuccess fills the adapters and shows or hides the special
 * section. Taps on either list open FamousDoctorListActivity with the chosen id and title. The
 * search view opens a search screen and the time view opens a date dialog.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctor

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.TreatmentBean
import com.vallevan.gyyk.mvp.MVPBaseFragment
import com.vallevan.gyyk.ui.famousdoctor.searchdoctor.SearchDoctorActivity
import com.vallevan.gyyk.newFunction.widget.DateDialog
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist.FamousDoctorListActivity
import kotlinx.android.synthetic.main.fragment_famous_doctor.*
import lib.ubiznet.et.base.view.StatusBarUtil

class FamousDoctorFragment : MVPBaseFragment<FamousDoctorContract.View, FamousDoctorPresenter>(), FamousDoctorContract.View ,View.OnClickListener{

    private var doctorAdapter: FamousDoctorAdapter? = null
    private var adapter: FamousGeneralTitleAdapter? = null

    override fun getLayout(): Int {
        return R.layout.fragment_famous_doctor
    }

    override fun intView() {
        StatusBarUtil.addStatusView(activity, tv_famous_doctor_title)
        // When the arguments carry source equal to "home", the title view is hidden. Any other
        // value, or none, leaves it shown.
        arguments?.apply {
            getString("source")?.let {
                if(TextUtils.equals("home",it)){
                    tv_famous_doctor_title.visibility=View.GONE
                }
            }
        }

        // Four columns per row. Vertical scrolling is switched off here and nested scrolling is
        // switched off below, so the grid never scrolls by itself.
        val linearLayoutManager = object : GridLayoutManager(activity, 4) {
            //重写该方法
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_doctor_characteristic.layoutManager = linearLayoutManager
        rv_doctor_characteristic.setHasFixedSize(true)
        rv_doctor_characteristic.isNestedScrollingEnabled = false
        doctorAdapter = FamousDoctorAdapter(activity)
        rv_doctor_characteristic.adapter = doctorAdapter
        //回调点击事件
        doctorAdapter!!.setOnClickListener(object : FamousDoctorAdapter.OnClickListener {
            override fun onItemClick(position: Int) {
                val bundle = Bundle()
                // Indexes the adapter's data with the tapped position. Only this grid adds type
                // "doctor" to the bundle; the general list sends just the id and title.
                bundle.putString("id", doctorAdapter!!.dataSource[position].id)
                bundle.putString("title", doctorAdapter!!.dataSource[position].name)
                bundle.putString("type", "doctor")
                readyGo(FamousDoctorListActivity::class.java, bundle)
            }
        })

        val doctorChildLinearLayoutManager = object : LinearLayoutManager(activity) {
            //重写该方法
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_doctor_general.layoutManager = doctorChildLinearLayoutManager
        rv_doctor_general.setHasFixedSize(true)
        rv_doctor_general.isNestedScrollingEnabled = false
        adapter = FamousGeneralTitleAdapter(activity)
        rv_doctor_general.adapter = adapter
        //回调点击事件
        adapter!!.setOnClickListener(object : FamousGeneralTitleAdapter.OnClickListener {
            override fun onItemClick(position: Int, pos: Int) {
                val bundle = Bundle()
                // position selects the group and pos selects the child within its children; that
                // child's id and name go to the list screen.
                bundle.putString("id", adapter!!.dataSource[position].children[pos].id)
                bundle.putString("title", adapter!!.dataSource[position].children[pos].name)
                readyGo(FamousDoctorListActivity::class.java, bundle)
            }
        })
        // tv_famous_search is reached through ?., so a missing view is skipped, while
        // tv_famous_time is used directly.
        tv_famous_search?.setOnClickListener(this)
        tv_famous_time.setOnClickListener(this)
    }

    override fun loadData() {
        mPresenter!!.getDate(this)
    }

    override fun onSuccess(treatmentBean: TreatmentBean?) {
        // treatmentBean is asserted non-null, and the presenter only calls this with a parsed
        // bean. A null or empty special list hides the whole doctors section instead of showing an
        // empty grid.
        if (treatmentBean!!.special != null && treatmentBean.special.size > 0) {
            doctorAdapter!!.setData(treatmentBean.special)
            ll_treatment_doctors.visibility = View.VISIBLE
        } else {
            ll_treatment_doctors.visibility = View.GONE
        }
        // A null or empty normal list leaves the general adapter's current data as it was, whereas
        // the special section is hidden in that case.
        if (treatmentBean.normal != null && treatmentBean.normal.size > 0) {
            adapter!!.setData(treatmentBean.normal)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_famous_search->{
                startActivity(
                    Intent(activity, SearchDoctorActivity::class.java)
                )
            }

            R.id.tv_famous_time->{
                // 弹出日期选择对话框
                val datePopupWindow = DateDialog(
                    activity, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Dismisses the dialog once its content view loses focus. isFocusable is set
                // before show, so the setting is already in place when the dialog appears.
                datePopupWindow.contentView
                    .setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
                        if (!hasFocus) {
                            datePopupWindow.dismiss()
                        }
                    })
                datePopupWindow.isFocusable = true
                datePopupWindow.show(tv_famous_time)
            }
        }
    }

    override fun getLoadingTargetView(): View? {
        return null
    }
}
