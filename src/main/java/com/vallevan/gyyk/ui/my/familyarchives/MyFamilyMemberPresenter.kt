/*
 * Fetches the member archives through a POST request and hands the attached view either the parsed
 * MemberInfoBean list or the error string.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.content.Context

import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class MyFamilyMemberPresenter : BasePresenterImpl<MyFamilyMemberContract.View>(), MyFamilyMemberContract.Presenter {

    override fun getFamilyMember(context: Context) {
        HttpPost.getDataDialog(context, UserApi.getMemberArchives(),object :SuccessListenter{
            override fun success(entityBean: EntityBean<*>?) {
                // No response code is checked here; every success response is parsed as a
                // MemberInfoBean list and passed straight to the view.
                val memberInfoBeanList = FastJsonTo.StringToList(context, entityBean, MemberInfoBean::class.java)
                mView?.getFamilyMemberSuccess(memberInfoBeanList as ArrayList<MemberInfoBean>)
            }

            override fun fail(error: String) {
                mView?.getFamilyMemberFail(error)
            }

        })
    }

}
