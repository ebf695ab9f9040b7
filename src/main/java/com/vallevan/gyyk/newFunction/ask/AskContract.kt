/*
 * Declares an empty view and presenter pair for the ask screen.
 */
package com.vallevan.gyyk.newFunction.ask

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class AskContract {
    interface View : BaseView

    interface Presenter : BasePresenter<View>
}
