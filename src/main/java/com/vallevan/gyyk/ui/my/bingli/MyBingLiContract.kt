/*
 * Declares the contract between screen and presenter: the presenter offers record and
 * family-member loads, and the view gets a success and a failure callback for each. Page and limit
 * travel as strings.
 */
package com.vallevan.gyyk.ui.my.bingli

import android.content.Context

import com.vallevan.gyyk.entity.MemberInfoBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class MyBingLiContract {
    interface Presenter : BasePresenter<View> {
        fun getBingLi(context: Context, id: String, page: String, limit: String)
        fun getFamilyMember(context: Context)
    }

    interface View : BaseView {
        fun getBingLiSuccess(medicalRecordsList: List<MedicalRecordsBean>)
        fun getBingLiFail()
        fun getFamilyMemberSuccess(memberInfoBeanList: List<MemberInfoBean>)
        fun getFamilyMemberFail()
    }
}
