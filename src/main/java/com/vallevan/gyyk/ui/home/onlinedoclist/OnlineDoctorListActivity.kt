/*
 * Shows the doctors of one department in a pull-to-refresh list and routes the user from a row to
 * detail, chat, paid consultation or video consultation screens. getBundleExtras fills id and
 * name, initViewsAndEvents wires the title, list, adapter and click handlers, and loadData asks
 * the presenter for doctors of that id. The presenter answers through the contract callbacks
 * Success or Error, which both stop the loading view and the swipe spinner. The shared dataList is
 * both the adapter's backing list and the source the click handlers index by position. The two row
 * buttons first require a saved login token and complete personal info before doing anything else.
 */
package com.vallevan.gyyk.ui.home.onlinedoclist

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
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
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.base.MyApplication
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.entity.PrescribeOnlineDocList
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity
import com.vallevan.gyyk.newFunction.ImChatActivity
import com.vallevan.gyyk.newFunction.ask.AskActivity
import com.vallevan.gyyk.newFunction.bean.DoctorWorkTimeBean
import com.vallevan.gyyk.newFunction.tools.Contants
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity
import com.vallevan.gyyk.ui.other.login.LoginActivity
import com.vallevan.gyyk.utils.HomeLoginUtil
import com.vallevan.gyyk.utils.ToastUtil
import lib.ubiznet.et.base.dialog.RxDialogSure
import lib.ubiznet.et.base.view.StatusBarUtil
import java.io.Serializable
import java.util.ArrayList


class OnlineDoctorListActivity : MVPBaseUIActivity<OnlineDoctorListContract.View, OnlineDoctorListPresenter>(), OnlineDoctorListContract.View {

    /**
     * Department id sent to the presenter by loadData; -1 is kept when the launch extras lack
     * "doctorroomid", and is then sent as is.
     */
    var id = -1

    /**
     * Written to the title view in initViewsAndEvents; getBundleExtras replaces it with the "name"
     * extra, or an empty string when that extra is missing.
     */
    var name = "科室"

    var adapter: OnlineDoctorListAdapter? = null

