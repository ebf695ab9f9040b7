/*
 * Pairs a presenter that fetches photo categories with a Context and a view that receives either
 * the parsed list or the failed response.
 */
package com.vallevan.gyyk.newFunction.ask

import android.content.Context

import com.vallevan.gyyk.http.EntityBean
import com.vallevan.gyyk.mvp.BasePresenter
import com.vallevan.gyyk.mvp.BaseView

class BingLiPhotoTypeContract {

    interface Presenter : BasePresenter<View> {

        fun getPhotoType(context: Context)
    }

    interface View : BaseView {

        fun getPhotoTypeSuccess(photoTypeList: List<PhotoBingLiTypeBean>)

        fun getPhotoTypeFail(entityBean: EntityBean<*>)
    }
}
