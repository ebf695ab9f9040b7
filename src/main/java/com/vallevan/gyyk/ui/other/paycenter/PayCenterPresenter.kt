/*
 * Implements the pay center presenter. Each method posts a request built by OrderApi through
 * HttpPost.getDataDialog, parses the returned entity with FastJsonTo into the expected bean, and
 * passes the result to the attached view held in mView. Both methods handle the reply the same
 * way: a bean or a fail callback for a server answer, and only a toast for a transport failure.
 */
package com.vallevan.gyyk.ui.other.paycenter

import android.content.Context
import com.vallevan.gyyk.api.OrderApi
import com.vallevan.gyyk.entity.OnlinePayRecipeBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class PayCenterPresenter : BasePresenterImpl<PayCenterContract.View>(), PayCenterContract.Presenter {

    override fun getOnLinePayParams(context: Context, money: String, id: String) {
        HttpPost.getDataDialog(context, OrderApi.onLinePay(  money, id), object :
                SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                val onLinePayRecipeBean = FastJsonTo.StringToObject(
                    context, entityBean,
                    OnlinePayRecipeBean::class.java
                )
                // Success needs a parsed bean and code "1". For example, a body that parses but
                // carries code "0" still goes to the fail callback with the raw entity.
                if (onLinePayRecipeBean != null && entityBean.code == "1") {
                    mView!!.getOnLinePayParamsSuccess(onLinePayRecipeBean)
                } else {
                    mView!!.getOnLinePayParamsFail(entityBean)
                }
            }

            // A transport error is only shown as a toast, so the view gets neither a success nor a
            // fail call.
            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }

    override fun createAddress(
        context: Context,
        isMail: Int,
        id: String,
        isBoil: Int,
        name: String,
        phone: String,
        address: String
    ) {
        HttpPost.getDataDialog(
            context,
            OrderApi.createAddressNew( isMail,id,isBoil,name,phone,address),
            object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                val createAddressNewBean = FastJsonTo.StringToObject(
                    context, entityBean,
                    CreateAddressNewBean::class.java
                )
                // Same rule as the payment call: the view gets the success callback only when the
                // bean parsed and the code is "1".
                if (createAddressNewBean != null && entityBean.code == "1") {
                    mView!!.createAddressSuccess(createAddressNewBean)
                } else {
                    mView!!.createAddressFail(entityBean)
                }
            }

            override fun fail(error: String) {
                ToastUtil.toastMsg(error)
            }
        })
    }



}
