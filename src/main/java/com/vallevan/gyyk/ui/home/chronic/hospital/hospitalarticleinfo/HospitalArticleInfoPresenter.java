/*
 * Fetches a hospital article by title through HttpPost and reports each stage to the view. before
 * shows loading and fail shows the error message. success marks the view successful, then parses
 * the reply into an ArticleBean.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.hospitalarticleinfo;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class HospitalArticleInfoPresenter extends BasePresenterImpl<HospitalArticleInfoContract.View> implements HospitalArticleInfoContract.Presenter {
    @Override
    public void getNcdHospitalArticle(HospitalArticleInfoActivity activity, String title) {
        HttpPost.getStringData(activity,NcdApi.getNcdHospitalArticle(title), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // showSuccess runs before parsing, so a reply that parses to null goes from the
                // success state on to showEmpty.
                getMView().showSuccess();
                // The activity serves both as the request context and as the context for parsing.
                ArticleBean articleBean = FastJsonTo.StringToObject(activity,bean,ArticleBean.class);
                if (articleBean!=null){
                    getMView().Success(articleBean);
                }else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String echMsg) {
                getMView().showError(echMsg,"");

            }

            @Override
            public void before() {
                getMView().showLoading();

            }
        });
    }
}
