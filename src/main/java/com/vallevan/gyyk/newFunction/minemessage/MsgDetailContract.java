package com.vallevan.gyyk.newFunction.minemessage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

/**
 * 消息详情
 */
public class MsgDetailContract {
    interface View extends BaseView {
        /**
         * The message as the server sends it (title, content as HTML, createDate...).
         */
        void getMsgDetailSuccess(JSONObject msg);
    }

    /**
     * id must be non-null because the presenter calls id.equals on it.
     */
    interface Presenter extends BasePresenter<View> {
        void getMsgDetail(Context context, String id);
    }
}
