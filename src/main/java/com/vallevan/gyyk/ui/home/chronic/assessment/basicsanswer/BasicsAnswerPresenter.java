/*
 * Loads the question list for one assessment and submits its answers, turning each HTTP reply into
 * a call on the attached view. getProblemList uses a GET with a loading listener, so the view
 * shows loading, then success followed by the list or the empty state, or shows an error.
 * submitEstimate posts through a dialog request and passes the parsed result to SuccessSubmit, or
 * calls ErrorSubmit when parsing yields null.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer;

import com.vallevan.gyyk.api.EstimateApi;
import com.vallevan.gyyk.entity.AnswerBean;
import com.vallevan.gyyk.entity.ResultBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

public class BasicsAnswerPresenter
        extends BasePresenterImpl<BasicsAnswerContract.View>
        implements BasicsAnswerContract.Presenter {

    @Override
    public void getProblemList(final BasicsAnswerActivity activity, String id) {
        HttpGet.getStringData(activity, EstimateApi.getProblemList(id), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // showSuccess runs before parsing, so the loading state ends even when the reply
                // holds no items.
                getMView().showSuccess();
                List<AnswerBean> list = FastJsonTo.StringToList(activity, bean, AnswerBean.class);
                // A null list and a list of size 0 both lead to showEmpty, so only a list with at
                // least one item reaches Success.
                if (list != null && list.size() > 0) {
                    getMView().Success(list);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String error) {
                getMView().showError(error, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void submitEstimate(final BasicsAnswerActivity activity, String json, String id) {
        HttpPost.getDataDialog(activity, EstimateApi.submitEstimate(id, json), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                ResultBean resultBean = FastJsonTo.StringToObject(activity, bean, ResultBean.class);
                if(resultBean != null){
                     getMView().SuccessSubmit(resultBean);
                }else{
                    getMView().ErrorSubmit();
                }
            }

            @Override
            public void fail(String error) {
                // A failed request only shows a toast and calls no view method, so ErrorSubmit is
                // used only when a reply parses to null.
                ToastUtil.toastMsg(error);
            }
        });
    }
}
