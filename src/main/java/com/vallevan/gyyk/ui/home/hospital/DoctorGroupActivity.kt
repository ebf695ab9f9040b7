/*
 * Shows hospital departments in a three-column grid and opens a department's doctor list when one
 * is tapped. loadData asks the presenter for data. Departments that arrive through getDataSuccess
 * are appended to archivesBean, the same list the adapter was built on, so refreshing the adapter
 * shows them. A tap reads the department at the tapped position from that list and passes its id
 * and name as extras to DoctorGroupDocListActivity.
 */
package com.vallevan.gyyk.ui.home.hospital

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.PrescribeOnlineBean
import com.vallevan.gyyk.mvp.MVPBaseUIActivity

import lib.ubiznet.et.base.view.StatusBarUtil

class DoctorGroupActivity : MVPBaseUIActivity<DoctorGroupContract.View, DoctorGroupPresenter>(), DoctorGroupContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    override fun getBundleExtras(extras: Bundle) {}

    var adapter: DoctorGroupAdapter? = null
    /**
     * Backs both the adapter and onItemClick, so a position reported by the adapter indexes
     * straight into this list.
     */
    var archivesBean: MutableList<PrescribeOnlineBean.DepList> = ArrayList()

    override fun setLayout(): Int {
        return R.layout.activity_doctor_group
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout));

        var manager = GridLayoutManager(this, 3); //3列，可自己设定
        findViewById<RecyclerView>(R.id.rv_ysjt_layout).setLayoutManager(manager)
        adapter = DoctorGroupAdapter(R.layout.bg_doctor_group_item, archivesBean)
        findViewById<RecyclerView>(R.id.rv_ysjt_layout).setAdapter(adapter)
        adapter!!.onItemClickListener = this

        findViewById<TextView>(R.id.tv_doctor_group_back).setOnClickListener(this)
    }

    override fun loadData() {
        mPresenter?.getData(this)
    }

    /**
     * Appends rather than replaces, so a second delivery would add its departments after the first
     * batch.
     */
    override fun getDataSuccess(infusionDataBean: List<PrescribeOnlineBean.DepList>?) {
        archivesBean.addAll(infusionDataBean!!)
        adapter!!.notifyDataSetChanged()

    }

    override fun getDataFail(infusionDataBean: List<PrescribeOnlineBean>?) {

    }

    override fun setOtherStatusBar(): Boolean {
        return false

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this, DoctorGroupDocListActivity::class.java)
        // The id goes as a string under "deptid" and the name under "name";
        // DoctorGroupDocListActivity reads both keys back with an empty-string default.
        intent.putExtra("deptid", archivesBean.get(position).id.toString())
        intent.putExtra("name",archivesBean.get(position).name)
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_doctor_group_back -> {
                finish()
            }
        }
    }
}
