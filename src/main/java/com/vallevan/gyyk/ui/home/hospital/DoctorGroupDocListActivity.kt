/*
 * Lists the doctors of one department in a vertical list. The department id and title arrive as
 * the "deptid" and "name" extras read in getBundleExtras. The title is shown in the header, and
 * loadData passes the id to the presenter. Doctors returned through getDataSuccess are appended to
 * groupDocList, which the adapter was built on, and the adapter is then refreshed.
 */
package com.vallevan.gyyk.ui.home.hospital

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.DoctorGroupDocListBean
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.view.recyclerview.DividerItemDecoration

import lib.ubiznet.et.base.banner.DensityUtils
import lib.ubiznet.et.base.view.StatusBarUtil

class DoctorGroupDocListActivity : MVPBaseUIActivity<DoctorGroupDocListContract.View, DoctorGroupDocListPresenter>(), DoctorGroupDocListContract.View, View.OnClickListener {

    /**
     * Empty until getBundleExtras runs; if the extra is absent, the empty string is what loadData
     * sends to the presenter.
     */
    var deptid: String = ""
    var name: String = ""

    var adapter: GroupDocListAdapter? = null
    var groupDocList: MutableList<DoctorGroupDocListBean.DoclistBean> = ArrayList()

    override fun setLayout(): Int {
        return R.layout.activity_doctor_group_doc_list
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_dg))
        findViewById<TextView>(R.id.tv_group_doctor_list_title).text = name
        // Adds a 10dp transparent divider between rows, so items are spaced apart without a
        // visible line.
        findViewById<RecyclerView>(R.id.rv_doctor_list_layout).addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10.0f), R.color.transparent))
        var manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_doctor_list_layout).setLayoutManager(manager)
        adapter = GroupDocListAdapter(this, R.layout.doctor_group_doc_list_item, groupDocList)
        findViewById<RecyclerView>(R.id.rv_doctor_list_layout).setAdapter(adapter)
        findViewById<TextView>(R.id.tv_doctor_group_list_back).setOnClickListener(this)
    }

    override fun loadData() {
        mPresenter?.getData(this, deptid)
    }

    override fun getBundleExtras(extras: Bundle) {
        deptid = extras.getString("deptid", "")
        name = extras.getString("name", "")
    }

    override fun getDataSuccess(groupDocList: List<DoctorGroupDocListBean>?) {
        dismissLoading()
        // Only the first bean's doclist is used, and the parameter shadows the field, which is why
        // the field is reached through this. A null or empty result adds nothing, yet loading is
        // still dismissed and the adapter still refreshed.
        if (null != groupDocList&&groupDocList.isNotEmpty()) {
            this.groupDocList.addAll(groupDocList.get(0).doclist)
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun getDataFail(groupDocList: List<DoctorGroupDocListBean>?) {

    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_doctor_group_list_back -> {
                finish()
            }
        }
    }

}
