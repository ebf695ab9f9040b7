/*
 * Declares the view callbacks and the presenter request that link DaYiShuoActivity with
 * DaYiShuoPresenter. Success delivers a HomePhoneBean, while failure delivers a HomeBean.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.entity.HomeBean
import com.vallevan.gyyk.entity.HomePhoneBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

// 大医说模块
class DaYiShuoContract {
    interface View:BaseView{
        fun getDataSuccess(phoneBean: HomePhoneBean)
        fun getDataFail(homeBean: HomeBean)
    }
    interface Presenter:BasePresenter<View>{
        fun getData(context:Context)
    }
}
