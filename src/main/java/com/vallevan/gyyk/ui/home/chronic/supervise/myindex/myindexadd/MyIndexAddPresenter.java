/*
 * Runs the indicator screen's two network calls and maps their results onto the view.
 * getDiseaseIndex drives the loading, success, empty and error states and passes the parsed
 * DiseaseBean list on. addMyDiseaseIndex posts the JSON string through a dialog request and
 * confirms only when the code is "1".
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexadd;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

public class MyIndexAddPresenter extends BasePresenterImpl<MyIndexAddContract.View> implements MyIndexAddContract.Presenter {

    @Override
    public void getDiseaseIndex(final MyIndexAddActivity activity, String id) {
        HttpPost.getStringData(activity, NcdApi.getDiseaseIndex(id), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                getMView().showSuccess();
                List<DiseaseBean> list= FastJsonTo.StringToList(activity,entityBean,DiseaseBean.class);
                // A null or empty parsed list shows the empty state, so SuccessIndex only ever
                // receives at least one indicator.
                if (list != null && list.size() > 0) {
                    getMView().SuccessIndex(list);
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
    public void addMyDiseaseIndex(final MyIndexAddActivity activity, String dataList) {
        HttpPost.getDataDialog(activity, NcdApi.addMyDiseaseIndex(dataList), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // Any other code goes to FastJsonTo.loginOut and the view gets no callback, so the
                // screen stays open.
                if(entityBean.code.equals("1")){
                    getMView().SuccessAdd();
                }else {
                    FastJsonTo.loginOut(entityBean,activity);
                }
            }

            @Override
            public void fail(String msg) {
                // A failure only shows the message in a toast, so the typed values stay in the
                // adapter and the user can save again.
                ToastUtil.toastMsg(msg);
            }
        });
    }
}
