/*
 * Shows a paged list of records and opens a detail screen when a row is tapped. Records are
 * fetched through the presenter's getBingLi, and the results come back through getBingLiSuccess or
 * getBingLiFail. The page and userID fields are shared by the load-more, pull-to-refresh and
 * member-picker paths. Each path sets page before it calls getBingLi. The callbacks then read page
 * to decide whether to replace or append rows, and to roll back after a failure. The adapter is
 * built over bingliList, which is changed in place before the adapter is notified.
 */
package com.vallevan.gyyk.ui.my.bingli

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.view.dialog.BottomItemDialog
import com.vallevan.gyyk.view.recyclerview.DividerItemDecoration

import kotlinx.android.synthetic.main.activity_my_bingli.*

import lib.ubiznet.et.base.banner.DensityUtils
import lib.ubiznet.et.base.view.StatusBarUtil

class MyBingLiActivity : MVPBaseActivity<MyBingLiContract.View, MyBingLiPresenter>(), MyBingLiContract.View {

    override fun getBundleExtras(extras: Bundle?) { }

    override fun setLayout(): Int = R.layout.activity_my_bingli
    override fun setOtherStatusBar(): Boolean = false

    var myBingLiAdapter: MyBingLiAdapter? = null
    /**
     * Rows shown by the adapter; cleared only when a page-1 result arrives.
     */
    val bingliList = arrayListOf<MedicalRecordsBean>()
    /**
     * One-based page number, sent as a string; load-more raises it before the request and a
     * failure lowers it again.
     */
    var page = 1
    /**
     * Starts empty and is replaced by the member picker; refresh and load-more reuse it, so they
     * stay on the chosen member.
     */
    var userID = ""
    /**
     * Page size sent to the server; getBingLiSuccess compares result counts against the same
     * value, 10, to detect the last page.
     */
    val limitData = "10"
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_my_bingli)
        iv_back_my_bingli.setOnClickListener { finish() }
        tv_member_bingli.setOnClickListener { selectMember() }
        rv_my_bingli.layoutManager = LinearLayoutManager(this)
        myBingLiAdapter = MyBingLiAdapter(bingliList)
        rv_my_bingli.adapter = myBingLiAdapter
        // Separates rows with a 15dp transparent divider.
        rv_my_bingli.addItemDecoration(DividerItemDecoration(this, 1, DensityUtils.dp2px(this, 15f), R.color.transparent))
        myBingLiAdapter?.setOnItemClickListener { _, _, position ->
            goToBingLiDetail(position)
        }
        // page already holds the page being requested when the result arrives, which lets
        // getBingLiFail step it back.
        myBingLiAdapter?.setOnLoadMoreListener({
            page++
            mPresenter?.getBingLi(this@MyBingLiActivity, userID, "$page", limitData)
        }, rv_my_bingli)
        // Resetting page to 1 makes getBingLiSuccess clear the list instead of appending, while
        // userID is kept.
        refresh_layout_my_bingli.setOnRefreshListener {
            page = 1
            mPresenter?.getBingLi(this@MyBingLiActivity, userID, "$page", limitData)
        }
        // The picker dialog is opened from getFamilyMemberSuccess once the member list has loaded.
        tv_member_bingli.setOnClickListener {
            mPresenter?.getFamilyMember(this@MyBingLiActivity)
        }
    }

    override fun getLoadingTargetView(): View? = null

    private fun goToBingLiDetail(position: Int) {
        val intent = Intent(this, BingLiDetailActivity::class.java)
        // position indexes bingliList, the same list the adapter displays, so the extras belong to
        // the tapped row.
        intent.putExtra("recipeid", bingliList[position].recipeid)
        intent.putExtra("drugtypeid", bingliList[position].drugtypeid)
        startActivity(intent)
    }

    private fun selectMember() {

    }

    override fun loadData() {
        // Matches the initial values of userID ("") and page (1), so the first load and a later
        // refresh request the same data.
        mPresenter?.getBingLi(this, "", "1", limitData)
    }

    /**
     * A short page ends paging; for example, page 1 with 10 rows calls loadMoreComplete and
     * replaces the list, while page 3 with 4 rows calls loadMoreEnd and appends those rows.
     */
    override fun getBingLiSuccess(medicalRecordsList: List<MedicalRecordsBean>) {
        refresh_layout_my_bingli.finishRefresh()
        if (medicalRecordsList.size < 10) {
            myBingLiAdapter?.loadMoreEnd()
        } else {
            myBingLiAdapter?.loadMoreComplete()
        }
        // The no-data view appears only for an empty first page; later pages always hide it.
        if (page == 1) {
            if (medicalRecordsList.isEmpty()) {
                view_nodata.visibility = View.VISIBLE
            } else {
                view_nodata.visibility = View.GONE
            }
            bingliList.clear()
        } else {
            view_nodata.visibility = View.GONE
        }
        bingliList.addAll(medicalRecordsList)
        myBingLiAdapter?.notifyDataSetChanged()

    }

    /**
     * Rolling back means that if page 3 fails, page returns to 2 and the next load-more asks for 3
     * again; page 1 is never lowered.
     */
    override fun getBingLiFail() {
        refresh_layout_my_bingli.finishRefresh()
        myBingLiAdapter?.loadMoreFail()
        if (page > 1) page--
    }

    /**
     * Choosing an entry resets paging and stores the member id, so later refreshes and load-mores
     * stay on that member.
     */
    override fun getFamilyMemberSuccess(memberInfoBeanList: List<MemberInfoBean>) {
        val dialog = BottomItemDialog<MemberInfoBean>()
        dialog.setDataList(memberInfoBeanList)
        dialog.setDialogCallBack(object : BottomItemDialog.DialogCallBack {
            override fun onItemClick(position: Int) {
                page = 1
                val bean = memberInfoBeanList[position]
                userID = bean.id
                // The literal "1" matches page, which was just reset.
                mPresenter?.getBingLi(this@MyBingLiActivity, userID, "1", limitData)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun getFamilyMemberFail() {

    }
}
