/*
 * Presenter for the channel list screen: getData fetches and parses a HealthMyChannelBean, and
 * editChannel posts an ids string and checks the reply code. Both calls use a loading listener, so
 * the view gets showLoading before the request and showSuccess on any reply. After that comes
 * onSuccess, editChannelSuccess or onFail, while transport failures go to showError.
 */
package com.vallevan.gyyk.ui.jkxy;

import android.content.Context;
import android.text.TextUtils;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class HealthItemListPresenter extends BasePresenterImpl<HealthItemListContract.View> implements HealthItemListContract.Presenter {

    @Override
    public void getData(final Context activity) {
        HttpGet.getStringData(activity, NcdApi.getMyChannelList(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                HealthMyChannelBean healthMyChannelBean = FastJsonTo.StringToObject(activity, bean, HealthMyChannelBean.class);
                if (healthMyChannelBean != null) {
                    getMView().onSuccess(healthMyChannelBean);
                } else {
                    // onFail receives the whole reply bean rather than a message string.
                    getMView().onFail(bean);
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

    @Override
    public void editChannel(Context activity, String ids) {
        HttpPost.getStringData(activity, NcdApi.editChannel(ids), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                // Only a reply code of exactly "1" counts as success. TextUtils.equals returns
                // false when code is null, so a reply with code "0" or with no code goes to
                // onFail.
                if (TextUtils.equals("1", bean.code)) {
                    getMView().editChannelSuccess(bean);
                } else {
                    getMView().onFail(bean);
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
