/*
 * Presenter for the 大医说 screen, attached to its view through BasePresenterImpl; its getData body
 * is empty.
 */
package com.vallevan.gyyk.ui.home.dayishuo

import android.content.Context

import com.vallevan.gyyk.mvp.BasePresenterImpl

class DaYiShuoPresenter : BasePresenterImpl<DaYiShuoContract.View>(), DaYiShuoContract.Presenter {
    override fun getData(context:Context) {

    }
}
