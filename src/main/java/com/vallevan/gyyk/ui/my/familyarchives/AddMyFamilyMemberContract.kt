/*
 * Declares the interfaces linking the add-member screen and its presenter. The presenter takes all
 * form values as strings, and the view receives either the created ArchivesBean or an error
 * message.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.content.Context

import com.vallevan.gyyk.entity.ArchivesBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class AddMyFamilyMemberContract {
    interface Presenter: BasePresenter<View> {
        fun addFamilyMember(context: Context,name:String,
                            sexType:String,identity:String,age:String,
                            phoneNumber:String)
    }
    interface View: BaseView {
        fun addFamilyMemberSuccess(archivesBean: ArchivesBean)
        fun addFamilyMemberFail(error:String)
    }
}
