/*
 * Pairs the prescribing screen's view, which receives the parsed rooms bean, with a presenter that
 * fetches that bean given a Context.
 */
package com.vallevan.gyyk.ui.home.home

import android.content.Context

import com.vallevan.gyyk.entity.PrescribeOnlineBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

/**
 * 在线开处方
 */
class PrescribeOnlineContract {
    interface View : BaseView {
        fun getPrescribingRooms(archivesBean: PrescribeOnlineBean)
    }

    interface Presenter : BasePresenter<View> {
        fun getPrescribingRooms(activity: Context)
    }
}
