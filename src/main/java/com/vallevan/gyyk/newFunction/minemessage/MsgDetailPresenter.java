package com.vallevan.gyyk.newFunction.minemessage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

/**
 * The messages are the server's notices (see MineMessagePresenter); there is no call for one
 * notice, so the notices ("Ncd/getCurrentnotice") are read again and the one with the id is
 * shown, then marked read.
 */
public class MsgDetailPresenter extends BasePresenterImpl<MsgDetailContract.View> implements MsgDetailContract.Presenter {

    @Override
    public void getMsgDetail(final Context context, final String id) {
        HttpGet.getStringData(getMView(), context, HomeApi.getCurrentnotice(), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                if (getMView() == null) return;
                if (FastJsonTo.StringToObject(context, bean)) {
                    for (JSONObject item : MineMessagePresenter.items(bean.getData())) {
                        // The page's id is the receiver, so a notice without an id simply does not
                        // match.
                        if (id.equals(item.getString("id"))) {
                            // The read mark is stored before the detail is shown. The list shows
                            // it as read on its next load, when toMsg checks again.
                            MineMessagePresenter.markRead(context, id);
                            getMView().getMsgDetailSuccess(item);
                            return;
                        }
                    }
                }
                // Reached both when the reply is rejected and when no notice has this id.
                getMView().showEmpty("该消息已不存在", 0);
            }

            @Override
            public void fail(String msg) {
                if (getMView() == null) return;
                // Any failure shows the full error page.
                getMView().showError(msg, "");
            }
        });
    }
}
