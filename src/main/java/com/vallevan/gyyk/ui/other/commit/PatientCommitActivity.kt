/*
 * Shows a doctor's evaluations as a paged list with pull-to-refresh and load-more. The doctor id
 * comes from the launching bundle. loadData and a pull refresh request page 1, and reaching the
 * list end requests the next page. Every response lands in getEvaluateSuccess, which checks the
 * current page to decide whether to replace or extend allCommitBeanList, the same list the adapter
 * was built on.
 */
package com.vallevan.gyyk.ui.other.commit

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.vallevan.gyyk.R
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.MVPBaseActivity

import kotlinx.android.synthetic.main.activity_patient_commit.*

import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 查看所有评论界面
 */
class PatientCommitActivity :MVPBaseActivity<PatientCommitContract.View,PatientCommitPresenter>(),
        PatientCommitContract.View{

    var doctorID = ""
    //默认获取15条评论
    var limitCount = "15"
    var page = 1
    /**
     * This backing list is handed to the adapter and changed in place by getEvaluateSuccess.
     */
    var allCommitBeanList=ArrayList<PatientCommitBean>()
    private var patientCommitAdapter:PatientCommitAdapter?=null

    override fun setLayout() = R.layout.activity_patient_commit

    override fun setOtherStatusBar() = false

    override fun getLoadingTargetView(): View? = null

    override fun getBundleExtras(extras: Bundle?) {
        doctorID = extras?.getString("doctorId", "").toString()
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout)
        tv_common_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                this@PatientCommitActivity.finish()
            }
        })

        smart_refresh_layout_patient_commit.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting page to 1 makes getEvaluateSuccess clear the old items instead of
                // appending to them.
                page = 1
                mPresenter?.getEvaluate(this@PatientCommitActivity,doctorID,page.toString(),limitCount)
            }

        })

        rv_patient_commit.layoutManager = LinearLayoutManager(this)
        patientCommitAdapter = PatientCommitAdapter(allCommitBeanList)
        rv_patient_commit.adapter = patientCommitAdapter
        patientCommitAdapter?.setOnLoadMoreListener(object:BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // The page is advanced before the request, so the success handler already sees the
                // page that was asked for.
                page++
                mPresenter?.getEvaluate(this@PatientCommitActivity,doctorID,page.toString(),limitCount)
            }

        },rv_patient_commit)

   }

    override fun loadData() {
        page = 1
        mPresenter?.getEvaluate(this@PatientCommitActivity,doctorID,page.toString(),limitCount)
    }

    override fun getEvaluateSuccess(toastBeanList: List<PatientCommitBean>) {
        smart_refresh_layout_patient_commit.finishRefresh()
        // The literal 15 mirrors limitCount. A full page of 15 calls loadMoreComplete, so the next
        // scroll asks for page 2, while a page of 7 calls loadMoreEnd and stops further loads. If
        // limitCount changes, this value must change with it.
        if (toastBeanList.size < 15) {
            patientCommitAdapter?.loadMoreEnd()
        } else {
            patientCommitAdapter?.loadMoreComplete()
        }
        // Page 1 is a fresh load: the no-data view shows only when it comes back empty, and old
        // items are cleared so they are replaced rather than duplicated.
        if (page == 1) {
            if (toastBeanList.isEmpty()) {
                view_nodata.visibility = View.VISIBLE
            } else {
                view_nodata.visibility = View.GONE
            }
            allCommitBeanList.clear()
        } else {
            view_nodata.visibility = View.GONE
        }
        allCommitBeanList.addAll(toastBeanList)
        // A full notify is used because items were cleared and added directly on the shared list.
        patientCommitAdapter?.notifyDataSetChanged()
    }

    override fun getEvaluateFail(entityBean: EntityBean<*>) {

    }

}
