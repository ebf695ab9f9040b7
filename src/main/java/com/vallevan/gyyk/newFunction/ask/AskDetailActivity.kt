/*
 * Shows one question sheet in read-only form. The id taken from the intent extras is passed by
 * loadData to AskDetailPresenter. The presenter answers through one of two methods.
 * getQuestionSheetSuccess fills the patient fields, the illness history and up to five photo
 * slots. getQuestionSheetFail shows the server's message.
 */
package com.vallevan.gyyk.newFunction.ask

import android.os.Bundle
import android.view.View

import com.vallevan.gyyk.R
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.imageloader.ILFactory
import com.vallevan.gyyk.mvp.MVPBaseActivity
import com.vallevan.gyyk.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_ask_detail.*

import lib.ubiznet.et.base.view.StatusBarUtil

class AskDetailActivity : MVPBaseActivity<AskDetailContract.View, AskDetailPresenter>(), AskDetailContract.View {

    private var id = ""
    private var doctorId = ""

    override fun setLayout() = R.layout.activity_ask_detail

    override fun setOtherStatusBar() = false

    override fun getLoadingTargetView() = null

    override fun getBundleExtras(extras: Bundle?) {
        // Reads the launching intent rather than the extras argument; the !! throws if the intent
        // has no extras, while a missing key yields an empty string.
        id = intent.extras!!.getString("id","")
        doctorId = intent.extras!!.getString("doctorId","")
    }



    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // Hides the shared title bar because this layout brings its own header with a back button.
        normalTitleBar.visibility = View.GONE
        StatusBarUtil.addStatusView(this, layout_header)
        tv_back.setOnClickListener{
            finish()
        }
    }

    override fun loadData() {
        // mPresenter is nullable; if it is absent, no request is made.
        mPresenter?.getQuestionSheet(this, id)
    }

    override fun getQuestionSheetSuccess(questionSheetBean: QuestionSheetBean) {
        tv_illness_pres_detail.text = questionSheetBean.illdes


        // A null or empty seedoc hides the whole history section instead of showing a blank one.
        if (questionSheetBean.seedoc?.isNotEmpty() == true) {
            layout_illness_history.visibility = View.VISIBLE
            tv_illness_history_detail.text = questionSheetBean.seedoc
        } else {
            layout_illness_history.visibility = View.GONE
        }

        //添加病例
        val sheetPhoto = questionSheetBean.sheetPhoto
        if (sheetPhoto != null && sheetPhoto.isNotEmpty()) {
            // Only indices 0 to 4 have a slot, so a sixth or later photo matches no branch and is
            // dropped. Slots are only ever made visible here: with two photos, only slots one and
            // two are switched on.
            for (i in sheetPhoto.indices) {
                val sheetPhotoBean = sheetPhoto[i]
                when (i) {
                    0 -> {
                        rl_photo_one.visibility = View.VISIBLE
                        tv_photo_title_one.text = sheetPhotoBean.title
                        ILFactory.getLoader().loadNet(iv_photo1, sheetPhotoBean.photo, null)
                    }
                    1 -> {
                        rl_photo_two.visibility = View.VISIBLE
                        tv_photo_title_two.text = sheetPhotoBean.title
                        ILFactory.getLoader().loadNet(iv_photo2, sheetPhotoBean.photo, null)
                    }
                    2 -> {
                        rl_photo_three.visibility = View.VISIBLE
                        tv_photo_title_three.text = sheetPhotoBean.title
                        ILFactory.getLoader().loadNet(iv_photo3, sheetPhotoBean.photo, null)
                    }
                    3 -> {
                        rl_photo_four.visibility = View.VISIBLE
                        tv_photo_title_four.text = sheetPhotoBean.title
                        ILFactory.getLoader().loadNet(iv_photo4, sheetPhotoBean.photo, null)
                    }
                    4 -> {
                        rl_photo_five.visibility = View.VISIBLE
                        tv_photo_title_five.text = sheetPhotoBean.title
                        ILFactory.getLoader().loadNet(iv_photo5, sheetPhotoBean.photo, null)
                    }
                }
            }
        }

        tv_name_text.text = questionSheetBean.name

        // Only a sex value of 1 shows the female label; 0 or any other value shows the male label.
        tv_sex_text.text = if (questionSheetBean.sex == 1) "女" else "男"
        tv_age_text.text = questionSheetBean.age
        tv_area_text.text = questionSheetBean.identity
    }

    /**
     * Called when the server replies with a code other than "1"; transport errors are toasted by
     * the presenter and never reach here.
     */
    override fun getQuestionSheetFail(entityBean: EntityBean<*>) {
        ToastUtil.toastMsg(entityBean.message)
    }
}
