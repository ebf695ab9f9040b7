/*
 * Defines the calls between the question-sheet screen and its presenter: the presenter fetches a
 * sheet by id, and the view receives either the parsed sheet or the failing response.
 */
package com.vallevan.gyyk.newFunction.ask

import android.content.Context

import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class AskDetailContract {
    interface View : BaseView{
        fun getQuestionSheetSuccess(questionSheetBean: QuestionSheetBean)

        fun getQuestionSheetFail(entityBean: EntityBean<*>)
    }

    interface Presenter : BasePresenter<View>{
        fun getQuestionSheet(context: Context, id: String)
    }
}
