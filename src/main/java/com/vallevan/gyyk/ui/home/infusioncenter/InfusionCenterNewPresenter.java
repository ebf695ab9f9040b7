/*
 * Loads infusion center content with one GET request and hands the parsed
 * InfusionCenterContentBean list to the view.
 */
package com.vallevan.gyyk.ui.home.infusioncenter;

import android.content.Context;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class InfusionCenterNewPresenter extends BasePresenterImpl<InfusionCenterNewContract.View> implements InfusionCenterNewContract.Presenter {
    @Override
    public void getData(Context context) {
        HttpGet.getStringRefreshMore(getMView(), context, HomeApi.getInfusionContent(), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                List<InfusionCenterContentBean> list = FastJsonTo.StringToList(context, bean, InfusionCenterContentBean.class);
                // Any non-null list counts as success, including an empty one. getDataFail is
                // reached only when parsing returns null, so its argument is always null.
                if (list != null) {
                    getMView().getDataSuccess(list);
                } else {
                    getMView().getDataFail(list);
                }
            }

            @Override
            public void fail(String msg) {
                // Network failures go to the base error state with empty text, not to getDataFail.
                getMView().showError("", "");
            }
        });
    }
}
