/*
 * Defines the contract between the doctor comment screen and its presenter. The presenter's
 * sendCommit takes every field as a string, and the view receives either a success message or a
 * failure message.
 */
package com.vallevan.gyyk.ui.other.commit

import android.content.Context

import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class CommitDoctorContract {
    interface View : BaseView {
        fun sendCommitFail(message: String)
        fun sendCommitSuccess(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun sendCommit(
            activity : Context,
            doctorId: String,
            satisficing: String,
            score: String,
            content: String,
            sheetId: String,
            orderId: String
        )
    }
}
