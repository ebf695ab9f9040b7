/*
 * Declares a presenter with one getData(Context) call and a view whose success and failure
 * callbacks take no arguments.
 */
package com.vallevan.gyyk.ui.knowledge.knowledge;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class KnowledgeNewContract {
    interface Presenter extends BasePresenter<View> {
        void getData(Context activity);
    }

    public interface View extends BaseView {
        void getDataSuccess();

        void getDataFail();
    }
}
