/*
 * Shows the user's prescriptions in a paged list split into three tabs chosen by type, and routes
 * taps on a row to chatting with the doctor, paying, viewing details or booking an infusion. The
 * tab value in type and the member filter in id go with every presenter request. getList answers
 * through Success, which replaces the list. getListRefresh answers through SuccessRefresh, which
 * appends pages into allDataList and copies them into dataList, the list the adapter shows. page
 * holds the last page asked for, and Error steps it back; isNotifi is set before opening screens
 * that can change a prescription, so onResume reloads page 1 on return.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myprescription

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.friendship.TIMCheckFriendResult
import com.tencent.imsdk.friendship.TIMFriendCheckInfo
import com.tencent.imsdk.friendship.TIMFriendRequest
import com.tencent.imsdk.friendship.TIMFriendResult
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.NcdApi
import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.base.MyApplication
import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.newFunction.ImChatActivity
import com.vallevan.gyyk.newFunction.PresDetailActivity
import com.vallevan.gyyk.newFunction.ask.AskActivity
import com.vallevan.gyyk.newFunction.bean.DoctorWorkTimeBean
import com.vallevan.gyyk.ui.home.home.InfusionReservationNewActivity
import com.vallevan.gyyk.ui.home.home.PrescribeOnlineActivity
import com.vallevan.gyyk.ui.other.paycenter.PayCenterActivity
import com.vallevan.gyyk.utils.ToastUtil
import com.vallevan.gyyk.view.dialog.BottomItemDialog

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_prescription_new.*

import lib.ubiznet.et.base.dialog.RxDialogSure
import lib.ubiznet.et.base.view.StatusBarUtil

import android.util.Log

/**
 * 新处方单 列表
 */
