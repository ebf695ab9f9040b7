/*
 * Shows the infusion-centre doctor list and routes taps on it. The presenter loads the doctors in
 * loadData and reports back through getInfustionDoctorSuccess or getInfustionDoctorFail. On
 * success, archivesBean, the list the adapter was built over, is refilled, so each position the
 * adapter reports indexes into it. Tapping a row opens the doctor detail page and the submit
 * button opens the reservation page. A row's two consultation buttons either start the text
 * consultation flow, which continues in InfusionCenterChildClickListener, or open the doctor info
 * page for video.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallevan.gyyk.R
import com.vallevan.gyyk.api.NcdApi
import com.vallevan.gyyk.api.Params
import com.vallevan.gyyk.config.GetData
import com.vallevan.gyyk.config.MyConstants
import com.vallevan.gyyk.entity.InfusionDoctorBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity
import com.vallevan.gyyk.newFunction.tools.Contants
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity
import com.vallevan.gyyk.ui.other.login.LoginActivity
import com.vallevan.gyyk.utils.HomeLoginUtil
import com.vallevan.gyyk.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_infusion_center.*

import lib.ubiznet.et.base.view.StatusBarUtil

/**
 * 输液中心
 */
class InfusionCenterActivity : MVPBaseActivity<InfusionCenterContract.View,InfusionCenterPresenter>(),
    InfusionCenterContract.View,View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener{

    override fun setLayout(): Int {
        return R.layout.activity_infusion_center
    }

    override fun setOtherStatusBar(): Boolean {
        return false
    }

    override fun initViewsAndEvents(mSavedInstanceState: Bundle?) {
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_szzx)
        tv_szzx_back.setOnClickListener {
            finish()
        }
        tv_infusion_center_submit_btn.setOnClickListener(this)
        val manager = LinearLayoutManager(this)
        rv_infusion_center_doc_list.layoutManager = manager
        // Reading doctorAdapter here runs its lazy initializer for the first time, and
        // archivesBean has already been set during construction by then.
        rv_infusion_center_doc_list.adapter = doctorAdapter
        doctorAdapter.setOnItemChildClickListener(this)
        doctorAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@InfusionCenterActivity, DoctorDetailNewActivity::class.java)
            // The tapped doctor's id is passed as a string extra under "doctorId".
            intent.putExtra("doctorId", archivesBean[position].id.toString() + "")
            startActivity(intent)
        }
    }
    private val doctorAdapter by lazy{
        InfusionCenterDoctorAdapter(this,archivesBean)
    }
    internal var archivesBean = mutableListOf<InfusionDoctorBean>()
    override fun getBundleExtras(extras: Bundle) {

    }
    override fun getLoadingTargetView(): View? {
        return null
    }
    override fun loadData() {
        mPresenter!!.getInfustionDoctor(this)
    }

    override fun getInfustionDoctorSuccess(archivesBean: MutableList<out InfusionDoctorBean>) {
        // Clearing and refilling keeps the same list object that was handed to the adapter,
        // instead of assigning a new one, and then the adapter is notified.
        this.archivesBean.clear()
        this.archivesBean.addAll(archivesBean)
        doctorAdapter.notifyDataSetChanged()
    }

    override fun getInfustionDoctorFail(entityBean: EntityBean<*>) {
        ToastUtil.toastMsg(entityBean.message)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_infusion_center_submit_btn ->
                readyGo(InfusionReservationNewActivity::class.java)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id){
            R.id.tv_last_tuwen_online_consultation_info_item -> {
                // With no saved token, the user is sent to login with request code 110 and the
                // medical-centre source page, and the consultation stops here.
                if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                    val bundle = Bundle()
                    bundle.putString(Params.SOURCE_PAGE, Params.MEDICAL_CENTER)
                    readyGoForResult(LoginActivity::class.java, 110, bundle)
                    return
                }
                //去咨询
                if(!HomeLoginUtil.judgeInfo()){
                    readyGo(MyInformationActivity::class.java)
                    return
                }
                //获取医生工作时间
                val doctorDetailBean = archivesBean[position]

                // The work-time request for the tapped doctor is posted with a dialog. Its reply
                // goes to InfusionCenterChildClickListener, which holds this activity and the
                // doctor.
                val time = NcdApi.getDoctorWorkTime(doctorDetailBean.id.toString() + "")
                val childClickListener = InfusionCenterChildClickListener(this,doctorDetailBean)
                HttpPost.getDataDialog(this, time, childClickListener)
            }
            R.id.tv_last_video_online_consultation_info_item -> {
                val bundle = Bundle()
                // The video path has no login check here. It passes the id and the source
                // "source_video" to FamousDoctorInfoActivity and sets Contants.famousType to 1.
                bundle.putString("id",archivesBean[position].id.toString()+"")
                bundle.putString("source","source_video")
                val intent = Intent(this, FamousDoctorInfoActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                Contants.famousType = 1
            }
        }
    }
}
