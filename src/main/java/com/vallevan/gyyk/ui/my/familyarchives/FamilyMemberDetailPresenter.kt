/*
 * Sends requests for one family member, chosen by id: deleteFamilyMember posts a delete and
 * getFamilyMemberDetail gets the member's details. Both use dialog-showing HTTP helpers and report
 * back only through SuccessListenter callbacks. Each callback forwards its outcome to the attached
 * view through mView, and nothing is delivered if no view is attached.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.content.Context

import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpGet
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class FamilyMemberDetailPresenter : BasePresenterImpl<FamilyMemberDetailContract.View>(), FamilyMemberDetailContract.Presenter {
    override fun deleteFamilyMember(context: Context, id: String) {
        // The delete goes through a POST built by UserApi.ubBindMember, and its outcome reaches
        // the view only through the listener below.
        HttpPost.getDataDialog(context, UserApi.ubBindMember(id), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                // Only code "1" counts as success; any other code passes the server's message to
                // the fail callback.
                if (entityBean.code == "1") {
                    mView?.deleteFamilyMemberSuccess(entityBean.message)
                } else {
                    mView?.deleteFamilyMemberFail(entityBean.message)
                }
            }

            override fun fail(error: String) {
                mView?.deleteFamilyMemberFail(error)
            }

        })
    }

    override fun getFamilyMemberDetail(context: Context, id: String) {
        HttpGet.getDataDialog(context, UserApi.getArchivesDetail(id), object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>) {
                if (entityBean.code == "1") {
                    // The response payload is parsed into a FamilyMemberDetailBean before it is
                    // handed to the view.
                    val itemDetailBean = FastJsonTo.StringToObject(context, entityBean, FamilyMemberDetailBean::class.java)
                    mView?.getFamilyMemberDetailSuccess(itemDetailBean)
                } else {
                    mView?.getFamilyMemberDetailFail(entityBean.message)
                }
            }

            override fun fail(error: String) {
                mView?.deleteFamilyMemberFail(error)
            }

        })
    }

}
