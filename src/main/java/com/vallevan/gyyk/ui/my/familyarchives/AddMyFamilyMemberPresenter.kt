/*
 * Sends a new family member to the server and reports the outcome to the attached view. The
 * request built by UserApi.bindMemberArchives goes through HttpPost.getDataDialog. A success
 * response is converted to ArchivesBean by FastJsonTo, and a failure passes its error text
 * straight to the view.
 */
package com.vallevan.gyyk.ui.my.familyarchives

import android.content.Context

import com.vallevan.gyyk.api.UserApi
import com.vallevan.gyyk.entity.ArchivesBean
import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.http.FastJsonTo
import com.vallevan.gyyk.http.HttpPost
import com.vallevan.gyyk.http.SuccessListenter
import com.vallevan.gyyk.mvp.BasePresenterImpl

class AddMyFamilyMemberPresenter:BasePresenterImpl<AddMyFamilyMemberContract.View>()
    , AddMyFamilyMemberContract.Presenter   {
    override fun addFamilyMember(context: Context, name: String, sexType: String, identity: String, age: String, phoneNumber: String) {
        val post = UserApi.bindMemberArchives(name, sexType, identity, age, phoneNumber)
        HttpPost.getDataDialog(context,post,object : SuccessListenter {
            override fun success(entityBean: EntityBean<*>?) {
                val archivesBean = FastJsonTo.StringToObject(context, entityBean, ArchivesBean::class.java)
                // If the conversion gives null, neither view callback runs, so the add screen
                // stays open with no message.
                if(archivesBean!=null){
                    mView?.addFamilyMemberSuccess(archivesBean)
                }
            }

            override fun fail(error: String) {
                mView?.addFamilyMemberFail(error)
            }

        })
    }
}
