/*
 * Fetches a question sheet over HTTP with a dialog-style request and routes the outcome to the
 * attached view.
 */
package com.vallevan.gyyk.newFunction.ask

import android.content.Context

import com.vallevan.gyyk.api.OrderApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl
import com.vallevan.gyyk.utils.ToastUtil

class AskDetailPresenter : BasePresenterImpl<AskDetailContract.View>(),AskDetailContract.Presenter {
    override fun getQuestionSheet(context: Context,id : String) {
        HttpGet.getDataDialog(context,OrderApi.getQuestionSheet(id),object : SuccessListenter{
            override fun success(entityBean: EntityBean<*>) {
                // The body is parsed before the code is checked, so failure responses also pass
                // through the parser. Code "1" sends the parsed sheet to the view, and any other
                // code passes the raw response to getQuestionSheetFail.
                val photoTypeList = FastJsonTo.StringToObject(context, entityBean, QuestionSheetBean::class.java)
                if ("1" == entityBean.code){
                    // mView is nullable, so a reply that arrives after the view is gone is
                    // dropped.
                    mView?.getQuestionSheetSuccess(photoTypeList)
                }else{
                    mView?.getQuestionSheetFail(entityBean)
                }
            }

            override fun fail(error: String) {
                // Transport errors only show a toast; the view is not notified.
                ToastUtil.toastMsg(error)
            }

        })
    }
}
