/*
 * Fetches one article by id over HTTP and routes each stage of the request to the view. before
 * shows loading. success parses the response into an ArticleBean and either shows it or shows the
 * empty state. fail shows an error. Every callback checks getMView() first, because the view may
 * be gone by the time the request returns.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgeinfo;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class KnowledgeInfoPresenter extends BasePresenterImpl<KnowledgeInfoContract.View> implements KnowledgeInfoContract.Presenter {
    @Override
    public void getInfo(final KnowledgeInfoActivity activity, String id) {
        HttpPost.getStringData(activity, HomeApi.getArticleDetails(id), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // With no view attached, the response is dropped without being parsed.
                if (getMView() == null) {
                    return;
                }
                getMView().showSuccess();
                // The activity is passed as context for the parse; a null result goes to showEmpty
                // instead of Success.
                ArticleBean articleBeans = FastJsonTo.StringToObject(activity, entityBean, ArticleBean.class);
                if (articleBeans != null) {
                    getMView().Success(articleBeans);
                } else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String msg) {
                if (getMView() != null) {
                    getMView().showError(msg,"");
                }else {
                    // With no view attached, the failure message still reaches the user as a
                    // toast.
                    ToastUtil.toastMsg(msg);
                }
            }

            @Override
            public void before() {
                if (getMView() != null) {
                    getMView().showLoading();
                }
            }
        });
    }
}
