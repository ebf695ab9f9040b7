/*
 * Loads the account groups from HomeApi.getAccountHome with a POST request. It shows loading in
 * the before callback, then the success, empty or error state, and hands a non-empty parsed list
 * of AccountBean to the view.
 */
package com.vallevan.gyyk.ui.home.rapidinterrogation;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.AccountBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class RapidInterrogationPresenter extends BasePresenterImpl<RapidInterrogationContract.View>
        implements RapidInterrogationContract.Presenter {

    @Override
    public void getList(RapidInterrogationActivity activity) {
        HttpPost.getStringData(activity, HomeApi.getAccountHome(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                List<AccountBean> data = FastJsonTo.StringToList(activity, bean, AccountBean.class);
                // Unlike the other list presenters, an empty list also shows the empty state, so
                // Success always receives at least one group.
                if (data != null && data.size() > 0) {
                    getMView().Success(data);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String errorNum) {
                getMView().showError(errorNum, "");
            }

            @Override
            public void before() {
                // The loading state shown here is replaced by showSuccess, showEmpty or showError
                // in the later callbacks.
                getMView().showLoading();
            }
        });
    }
}
