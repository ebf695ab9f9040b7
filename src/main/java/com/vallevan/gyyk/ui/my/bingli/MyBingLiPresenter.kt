/*
 * Runs the network calls for the records screen and passes the parsed results back to the view.
 * Records are fetched with a GET and family members with a POST that shows a loading dialog.
 * Responses are parsed into lists with FastJsonTo.StringToList. mView may be absent, so every
 * callback goes through a safe call.
 */
package com.vallevan.gyyk.ui.my.bingli

import android.content.Context

import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.http.SuccessLoadingListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class MyBingLiPresenter : BasePresenterImpl<MyBingLiContract.View>(), MyBingLiContract.Presenter {
    /**
     * Sends id, page and limit as query values; a successful response first switches the view to
     * its content state and then parses the record list.
     */
    override fun getBingLi(context: Context, id: String, page: String, limit: String) {
        HttpGet.getStringData(context, UserApi.getBingLi(id, page, limit), object : SuccessLoadingListenter {
            override fun before() {
            }

            override fun success(entityBean: EntityBean<*>?) {
                mView?.showSuccess()
                val recordsBeans = FastJsonTo.StringToList(context, entityBean, MedicalRecordsBean::class.java)
                if (recordsBeans != null) {
                    mView?.getBingLiSuccess(recordsBeans)
                }else {
                    mView?.showEmpty("", 0)
                }
            }
            override fun fail(error: String) {
                // On failure the view is told so it can finish the refresh indicator and restore
                // the page.
                mView?.showError(error, "")
                mView?.getBingLiFail()
            }
        })
    }

    /**
     * A parse result of null returns without notifying the view.
     */
    override fun getFamilyMember(context: Context) {
        HttpPost.getDataDialog(context, UserApi.getMember(), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>?) {
                val memberList = FastJsonTo.StringToList(context, entityBean, MemberInfoBean::class.java) ?: return
                // The added first entry has an empty id, the same id loadData uses, so choosing it
                // requests records the same way as the first load.
                val selfMember = MemberInfoBean()
                selfMember.name = "全部"
                selfMember.id = ""
                // StringToList returned a non-null mutable list here; a null result returns early above.
                memberList.add(0, selfMember)
                mView?.getFamilyMemberSuccess(memberList)
            }

            override fun fail(error: String) {
            }
        })
    }
}
