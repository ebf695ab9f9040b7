/*
 * Pairs an empty settings view interface with its presenter interface.
 */
package com.vallevan.gyyk.ui.my.setup

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class SetUpContract {
    interface View : BaseView
    interface Presenter : BasePresenter<View>
}
