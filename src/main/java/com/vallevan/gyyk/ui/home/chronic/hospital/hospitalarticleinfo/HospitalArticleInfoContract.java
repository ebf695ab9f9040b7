/*
 * Pairs the article screen's one callback, Success with the loaded ArticleBean, with the presenter
 * request that looks the article up by title.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.hospitalarticleinfo;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class HospitalArticleInfoContract {
    interface View extends BaseView {
        void Success(ArticleBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getNcdHospitalArticle(HospitalArticleInfoActivity activity, String title);
    }

}
