package com.vallevan.gyyk.newFunction.minemessage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.newFunction.bean.MineMsg;
import com.vallevan.gyyk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server has no message-centre call. The messages are its notices (the "notice" push opens
 * this centre): HomeApi.getCurrentnotice, "Ncd/getCurrentnotice" (no params), whose data is the
 * current notice ({id, title, content, createDate...}). Whether a message was read is
 * kept on the phone (preferences key "readMsgIds"), as the server keeps no read state.
 */
public class MineMessagePresenter extends BasePresenterImpl<MineMessageContract.View> implements MineMessageContract.Presenter {

    /** Message type of the notices, handed on to MsgDetailActivity as "type". */
    public static final int TYPE_NOTICE = 1;

    /**
     * Holds the read ids joined by commas, e.g. "12,15,20". It is "" before anything is read.
     */
    private static final String READ_KEY = "readMsgIds";

    @Override
    public void getMsgList(final Context context, final boolean refresh) {
        SuccessLoadingMoreListenter listener = new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                // The page may be gone by the time the reply arrives.
                if (getMView() == null) return;
                ArrayList<MineMsg> list = new ArrayList<>();
                // A reply that FastJsonTo rejects leaves the list empty. It ends in the "暂无消息"
                // state, not an error.
                if (FastJsonTo.StringToObject(context, bean)) {
                    for (JSONObject item : items(bean.getData())) {
                        list.add(toMsg(context, item));
                    }
                }
                if (list.isEmpty()) {
                    getMView().showEmpty("暂无消息", 0);
                } else {
                    getMView().getMsgListSuccess(list);
                }
            }

            @Override
            public void fail(String msg) {
                if (getMView() == null) return;
                // Only a refresh keeps the shown rows; a failed first load replaces the page with
                // the error state.
                if (refresh) {
                    getMView().getMsgListFail(msg);
                } else {
                    getMView().showError(msg, "");
                }
            }
        };
        // The first load shows the full-page loading state; a refresh keeps the rows meanwhile.
        if (refresh) {
            HttpGet.getStringRefreshMore(getMView(), context, HomeApi.getCurrentnotice(), listener);
        } else {
            HttpGet.getStringData(getMView(), context, HomeApi.getCurrentnotice(), listener);
        }
    }

    /** The notices of a reply's data: the current notice, when there is one. */
    static List<JSONObject> items(Object data) {
        // Holds at most one element. Null, an array or any non-object data gives an empty list.
        List<JSONObject> list = new ArrayList<>();
        if (data instanceof JSONObject) {
            list.add((JSONObject) data);
        }
        return list;
    }

    /** A notice as a list row: its title, time and read state. */
    static MineMsg toMsg(Context context, JSONObject item) {
        MineMsg msg = new MineMsg();
        msg.setId(item.getString("id"));
        msg.setContent(item.getString("title"));
        msg.setCreateDate(item.getString("createDate"));
        // Read state comes only from this phone, so reinstalling or changing phone shows every
        // notice as unread again.
        msg.setIsck(isRead(context, msg.getId()) ? "1" : "0");
        return msg;
    }

    public static boolean isRead(Context context, String id) {
        if (TextUtils.isEmpty(id)) return false;
        String saved = SharedPreferencesUtil.getInstance(context).getStringValue(READ_KEY, "");
        // Matches whole ids only: with "12,15" saved, "1" is not read. An empty saved value splits
        // to [""], which no id can match because empty ids were turned away above.
        return Arrays.asList(saved.split(",")).contains(id);
    }

    static void markRead(Context context, String id) {
        // Returning when the id is already stored keeps the saved string free of duplicates.
        if (TextUtils.isEmpty(id) || isRead(context, id)) return;
        String saved = SharedPreferencesUtil.getInstance(context).getStringValue(READ_KEY, "");
        // The first id is stored without a leading comma, e.g. "" then "12", then "12,15".
        SharedPreferencesUtil.getInstance(context).setStringValue(READ_KEY, TextUtils.isEmpty(saved) ? id : saved + "," + id);
    }
}