class MyPrescriptionNewActivity : MVPBaseUIActivity<MyPrescriptionContract.View, MyPrescriptionPresenter>(), MyPrescriptionContract.View,
     View.OnClickListener {

    /**
     * Built over dataList in initViewsAndEvents; every tab switch passes the new type to it
     * through setType.
     */
    var adapter: MyPrescriptionNewAdapter? = null

    /**
     * Set to true before leaving for a screen that can change a prescription (paying, booking an
     * infusion), and to false on paths that only view data; onResume reloads page 1 for the
     * current tab when it is true and then clears it.
     */
    private var isNotifi: Boolean = false

    //获取数据成员id
    var id = ""
    /**
     * Rows the adapter shows; itemClick looks rows up here by position, so this list has to match
     * what is on screen.
     */
    private var dataList = mutableListOf<PrescriptionDataBean>()
    /**
     * Every page loaded so far through getListRefresh; SuccessRefresh appends to it and then
     * copies it whole into dataList, while Success replaces both lists with one page.
     */
    private var allDataList = mutableListOf<PrescriptionDataBean>()
    // 标签 1未付款 2已付款 3未预约
    var type = "1"
    // 分页
    var page = 1

    override fun setLayout(): Int = R.layout.activity_prescription_new

    override fun setOtherStatusBar(): Boolean  = false

    /**
     * Wires the list, the pull-to-refresh and load-more hooks, and the tab, back and member
     * clicks, then marks the tab given by type as selected.
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        // The layout's normal title bar is hidden and a status-bar spacer is added for the custom
        // title bar rl_title_bar_layout_wdcf.
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_wdcf)

        rv_my_prescription_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = MyPrescriptionNewAdapter(this, R.layout.item_my_prescription, dataList)
        rv_my_prescription_list.adapter = adapter
        // Only child-view clicks are handled; itemClick tells the contact button from the
        // pay-status button by view id.
        adapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener{ adapter, view, position ->
            itemClick(adapter, view, position)
        })
        // Reaching the end of the list asks for the next page through loadMoreData.
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadMoreData()
        }, rv_my_prescription_list)

        // Pull-to-refresh reloads page 1; SuccessRefresh or Error turns the spinner off again.
        swl_my_prescription_refresh_layout.setOnRefreshListener {
            refreshData()
        }

        tv_un_pay.setOnClickListener(this)
        tv_pay.setOnClickListener(this)
        tv_un_book.setOnClickListener(this)
        cl_prescription_nodata_lout.setOnClickListener(this)
        tv_wdcf_back.setOnClickListener(this)
        tv_wdcf_select_member.setOnClickListener(this)

        // type comes from getBundleExtras; any value other than "1", "2" or "3", such as the empty
        // default there, leaves every tab unselected and setType is not called.
        when(type){
            "1" -> {
                adapter!!.setType(type)
                tv_un_pay.setSelected(true)
            }
            "2" -> {
                adapter!!.setType(type)
                tv_pay.setSelected(true)
            }
            "3" -> {
                adapter!!.setType(type)
                tv_un_book.setSelected(true)
            }
        }

    }

    /**
     * 刷新
     */
    private fun refreshData(){
        // Resetting page makes SuccessRefresh treat the answer as the first page and drop the rows
        // accumulated so far.
        page = 1
        mPresenter?.getListRefresh(this, id, type, 1)
    }

    override fun loadData() {
        // The loading indicator is dismissed in Success or Error.
        showLoading()
        // Asks for page 1 and resets page. Success replaces the whole list rather than appending.
        page = 1
        mPresenter?.getList(this, id, type, 1)
    }

    /**
     * 加载更多
     */
    private fun loadMoreData(){
        // page is raised before the request, so SuccessRefresh sees a value above 1 and keeps
        // allDataList; Error lowers it again, so after page 2 fails page is back to 1 and the next
        // scroll asks for page 2 again.
        page++
        mPresenter?.getListRefresh(this, id, type, page)
    }

    override fun showLoading() {
        // Runs the base activity's implementation.
        super<MVPBaseUIActivity>.showLoading()
    }

    override fun onClick(v: View?) {

        // The three tab buttons differ only in the type they set and which button is selected;
        // each then calls loadData, which fetches page 1 of the new tab and replaces the list.
        when(v?.id){
            R.id.tv_wdcf_select_member -> selectMember()

            R.id.tv_wdcf_back -> finish()

            R.id.tv_un_pay -> {

                type = "1"

                adapter?.setType(type)

                tv_un_pay.setSelected(true)
                tv_pay.setSelected(false)
                tv_un_book.setSelected(false)

                loadData()

            }

            R.id.tv_pay -> {

                tv_un_pay.setSelected(false)
                tv_pay.setSelected(true)
                tv_un_book.setSelected(false)

                type = "2"

                adapter?.setType(type)

                loadData()

            }

            R.id.tv_un_book -> {

                type = "3"

                adapter?.setType(type)

                tv_un_pay.setSelected(false)
                tv_pay.setSelected(false)
                tv_un_book.setSelected(true)

                loadData()

            }

        }

    }

    /**
     * 它的单次点击操作
     */
    private fun itemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

        // The row is taken from dataList by position; the adapter argument is not used.
        val prescriptionBean = dataList[position]

        when(view.id){

            /**
             * 联系医生
             */
            R.id.tv_contact_doc -> {

                // Chatting does not change the prescription, so coming back does not trigger a
                // reload.
                isNotifi = false

                // Asks the server for the doctor's work status first, and picks the way to contact
                // the doctor from its answer.
                HttpPost.getDataDialog(this, NcdApi.getDoctorWorkTime(prescriptionBean.doctorid.toString()), object : SuccessListenter {
                    override// 根据返回状态做出相应的处理，修改UI
                    fun success(entityBean: EntityBean<*>) {

                        // Only code "1" carries a work-time object; other codes are handled from
                        // the message in the else branch.
                        if (entityBean.code == "1") {

                            // A response that does not parse into DoctorWorkTimeBean ends here,
                            // with the server message shown as a toast.
                            val doctorWorkTimeBean = FastJsonTo.StringToObject(this@MyPrescriptionNewActivity, entityBean, DoctorWorkTimeBean::class.java) ?: run {
                                ToastUtil.toastMsg(entityBean.message)
                                return
                            }

                            when (doctorWorkTimeBean.code) {

                            // 1:在线 2:休息 3:离开
                                1 -> {

                                    // Checks the doctor's IM account (tencentid) against the
                                    // user's friend list; only one user is checked, so only the
                                    // first result is read.
                                    val users = ArrayList<String>()
                                    users.add(prescriptionBean.tencentid)
                                    val infoCheck = TIMFriendCheckInfo()
                                    infoCheck.users = users
                                    infoCheck.checkType = 0
                                    TIMFriendshipManager.getInstance().checkFriends(infoCheck,
                                        object : TIMValueCallBack<List<TIMCheckFriendResult>> {
                                        // An IM error is only logged; the user sees nothing.
                                        override fun onError(i: Int, s: String) {
                                            Log.e("tag", s)
                                        }

                                        override fun onSuccess(timCheckFriendResults: List<TIMCheckFriendResult>?) {
                                            val timCheckFriendResult = timCheckFriendResults!![0]
                                            // 尚未加为好友时先添加好友再进入聊天
                                            if (timCheckFriendResult.resultType == 0) {
                                                // Sends a friend request for the doctor and opens
                                                // the chat only once it succeeds; a failed request
                                                // is only logged.
                                                val request = TIMFriendRequest(prescriptionBean.tencentid)
                                                TIMFriendshipManager.getInstance().addFriend(request,
                                                    object : TIMValueCallBack<TIMFriendResult> {
                                                    override fun onError(i: Int, s: String) {
                                                        Log.e("tag", s)
                                                    }

                                                    override fun onSuccess(timFriendResult: TIMFriendResult?) {
                                                        // A one-to-one conversation keyed by the doctor's IM
                                                        // id and titled with the doctor's name, handed to
                                                        // ImChatActivity as a Serializable extra.
                                                        val mChatInfo = ChatInfo()
                                                        mChatInfo.setType(TIMConversationType.C2C.value())
                                                        mChatInfo.setId(prescriptionBean.tencentid)
                                                        mChatInfo.setChatName(prescriptionBean.doctorName)
                                                        val intent = Intent(this@MyPrescriptionNewActivity, ImChatActivity::class.java)
                                                        intent.putExtra("chatInfo", mChatInfo as Serializable)
                                                        startActivity(intent)
                                                    }
                                                })
                                            } else {
                                                // Already a friend, so the same chat opens directly.
                                                val mChatInfo = ChatInfo()
                                                mChatInfo.setType(TIMConversationType.C2C.value())
                                                mChatInfo.setId(prescriptionBean.tencentid)
                                                mChatInfo.setChatName(prescriptionBean.doctorName)
                                                val intent = Intent(this@MyPrescriptionNewActivity, ImChatActivity::class.java)
                                                intent.putExtra("chatInfo", mChatInfo as Serializable)
                                                startActivity(intent)
                                            }
                                        }
                                    })
                                }

                                // When the doctor is resting, AskActivity opens with the doctor's
                                // IM id, name, doctor id, the talkfee value and isDrugWzd set to
                                // "2".
                                2 -> {
                                    val intent = Intent(MyApplication.getAppContext(), AskActivity::class.java)
                                    intent.putExtra("im_id" , prescriptionBean.tencentid)
                                    intent.putExtra("im_name" , prescriptionBean.doctorName)
                                    intent.putExtra("doctorId", "" + prescriptionBean.doctorid.toString())
                                    intent.putExtra("isDrugWzd", "2")
                                    intent.putExtra("talkfee", doctorWorkTimeBean.talkfee)
                                    intent.putExtra("talkfee", doctorWorkTimeBean.talkfee)
                                    startActivity(intent)
                                }
                                // Code 3 shows a dialog whose button only closes it; codes outside
                                // 1 to 3 do nothing.
                                3 -> {
                                    val rxDialogSure = RxDialogSure(this@MyPrescriptionNewActivity)
                                    rxDialogSure.setTitleStr(getString(R.string.tip))
                                    rxDialogSure.setContent(getString(R.string.doctor_not_work_tome))
                                    rxDialogSure.setSureListener(View.OnClickListener { rxDialogSure.cancel() })
                                    rxDialogSure.show()
                                }
                                else -> {
                                }
                            }
                        } else {
                            // A server message equal to the fixed text checked here gets the same
                            // dialog as code 3; any other failure message is shown as a toast.
                            if (TextUtils.equals(entityBean.message, "医生未设置工作时间")) {
                                val rxDialogSure = RxDialogSure(this@MyPrescriptionNewActivity)
                                rxDialogSure.setTitleStr(getString(R.string.tip))
                                rxDialogSure.setContent(getString(R.string.doctor_not_work_tome))
                                rxDialogSure.setSureListener(View.OnClickListener { rxDialogSure.cancel() })
                                rxDialogSure.show()
                            } else {
                                ToastUtil.toastMsg(entityBean.message)
                            }
                        }

                    }

                    // The request failure text is shown as a toast.
                    override fun fail(error: String) {
                        ToastUtil.toastMsg(error)
                    }
                })

            }

            R.id.tv_pay_status -> {

                // What the pay-status button does depends on the current tab.
                when(type){
                    "1" -> {
                        val item = dataList[position]

                        // On the first tab, a row whose state is "1" opens PrescribeOnlineActivity
                        // through readyGo; any other state goes through isPay.
                        if (TextUtils.equals("1", item.getState())) {

                            // 去处方开药
                            readyGo(PrescribeOnlineActivity::class.java)

                        } else {
                            isPay(prescriptionBean)
                        }
                    }
                    "2" -> {

                        // Viewing details changes nothing, so no reload happens on return.
                        isNotifi = false

                        val intent = Intent(this, PresDetailActivity::class.java)
                        intent.putExtra("id", prescriptionBean.recipeid.toString())
                        startActivity(intent)

                    }
                    "3" -> {

                        // Booking can change the row, so onResume reloads page 1 when the user
                        // comes back.
                        isNotifi = true

                        var data = Bundle()
                        // recipeid is passed as an Int here, while PresDetailActivity and
                        // PayCenterActivity receive it as a String.
                        data.putInt("recipeid", prescriptionBean.recipeid)
                        readyGo(InfusionReservationNewActivity::class.java, data)

                    }
                    else -> {}
                }

            }

        }

    }

    /**
     * Fetches the current payment info for one prescription and opens either the pay center or,
     * when it is no longer payable, its detail page. isNotifi is set first, so coming back from
     * either screen reloads the list.
     */
    fun isPay(prescriptionBean: PrescriptionDataBean) {

        isNotifi = true

        HttpPost.getDataDialog(this,
            NcdApi.getPay("" + prescriptionBean.recipeid),
            object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>?) {
                // If parsing returns null, a bad or empty pay response shows the server message
                // instead of going on.
                val payInfo = FastJsonTo.StringToObject(this@MyPrescriptionNewActivity, entityBean, PrescriptionPayInfo::class.java) ?: run {
                    ToastUtil.toastMsg(entityBean?.message)
                    return
                }

                // Type "1" means the prescription still has to be paid. Any other type (paid
                // meanwhile) opens the prescription's detail page.
                if (TextUtils.equals(payInfo.getType(), "1")) {

                    // 订单已过期
                    if (payInfo.getTime() <= 0) {
                        // Nothing is opened in this case, but isNotifi stays set, so the next
                        // onResume still reloads the list.
                        val text = "订单过期"
                        Toast.makeText(this@MyPrescriptionNewActivity, text, Toast.LENGTH_LONG).show()
                        return
                    }

                    // The pay center gets type 0, both amounts, the prescription's drug type id,
                    // its id and the remaining time; request code 1038 is matched in
                    // onActivityResult.
                    val intent = Intent(this@MyPrescriptionNewActivity, PayCenterActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("type", 0)
                    bundle.putString("money", payInfo.getMoney())
                    bundle.putString("boil_money", payInfo.getBoilmoney())
                    bundle.putString("pres_type", prescriptionBean.drugtypeid.toString())
                    bundle.putString("recipeId", "" + prescriptionBean.recipeid)
                    bundle.putLong("end_time", payInfo.getTime())
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1038)

                } else {
                    // The prescription is no longer in the to-pay state, so its detail page opens
                    // instead.
                    val intent = Intent(this@MyPrescriptionNewActivity, PresDetailActivity::class.java)
                    intent.putExtra("id", "" + prescriptionBean.recipeid)
                    startActivity(intent)
                }
            }

            override fun fail(error: String?) {

            }
        })
    }

    /**
     * Reloads through getListRefresh, so the answer goes to SuccessRefresh, which clears
     * allDataList because page is 1; no loading dialog is shown on this path.
     */
    override fun onResume() {
        super.onResume()
        if (isNotifi) {
            page = 1
            mPresenter?.getListRefresh(this, id, type, page)
            isNotifi = false
        }
    }

    /**
     * 选择成员
     */
    private fun selectMember(){

        // Loads the user's members and offers them in a bottom dialog, with an extra entry whose
        // id is empty put in front of them.
        HttpPost.getDataDialog(this, UserApi.getMember(), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>?) {
                val bean = FastJsonTo.StringToList(this@MyPrescriptionNewActivity, entityBean, MemberInfoBean::class.java)

                // Inserted at index 0, so dialog position 0 maps to this entry and positions 1 to
                // n map to the fetched members.
                val all = MemberInfoBean()
                all.name = "全部"
                all.id = ""
                bean.add(0, all)

                if (bean.size > 0) {

                    val dialog = BottomItemDialog<MemberInfoBean>()
                    dialog.setDataList(bean)
                    dialog.setDialogCallBack(object : BottomItemDialog.DialogCallBack {
                        override fun onItemClick(position: Int) {

                            val person = bean[position]

                            // id is kept for every later request, including tab switches,
                            // refreshes and load-more.
                            id = person.id

                            // The new member's list starts at page 1.
                            page = 1
                            // Goes through getList, so Success replaces the list with this
                            // member's first page.
                            mPresenter?.getList(this@MyPrescriptionNewActivity, id, type, page)

                        }
                    })
                    dialog.show(getSupportFragmentManager(), "")
                }
            }

            override fun fail(error: String) {

            }

        })

    }

    override fun getBundleExtras(extras: Bundle) {
        // The default "" matches no tab; see the when block in initViewsAndEvents.
        type = extras.getString("type", "")
    }

    /**
     * Answer to getList: both lists are replaced by this single page, and fewer than 10 rows marks
     * the end of paging. For example, 7 rows show 7 and end load-more, while 10 rows leave
     * load-more on for page 2.
     */
    override fun Success(list: MutableList<PrescriptionDataBean>?) {

        dismissLoading()

        // An empty list shows the no-data view; unlike SuccessRefresh, its button text is left as
        // it is.
        if (list?.size == 0) {
            cl_prescription_nodata_lout.visibility = View.VISIBLE
        } else {
            cl_prescription_nodata_lout.visibility = View.GONE
        }

        dataList.clear()
        dataList.addAll(list!!)

        allDataList.clear()
        allDataList.addAll(list)

        adapter?.notifyDataSetChanged()

        adapter?.loadMoreComplete()

        if (list.size < 10) {
            adapter?.loadMoreEnd()
        }

    }

    /**
     * Answer to getListRefresh, used by refresh, load-more and onResume. On page 1 the accumulated
     * rows are dropped and the no-data view follows the size; later pages only append. For
     * example, with 10 rows held, page 2 brings 4: allDataList holds 14, dataList is rebuilt with
     * 14, and 4 < 10 ends load-more.
     */
    override fun SuccessRefresh(list: MutableList<PrescriptionDataBean>?) {

        if (swl_my_prescription_refresh_layout.isRefreshing) {
            swl_my_prescription_refresh_layout.isRefreshing = false
        }

        dataList.clear()

        if (page == 1){

            allDataList.clear()

            if (list?.size == 0) {

                // The empty view's button text depends on the tab: tab "3" gets one string, and
                // the other tabs get another.
                if (TextUtils.equals("3", type)) {
                    iv_nodata_button.text = resources.getString(R.string.prescription_nodata_shuzhukaiyao)
                } else {
                    iv_nodata_button.text = resources.getString(R.string.prescription_nodata_find_doctor)
                }

                cl_prescription_nodata_lout.visibility = View.VISIBLE

            } else {

                cl_prescription_nodata_lout.visibility = View.GONE

            }

        }

        var count = list?.size

         // 设置分页数据
        if (count!! > 0) {
            allDataList.addAll(list!!)
        }
        // dataList was cleared above and is refilled from allDataList, so after this call it holds
        // every loaded page.
        dataList.addAll(allDataList)

        adapter?.notifyDataSetChanged()

        adapter?.loadMoreComplete()

        if (count < 10) {
            adapter?.loadMoreEnd()
        }

    }

    /**
     * Shared failure path for both presenter calls: it stops loading and the refresh spinner,
     * undoes the page step made by loadMoreData, marks load-more as failed and shows the message.
     */
    override fun Error(error: String?) {

        dismissLoading()

        if (swl_my_prescription_refresh_layout.isRefreshing) {
            swl_my_prescription_refresh_layout.isRefreshing = false
        }

        // page never drops below 1; a failed page-1 load leaves it at 1.
        if (page > 1) {
            page--
        }

        adapter?.loadMoreFail()

        ToastUtil.toastMsg(error)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Result 1039 from the pay center (request 1038) switches to the paid tab and loads
            // it. Android calls this before onResume, and isPay has set isNotifi, so onResume then
            // also refreshes page 1 of the paid tab.
            requestCode == 1038 && resultCode == 1039 -> {

                tv_un_pay.setSelected(false)
                tv_pay.setSelected(true)
                tv_un_book.setSelected(false)

                type = "2"

                adapter?.setType(type)

                loadData()

            }
        }

    }

}
