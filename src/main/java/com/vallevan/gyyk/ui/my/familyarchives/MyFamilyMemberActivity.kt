/*
 * Shows the family members in a RecyclerView. The presenter loads them in loadData, and loads them
 * again when a screen started with request code 105 returns result code 1078 or 1079. Tapping an
 * item does one of two things, depending on the "switchperson" extra: it returns that member to
 * the caller with result 1032 and closes, or it opens the member's detail page. The adapter is
 * built on membersList itself, so presenter results refill that list in place, and
 * notifyDataSetChanged then redraws it.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.view.recyclerview.DividerItemDecoration

import lib.ubiznet.et.base.utils.ScreenUtils
import lib.ubiznet.et.base.view.StatusBarUtil

class MyFamilyMemberActivity : MVPBaseActivity<MyFamilyMemberContract.View, MyFamilyMemberPresenter>(), MyFamilyMemberContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    override fun onClick(v: View?) {
    }


    /**
     * This list is handed to the adapter when the adapter is created, so it is refreshed with
     * clear and addAll and never reassigned, which keeps the adapter on the current data.
     */
    var membersList = ArrayList<MemberInfoBean>()
    private var familyMemberAdapter: FamilyMemberAdapter? = null
    /**
     * Set from the "switchperson" extra in getBundleExtras, it decides whether an item tap returns
     * the member or opens its detail page.
     */
    var isSwitchPerson:Boolean = false

    override fun getLoadingTargetView(): View? = null

    override fun setLayout(): Int = R.layout.activity_family_member

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        // The base title bar is hidden, and this layout's own title bar is passed to
        // StatusBarUtil.addStatusView instead.
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, findViewById<RelativeLayout>(R.id.rl_title_bar_layout_family_member))

        findViewById<AppCompatImageView>(R.id.iv_back_family_member).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })

        findViewById<TextView>(R.id.tv_family_archives_binding).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                turnToAddFamilyMember()
            }

        })


        findViewById<RecyclerView>(R.id.rv_family_member).layoutManager = LinearLayoutManager(this)
        familyMemberAdapter = FamilyMemberAdapter(membersList)
        familyMemberAdapter!!.setOnItemClickListener(this)
        // The divider uses the gray page background colour and a 15dp size, converted to pixels
        // for the current screen.
        findViewById<RecyclerView>(R.id.rv_family_member).addItemDecoration(DividerItemDecoration(this, 0, ScreenUtils.dip2px(this, 15f), ContextCompat.getColor(this, R.color.common_page_bg_gray_f4)))
        findViewById<RecyclerView>(R.id.rv_family_member).adapter = familyMemberAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 1078 and 1079 from request 105 lead to the same reload; any other pair
        // leaves the list unchanged.
        if(requestCode == 105 && resultCode == 1078) {
            mPresenter?.getFamilyMember(this)
        }else if(requestCode == 105 && resultCode == 1079){
            mPresenter?.getFamilyMember(this)
        }
    }

    private fun turnToAddFamilyMember() {
        val intent: Intent = Intent(this, AddFamilyMemberActivity::class.java)
        // Request code 105 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 105)
    }

    override fun loadData() {
        mPresenter?.getFamilyMember(this)
    }

    override fun getBundleExtras(extras: Bundle) {
        // Bundle.getBoolean gives false when the extra is absent, so item taps then open the
        // detail page.
        isSwitchPerson = extras.getBoolean("switchperson")
    }
    override fun getFamilyMemberSuccess(memberInfoBeanList: ArrayList<MemberInfoBean>) {
        // Clearing first means an empty server list also empties the screen.
        membersList.clear()
        membersList.addAll(memberInfoBeanList)
        familyMemberAdapter?.notifyDataSetChanged()
    }

    override fun getFamilyMemberFail(error: String) {
        ToastUtil.toastMsg(error)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 我的-->就诊人设置:列表跳转到详情页面
        // 就诊-->当前就诊人 :  列表更换当前就诊人
        if(isSwitchPerson){
            // The position indexes membersList directly, which lines up with the adapter because
            // both hold the same list.
            var itemClickBean = membersList[position]
            val it = Intent()
            val bundle = Bundle()
            bundle.putSerializable("archivesBean", itemClickBean)
            it.putExtras(bundle)
            // The whole member goes back under "archivesBean" as a Serializable, with result code
            // 1032, before the activity closes.
            setResult(1032,it)
            finish()
        }else{
            var intent: Intent = Intent(this, FamilyMemberDetailActivity::class.java)
            var id1 = membersList[position].id
            // The detail page is also started with 105, so coming back with 1078 or 1079 reloads
            // this list; the !! throws if the member has no id.
            intent.putExtra("id", id1!!)
            startActivityForResult(intent, 105)
        }
    }

    override fun setOtherStatusBar(): Boolean = false
}
