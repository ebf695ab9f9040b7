package com.vallevan.gyyk.newFunction;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.newFunction.bean.Physical;
import com.vallevan.gyyk.ui.home.tjzx.PhysicalBean;

import java.util.List;

/**
 * The server has no detail call for a package: the package list (HomeApi.getPhysical,
 * "physical/getPhysical", no params) is read and the item whose checkid is the asked one
 * is shown.
 */
public class PhysicalDetailPresenter extends BasePresenterImpl<PhysicalDetailContract.View> implements PhysicalDetailContract.Presenter {

    @Override
    public void getPhysicalDetail(final Context context, final String id) {
        // The view is passed so the request drives its loading and content states.
        HttpGet.getStringData(getMView(), context, HomeApi.getPhysical(), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                List<JSONObject> list = FastJsonTo.StringToList(context, bean, JSONObject.class);
                // A null list means FastJsonTo could not read the reply, which is shown as an
                // error with no message.
                if (list == null) {
                    getMView().showError("", "");
                    return;
                }
                for (JSONObject item : list) {
                    // id is on the left, so an item without a checkid is skipped instead of
                    // throwing.
                    if (id.equals(item.getString("checkid"))) {
                        // The same item is read into both bean types, so fields of either class
                        // are filled from one JSON object.
                        getMView().getPhysicalSuccess(item.toJavaObject(Physical.class), item.toJavaObject(PhysicalBean.class));
                        return;
                    }
                }
                // Also reached when the list is empty.
                getMView().showEmpty("未找到该体检套餐", 0);
            }

            @Override
            public void fail(String msg) {
                getMView().showError(msg, "");
            }
        });
    }
}
