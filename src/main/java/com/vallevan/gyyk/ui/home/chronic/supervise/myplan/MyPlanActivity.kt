/*
 * Shows the user's plan list. loadData asks MyPlanPresenter for a first load, and a
 * pull-to-refresh on rv_my_plan_list asks it for a refresh. The presenter answers through
 * isSuccess, isSuccessRefresh or isError, which replace the adapter's data or end the refresh.
 * Tapping a row whose plan has a file URL opens MyPlanPreviewActivity with that URL under the
 * "URL" key.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myplan

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.aspsine.irecyclerview.OnRefreshListener
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.PlanBean
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_plan.*

class MyPlanActivity : MVPBaseActivity<MyPlanContract.View, MyPlanPresenter>(), MyPlanContract.View, OnRefreshListener {
    // Created in initViewsAndEvents; the callbacks below dereference it with !!, so they rely on
    // that setup having run first.
    private var adapter: MyPlanAdapter? = null

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setWhiteBg(getString(R.string.my_plan))
        rv_my_plan_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_my_plan_list.setOnRefreshListener(this)
        adapter = MyPlanAdapter(this)
        rv_my_plan_list.adapter = adapter
        // Rows whose plan has no fileUrl do nothing when tapped, since there is nothing to
        // preview.
        adapter!!.setOnClickListener(object : MyPlanAdapter.OnClickListener {
            override fun onItemClick(position: Int) {
                // The item at the tapped position is cast to PlanBean to read its file URL.
                if (!TextUtils.isEmpty((adapter!!.getDataSource()[position] as PlanBean).fileUrl)) {
                    val bundle = Bundle()
                    bundle.putString("URL", (adapter!!.getDataSource()[position] as PlanBean).fileUrl)
                    readyGo(MyPlanPreviewActivity::class.java, bundle)
                }
            }
        })
    }

    override fun loadData() {
        mPresenter?.getList(this)
    }

    override fun onRefresh() {
        mPresenter?.getListRefresh(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_plan
    }

    override fun getBundleExtras(extras: Bundle) {

    }

    override fun isSuccess(list: List<PlanBean>) {
        adapter!!.setData(list)
    }

    // refreshComplete is called both here and in isError, so a refresh ends whether it succeeds or
    // fails.
    override fun isSuccessRefresh(list: List<PlanBean>) {
        adapter!!.setData(list)
        rv_my_plan_list.refreshComplete()
    }

    // An empty message skips the toast but still ends the refresh. The presenter sends an empty
    // message when a refresh returns no items.
    override fun isError(error: String) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.toastMsg(error)
        }
        rv_my_plan_list.refreshComplete()
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

}
