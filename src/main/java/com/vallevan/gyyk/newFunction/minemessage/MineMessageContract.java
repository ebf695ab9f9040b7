package com.vallevan.gyyk.newFunction.minemessage;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.newFunction.bean.MineMsg;

import java.util.ArrayList;

/**
 * 我的消息 (newFunction.MineMessageActivity)
 */
public class MineMessageContract {
    /**
     * The base view's showEmpty and showError cover the empty reply and a failed first load. These
     * two methods cover only the remaining cases.
     */
    public interface View extends BaseView {
        /**
         * Never empty: an empty list goes to the base view's empty state.
         */
        void getMsgListSuccess(ArrayList<MineMsg> list);

        /**
         * A pull-to-refresh that failed; the rows shown stay.
         */
        void getMsgListFail(String msg);
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * refresh: from pull-to-refresh (no full-page loading state).
         */
        void getMsgList(Context context, boolean refresh);
    }
}