    /**
     * The same list instance is handed to the adapter, so Success clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    var dataList: MutableList<PrescribeOnlineDocList.DoclistBean> = ArrayList()

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        normalTitleBar.visibility = View.GONE
        findViewById<TextView>(R.id.tv_online_doctorlist_title).text = name

        StatusBarUtil.addStatusView(this, findViewById(R.id.rl_title_bar_layout))
        findViewById<RecyclerView>(R.id.rv_doctor_list).layoutManager = LinearLayoutManager(this)
        // A pull reruns loadData; the spinner is turned off in Success or Error, not here.
        findViewById<SwipeRefreshLayout>(R.id.srl_refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData()
            }
        })

        findViewById<TextView>(R.id.tv_online_doctorlist_back).setOnClickListener {
            finish()
        }


        adapter = OnlineDoctorListAdapter(this, R.layout.rv_online_consultation_info_item, dataList)
        findViewById<RecyclerView>(R.id.rv_doctor_list).adapter = adapter
        // Both listeners pass the adapter position on, and the handlers use it directly as an
        // index into dataList.
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                itemClick(adapter, view, position)
            }

        })

        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                itemChildClick(adapter, view, position)

            }

        })

    }

    /**
     * Handles the chat button and the video button of a row, keyed by the tapped view's id; taps
     * on any other child view do nothing.
     */
    private fun itemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {


        // Read before the id check, so the position must belong to the current dataList.
        val bean = dataList[position]

        when (view?.id) {
            R.id.item_prescribe_online_doc_item_chuyi_tv -> {


                // Without a saved token the user is sent to login for result with request code 110
                // and a source-page tag; with a token but incomplete info, to the info screen.
                // Both cases return before any request is made.
                if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {

                    val bundle = Bundle()
                    bundle.putString(Params.SOURCE_PAGE, Params.MEDICAL_CENTER)
                    readyGoForResult(LoginActivity::class.java, 110, bundle)
                    return
                }

                //判断个人信息完不完整
                if (!HomeLoginUtil.judgeInfo()) {
                    //未完整跳转个人信息完善页面
                    readyGo(MyInformationActivity::class.java)
                    return
                }

                // Fetches the doctor's work time; only a top-level code of "1" goes on to parse
                // the body, other codes are handled in the else branch below.
                HttpPost.getDataDialog(this, NcdApi.getDoctorWorkTime(bean.id), object : SuccessListenter {
                    override fun success(entityBean: EntityBean<*>) {

                        if (entityBean.code == "1") {

                            // A null result means the body could not be turned into a
                            // DoctorWorkTimeBean, and the server message is toasted instead.
                            val workTimeBean = FastJsonTo.StringToObject(this@OnlineDoctorListActivity, entityBean, DoctorWorkTimeBean::class.java)


                            if (workTimeBean == null) {
                                ToastUtil.toastMsg(entityBean.message)
                                return
                            }

                            // The inner code picks the route: 1 opens an IM chat, 2 opens the ask
                            // screen with the consult fee, 3 shows a not-working dialog. Any other
                            // value does nothing.
                            when (workTimeBean.code) {
                                1 -> {
                                    val userid = ArrayList<String>()
                                    userid.add(bean.im)
                                    val info = TIMFriendCheckInfo()
                                    info.setUsers(userid)
                                    // Checks a single user, so the result list is expected to hold
                                    // exactly one entry.
                                    info.setCheckType(0)
                                    TIMFriendshipManager.getInstance().checkFriends(info, object : TIMValueCallBack<List<TIMCheckFriendResult>> {
                                        override fun onError(i: Int, s: String) {
                                            Log.e("tag", s)
                                        }

                                        override fun onSuccess(result: List<TIMCheckFriendResult>) {

                                            // A result type of 0 first sends a friend request and
                                            // opens the chat only if that request succeeds; any
                                            // other type opens the chat at once.
                                            if (result[0].resultType == 0) {
                                                val request = TIMFriendRequest(bean.im)
                                                TIMFriendshipManager.getInstance().addFriend(request, object : TIMValueCallBack<TIMFriendResult?> {
                                                    override fun onError(code: Int, desc: String) {
                                                        // A failed friend request is only logged, so the
                                                        // user stays on this screen with no message.
                                                        Log.e("tag", desc)
                                                    }

                                                    override fun onSuccess(timFriendResult: TIMFriendResult?) {
                                                        // Builds a one-to-one conversation keyed by the
                                                        // doctor's IM id and named after the doctor, passed
                                                        // to the chat screen as a serializable "chatInfo"
                                                        // extra; the else branch below builds the same
                                                        // extra.
                                                        val info = ChatInfo()

                                                        info.setType(TIMConversationType.C2C.value())
                                                        info.setId(bean.im)
                                                        info.setChatName(bean.name)
                                                        val intent = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                                                        intent.putExtra("chatInfo", info as Serializable?)

                                                        startActivity(intent)
                                                    }
                                                })
                                            } else {
                                                val info = ChatInfo()

                                                info.setType(TIMConversationType.C2C.value())
                                                info.setId(bean.im)
                                                info.setChatName(bean.name)
                                                val intent = Intent(MyApplication.getAppContext(), ImChatActivity::class.java)
                                                intent.putExtra("chatInfo", info as Serializable?)

                                                startActivity(intent)
                                            }
                                        }
                                    })
                                }
                                2 -> {
                                    //在线

                                    val intent = Intent(MyApplication.getAppContext(), AskActivity::class.java)


                                    // The ask screen gets the IM id and name, the doctor id, the
                                    // fixed flag "2" as a string, and the fee from the work time
                                    // response.
                                    intent.putExtra("im_id", bean.im)
                                    intent.putExtra("im_name", bean.name)
                                    intent.putExtra("doctorId", bean.id)
                                    intent.putExtra("isDrugWzd", "2")
                                    intent.putExtra("talkfee", workTimeBean.talkfee)
                                    startActivity(intent)
                                }
                                3 -> {
                                    //离线
                                    val sure = RxDialogSure(this@OnlineDoctorListActivity)

                                    sure.setTitleStr(resources.getString(R.string.tip))
                                    sure.setContent(resources.getString(R.string.doctor_not_work_tome))

                                    sure.setSureListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            sure.cancel()
                                        }

                                    })
                                    sure.show()
                                }
                            }
                        } else {
                            // A non-"1" response whose message exactly equals this text gets the
                            // same dialog as inner code 3; any other message is toasted.
                            if (TextUtils.equals(entityBean.message, "医生未设置工作时间")) {
                                val sure = RxDialogSure(this@OnlineDoctorListActivity)
                                sure.setTitleStr(getString(R.string.tip))
                                sure.setContent(getString(R.string.doctor_not_work_tome))
                                sure.setSureListener(View.OnClickListener() {
                                    sure.cancel()
                                })
                                sure.show()
                            } else {
                                ToastUtil.toastMsg(entityBean.message)
                            }

                        }
                    }


                    // Request failures are only toasted; the list is left untouched.
                    override fun fail(error: String) {
                        ToastUtil.toastMsg(error)
                    }

                })


            }

            // Uses the same token and info gate as the chat button, but needs no server call
            // before opening the next screen.
            R.id.item_prescribe_online_doc_item_video_consult_tv -> {
                if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {

                    val bundle = Bundle()
                    bundle.putString(Params.SOURCE_PAGE, Params.MEDICAL_CENTER)
                    readyGoForResult(LoginActivity::class.java, 110, bundle)
                    return
                }

                //判断个人信息完不完整
                if (!HomeLoginUtil.judgeInfo()) {
                    //未完整跳转个人信息完善页面
                    readyGo(MyInformationActivity::class.java)
                    return
                }

                // The info screen gets the doctor id and a source tag that marks a video
                // consultation.
                val bundle = Bundle()
                bundle.putString("id", bean.id)
                bundle.putString("source", "source_video")

                val intent = Intent(this, FamousDoctorInfoActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                // A shared static flag, set to 1 right after the launch call.
                Contants.famousType = 1
            }

            else -> {

            }
        }

    }

    /**
     * Opens the doctor detail screen for the tapped row, passing its id as "doctorId".
     */
    private fun itemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val intent = Intent(this, DoctorDetailNewActivity::class.java)
        intent.putExtra("doctorId", dataList[position].id)
        startActivity(intent)
    }

    /**
     * Shows the loading view before the request; Success or Error dismisses it.
     */
    override fun loadData() {
        showLoading()
        // The third argument is always an empty string here.
        mPresenter?.getList(this, id, "")
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun getBundleExtras(extras: Bundle) {
        // -1 is the fallback when the extra is missing, matching the field's initial value.
        id = extras.getInt("doctorroomid", -1)
        name = extras.getString("name", "")
    }

    /**
     * Only the first element's doclist is shown; an empty list clears the rows, and a null list
     * throws on the non-null assertion.
     */
    override fun Success(list: List<PrescribeOnlineDocList>?) {

        dismissLoading()

        if (findViewById<SwipeRefreshLayout>(R.id.srl_refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.srl_refresh_layout).isRefreshing = false
        }

        // Clearing first means a refresh replaces the rows instead of appending to them.
        dataList.clear()
        if (list!!.size > 0) {
            val list1 = list.get(0)
            dataList.addAll(list1.doclist)
        }
        // A full refresh of the adapter, since the whole list may have changed.
        adapter?.notifyDataSetChanged()
    }


    /**
     * Errors only hide the loading view. The old rows stay, and a refresh spinner started by a
     * swipe is stopped here.
     */
    override fun Error(error: String?) {
        dismissLoading()
        if (findViewById<SwipeRefreshLayout>(R.id.srl_refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.srl_refresh_layout).isRefreshing = false
        }
    }

    /**
     * Layout used for this screen; the default title bar is hidden in initViewsAndEvents, and the
     * layout's own title bar is used instead.
     */
    override fun setLayout() = R.layout.activity_doctor_list


    /**
     * Returns false for every call; the status bar spacing is added by hand to the layout's title
     * bar in initViewsAndEvents.
     */
    override fun setOtherStatusBar(): Boolean {
        return false
    }
}
