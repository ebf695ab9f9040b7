/*
 * Fetches archive data for an enterprise and drives the view's loading, content, empty and error
 * states from the request callbacks. getArchives hands the request to HttpPost with a listener. On
 * success the listener converts the payload into an ArchivesBean and passes it to the view, or
 * shows the empty state when conversion yields null.
 */
package com.vallevan.gyyk.ui.my.myfiles;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.ArchivesBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class MyFilesPresenter extends BasePresenterImpl<MyFilesContract.View> implements MyFilesContract.Presenter {
    @Override
    public void getArchives(MyFilesActivity activity, String enterpriseId) {
        HttpPost.getStringData(activity, UserApi.getArchives(enterpriseId), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                // showSuccess runs before parsing, so the view leaves its loading state even when
                // the result then turns out empty.
                getMView().showSuccess();
                ArchivesBean archivesBean = FastJsonTo.StringToObject(activity, data, ArchivesBean.class);
                if (archivesBean != null) {
                    getMView().Success(archivesBean);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String data) {
                getMView().showError(data, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}
