/*
 * Pairs the family member list view with its presenter: the presenter fetches members using a
 * Context, and the view then receives either the member list or an error message.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.content.Context

import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class MyFamilyMemberContract {
    interface View : BaseView{
        fun getFamilyMemberSuccess(memberInfoBeanList: ArrayList<MemberInfoBean>)

        fun getFamilyMemberFail(error: String)
    }

    interface Presenter :BasePresenter<View>{
       fun getFamilyMember(context: Context)
    }
}
