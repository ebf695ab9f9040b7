/*
 * Runs the screen's two network calls and turns their replies into view callbacks. getInfo uses a
 * loading listener, so the view shows loading first, then the parsed article, an empty state or an
 * error. attend posts the chosen fields through a dialog-backed request. It reports success only
 * when the reply code is the string "1" and shows a toast for any other code or failure.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo;

import com.vallevan.gyyk.api.ActApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class AllianceInfoPresenter extends BasePresenterImpl<AllianceInfoContract.View> implements AllianceInfoContract.Presenter {
    @Override
    public void getInfo(final AllianceInfoActivity activity, String id) {
        HttpPost.getStringData(activity, ActApi.getActDetails(id), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // showSuccess runs before parsing, so the content state is shown even when the
                // result turns out empty.
                getMView().showSuccess();
                // A null parse result leads to the empty state with no text.
                ArticleBean articleBean = FastJsonTo.StringToObject(activity, bean, ArticleBean.class);
                if (articleBean != null) {
                    getMView().Success(articleBean);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String msg) {
                getMView().showError(msg, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void attend(final AllianceInfoActivity activity, String id, String customField) {
        HttpPost.getDataDialog(activity, ActApi.attend(id, customField), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                // Putting the literal first avoids a NullPointerException when code is null.
                if ("1".equals(bean.code)) {
                    getMView().SuccessAttend();
                } else {
                    ToastUtil.toastMsg(bean.getMessage());
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toastMsg(msg);
            }
        });
    }
}
