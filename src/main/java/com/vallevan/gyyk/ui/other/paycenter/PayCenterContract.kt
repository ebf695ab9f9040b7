/*
 * Declares the two sides of the pay center screen. The presenter takes a money amount and id to
 * fetch online payment parameters, or mail, boil and contact details to create an address, and
 * answers each request through its own success or fail view method.
 */
package com.vallevan.gyyk.ui.other.paycenter

import android.content.Context
import com.vallevan.gyyk.entity.OnlinePayRecipeBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class PayCenterContract {

    interface Presenter : BasePresenter<View>{

        fun getOnLinePayParams( context: Context,money:String,id:String)

        fun createAddress( context: Context,  isMail: Int, id: String,
                                  isBoil: Int, name: String, phone: String, address: String)

    }

    interface View : BaseView {
        fun getOnLinePayParamsSuccess(onlinePayRecipeBean: OnlinePayRecipeBean)
        fun getOnLinePayParamsFail(entityBean: EntityBean<*>)
        fun createAddressSuccess(createAddressNewBean: CreateAddressNewBean)
        fun createAddressFail(entityBean: EntityBean<*>)
    }

}
