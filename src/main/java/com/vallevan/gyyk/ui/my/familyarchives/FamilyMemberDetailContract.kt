/*
 * Declares the interfaces between the member detail screen and its presenter. The presenter loads
 * or deletes a member by id, and the view gets a success or error callback for each of the two
 * calls.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.content.Context

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class FamilyMemberDetailContract {
    interface Presenter: BasePresenter<View> {
        fun getFamilyMemberDetail(context: Context,id:String)
        fun deleteFamilyMember(context: Context,id:String)
    }
    interface View: BaseView {
        fun deleteFamilyMemberSuccess(memberInfoBeanList:String)
        fun deleteFamilyMemberFail(error:String)

        fun getFamilyMemberDetailSuccess(memberInfoBeanList: FamilyMemberDetailBean)
        fun getFamilyMemberDetailFail(error: String)
    }
}
