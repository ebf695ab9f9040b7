/*
 * Declares the MVP pair for the hospital introduction screen, which loads two things separately:
 * an article selected by aid and a GYMYHospitalImg record. Each has its own success and failure
 * callbacks, and both use BaseView's loading, empty and error states.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.entity.GYMYHospitalImg;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class HospitalIntroductionContract {
    public interface View extends BaseView{
        /**
         * 获取文章成功
         */
        void  getDataSuccess(ArticleBean article);

        /**
         * 获取文章失败
         * @param article
         */
        void getDataFail(ArticleBean article);

        /**
         * 获取图片成功
         */
        void getGymyImgSuccess(GYMYHospitalImg gymyImgSuccess);

        /**
         * 获取失败
         * @param gymyImgSuccess
         */
        void getGymyImgFail(GYMYHospitalImg gymyImgSuccess);

        /**
         * Redeclared from BaseView; either request calls it when its response parses to null.
         */
        @Override
        void showEmpty(String message, int type);

    }

    interface Presenter extends BasePresenter<View> {

        void getData(Context context, String aid);

        void getGymyImg(Context context);
    }
}
