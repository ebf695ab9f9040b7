/*
 * Shows a three-column grid of consultation departments and opens a department's doctor list when
 * a tile is tapped. loadData shows the loading indicator and asks the presenter for the list. The
 * presenter answers through Success, which refills dataList and refreshes the adapter. The adapter
 * renders that same list, so tap positions index straight into dataList. The custom title bar's
 * back button closes the screen and its search button opens the search screen.
 */
package com.vallevan.gyyk.ui.home.onlineconsulation

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.newFunction.onlinesearchdoctor.OnlineConsultationSearchActivity
import com.vallevan.gyyk.ui.home.onlinedoclist.OnlineDoctorListActivity

import kotlinx.android.synthetic.main.activity_online_consultation_new.*

import lib.ubiznet.et.base.view.StatusBarUtil

class OnlineConsultationNewActivity : MVPBaseUIActivity<OnlineConsultationContract.View, OnlineConsultationPresenter>(), OnlineConsultationContract.View, View.OnClickListener {


    var adapter: OnlineConsultationNewAdapter? = null
    /**
     * The adapter is built on this same list object and itemClick reads from it, so it must be
     * changed in place rather than reassigned.
     */
    var dataList: MutableList<DoctorOtoNewBean> = mutableListOf()
    override fun getBundleExtras(extras: Bundle) {
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        // Hides the base class title bar because this layout has its own title bar with back and
        // search buttons.
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_zxwz)

        tv_zxwz_back.setOnClickListener(this)
        tv_zxwz_search.setOnClickListener(this)


        // Three tiles per row, so tile 5 is the third tile of the second row.
        rv_online_consultation.layoutManager = GridLayoutManager(this, 3)
        adapter = OnlineConsultationNewAdapter(this, R.layout.rv_online_consultation_item_new, dataList)
        rv_online_consultation.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            itemClick(adapter, view, position)
        }
    }

    // Opens the doctor list of the tapped department
    private fun itemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter shows dataList itself, so its position is a direct index here.
        val bean = dataList[position]
        val bundle = Bundle()
        // Passes the tapped department's id and name under these keys.
        bundle.putInt("doctorroomid", bean.id)
        bundle.putString("name", bean.name)
        readyGo(OnlineDoctorListActivity::class.java, bundle)
    }

    override fun loadData() {
        // The indicator is dismissed in Success.
        showLoading()
        mPresenter?.getList(this)
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun setLayout(): Int {
        return R.layout.activity_online_consultation_new
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun Success(list: List<DoctorOtoNewBean>) {
        dismissLoading()
        // Replaces the old contents instead of appending, and keeps the list object the adapter
        // holds.
        dataList.clear()
        dataList.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    override fun SuccessRefresh(list: List<DoctorOtoNewBean>) {
    }

    override fun Error(error: String?) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_zxwz_back -> this.finish()
            R.id.tv_zxwz_search -> readyGo(OnlineConsultationSearchActivity::class.java)
        }
    }
}
