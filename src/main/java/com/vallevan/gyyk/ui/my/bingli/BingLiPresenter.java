/*
 * Fetches the detail of one patient disease record and hands it to the bound view. getBingLiDetail
 * sends the request built by UserApi.getBingLiDetail through HttpGet.getDataDialog. The listener
 * routes the reply: server code "1" is parsed into a list of BingLiDetailBean and passed to
 * getBingLiDetailSuccess, while any other code or a transport failure ends in getBingLiDetailFail
 * with a message.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.content.Context;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class BingLiPresenter extends BasePresenterImpl<BingLiContract.View> implements BingLiContract.Presenter {

    @Override
    public void getBingLiDetail(final Context context, String PatientDiseaseId) {
        HttpGet.getDataDialog(context, UserApi.getBingLiDetail(PatientDiseaseId), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                // The comparison starts from the literal, so a null code takes the failure branch
                // instead of throwing.
                if ("1".equals(bean.code)) {
                    List <BingLiDetailBean> datas = FastJsonTo.StringToList(context, bean, BingLiDetailBean.class);
                    getMView().getBingLiDetailSuccess(datas);
                } else {
                    getMView().getBingLiDetailFail(bean.message);
                }
            }

            @Override
            public void fail(String msg) {
                getMView().getBingLiDetailFail(msg);
            }
        });
    }
}
