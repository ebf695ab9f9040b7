/*
 * Declares the view and presenter contracts for BingLiDetailActivity. Neither adds members to its
 * base.
 */
package com.vallevan.gyyk.ui.my.bingli

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class BingLiDetailContract {
    interface View : BaseView

    interface Presenter : BasePresenter<View>
}
