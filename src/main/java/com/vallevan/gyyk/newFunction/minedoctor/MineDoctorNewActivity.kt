/*
 * Shows two doctor lists on one screen: followed doctors (type "2") and online-consultation
 * doctors (type "1"), switched by two header tabs. selectType holds the active tab and is sent
 * with every presenter request, and loadData fetches the list for its initial value "1". The
 * presenter answers through getDataSuccess, which keeps the rows in mineDoctorList and fills the
 * adapter that matches selectType at that moment. Unfollow and booking taps read the doctor id
 * from mineDoctorList by position, and a successful unfollow requests the current list again.
 */
package com.vallevan.gyyk.newFunction.minedoctor

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.mvp.MVPBaseUIActivity
import com.vallevan.gyyk.newFunction.adapter.MineDoctorAdapter
import com.vallevan.gyyk.newFunction.adapter.OnlineConsultationInfoAdapter
import com.vallevan.gyyk.newFunction.bean.OnlineConsultationInfo
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity
import com.vallevan.gyyk.utils.ToastUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_mine_doctor.*

import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * Acts as its own presenter View, so the presenter's replies come back through the override
 * methods below.
 */
class MineDoctorNewActivity : MVPBaseUIActivity<MineDoctorNewContract.View, MineDoctorNewPresenter>(), MineDoctorNewContract.View {
    /**
     * Stays null until initViewsAndEvents creates it, which is why every call on it uses ?.
     */
    private var mineDoctorAdapter: MineDoctorAdapter? = null

    private var mOnlineConsultationAdapter: OnlineConsultationInfoAdapter? = null

    /**
     * 当前选项类型 1：网络咨询，2：关注
     */
    private var selectType = "1"
    /**
     * 关注 网络咨询 需要进行取消的医生的列表位置
     */
    var unfollowPosition: Int = 0

    /**
     * 已关注的医生列表
     */
    var mineDoctorList: List<MineDoctorBean> = ArrayList<MineDoctorBean>()


    override fun getBundleExtras(extras: Bundle) {
    }

    /**
     * Creates both adapters here; getDataSuccess writes to them through ?., so a reply arriving
     * before this runs would be dropped.
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        normalTitleBar.setVisibility(View.GONE)
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_my_doctor)
        //设置显示布局
        rv_mine_doctor_list.setLayoutManager(LinearLayoutManager(this))
        rv_mine_doctor_list.setItemAnimator(DefaultItemAnimator())
        rv_mine_ol_doctor_list.setLayoutManager(LinearLayoutManager(this))
        rv_mine_ol_doctor_list.setItemAnimator(DefaultItemAnimator())
        // Row positions reported by this adapter index into mineDoctorList, so it must hold the
        // same rows in the same order.
        mineDoctorAdapter = MineDoctorAdapter(this)
        mOnlineConsultationAdapter = OnlineConsultationInfoAdapter(this)
        rv_mine_doctor_list.adapter = mineDoctorAdapter
        rv_mine_ol_doctor_list.adapter = mOnlineConsultationAdapter
        mineDoctorAdapter?.setOnMineDoctorListener(object : MineDoctorAdapter.OnMineDoctorListener{
            override fun onDoctor(pos: Int) {
                this@MineDoctorNewActivity.unfollowPosition = pos
                //取关
                mPresenter?.cancelAttntion(this@MineDoctorNewActivity, selectType, mineDoctorList[pos].id.toString())
            }

            // Opens the doctor detail screen and passes the doctor id under the "id" key.
            override fun onDoctorYuYue(pos: Int) {
                val doctor_id = mineDoctorList[pos].id.toString()
                //跳转预约
                var bundle: Bundle = Bundle()
                bundle.putString("id", doctor_id)
                var intent: Intent = Intent(this@MineDoctorNewActivity, FamousDoctorInfoActivity::class.java)
                intent.putExtras(bundle)
                this@MineDoctorNewActivity.startActivity(intent)
            }
        })
        //返回
        tv_zxwz_back.setOnClickListener{finish()}
        //切换到关注医生
        ll_mine_doctor_left.setOnClickListener {
            //关注医生
            rv_mine_ol_doctor_list.visibility = View.GONE
            rv_mine_doctor_list.visibility = View.VISIBLE

            // Blue marks the active tab and grey the inactive one; the right-tab handler swaps
            // these two values.
            tv_mine_doctor_left.setTextColor(Color.parseColor("#4bb0ff"))
            tv_mine_doctor_right.setTextColor(Color.parseColor("#808080"))

            // INVISIBLE, unlike GONE, keeps the hidden underline's space, so the layout keeps its
            // size when tabs switch.
            divider_left.visibility = View.VISIBLE
            divider_right.visibility = View.INVISIBLE

            // This is set before the request because getDataSuccess reads selectType when the
            // reply arrives, so the reply goes to mineDoctorAdapter.
            selectType = "2"
            //请求已关注的医生列表的数据
            mPresenter?.getData(this, selectType)
        }
        //切换到网络会诊医生
        ll_mine_doctor_right.setOnClickListener {
            //图文会诊
            rv_mine_ol_doctor_list.visibility = View.VISIBLE
            rv_mine_doctor_list.visibility = View.GONE

            tv_mine_doctor_left.setTextColor(Color.parseColor("#808080"))
            tv_mine_doctor_right.setTextColor(Color.parseColor("#4bb0ff"))

            divider_left.visibility = View.INVISIBLE
            divider_right.visibility = View.VISIBLE

            // Type "1" sends the next reply to the online-consultation adapter.
            selectType = "1"
            //请求在线咨询的医生列表的数据
            mPresenter?.getData(this, selectType)
        }
    }

    override fun setLayout(): Int = R.layout.activity_mine_doctor;

    override fun setOtherStatusBar(): Boolean {
        return false;
    }

    /**
     * Because selectType starts as "1", the first request loads the online-consultation list.
     */
    override fun loadData() {
        //请求默认的医生列表
        mPresenter?.getData(this, selectType)
    }

    //取关成功
    override fun cancelAttntionSuccess() {
        ToastUtil.toastMsg("取关成功")
        // The list is read again, so the unfollowed doctor leaves it.
        mPresenter?.getData(this, selectType)
    }

    //取关失败
    override fun cancelAttntionFail() {
    }

    //请求数据成功
    override fun getDataSuccess(infusionDataBean: List<MineDoctorBean>) {
        // The list is kept whichever tab is active, and the unfollow and booking callbacks look up
        // doctor ids in it by position.
        mineDoctorList = infusionDataBean
        // The tab that is active when the reply arrives decides the target. For example, a reply
        // that arrives after a tap on the left tab goes to mineDoctorAdapter.
        if (selectType == "2") {
            // A new ArrayList copy is passed, so the adapter does not share the instance held in
            // mineDoctorList.
            mineDoctorAdapter?.onlyAddAll(ArrayList(infusionDataBean))
        } else {
            // The presenter reads the rows as OnlineConsultationInfo (fees, video) for this list.
            mOnlineConsultationAdapter?.onlyAddAll(ArrayList(infusionDataBean.filterIsInstance<OnlineConsultationInfo>()))
        }
    }

    //请求数据失败
    override fun getDataFail(infusionDataBean: List<MineDoctorBean>) {
    }

}
