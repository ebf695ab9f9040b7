/*
 * Presenter that posts the article-category request and hands the parsed TitleBean list to the
 * view. It takes the fragment rather than a Context and uses the fragment's hosting activity both
 * for the request and for parsing.
 */
package com.vallevan.gyyk.ui.knowledge.knowledge;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class KnowledgePresenter extends BasePresenterImpl<KnowledgeContract.View> implements KnowledgeContract.Presenter {
    @Override
    public void getCategory(final KnowledgeFragment activity) {
        HttpPost.getStringData(activity.getActivity(), HomeApi.getArticleCategory(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // showSuccess runs before parsing, so a reply that parses to null still ends the
                // loading state and then shows the empty state with a blank message and 0.
                getMView().showSuccess();
                List<TitleBean> dataList = FastJsonTo.StringToList(activity.getActivity(), bean, TitleBean.class);
                if (dataList != null) {
                    getMView().getSuccess(dataList);
                } else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String errorMessage) {
                getMView().showError(errorMessage,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}
