/*
 * Declares the presenter and view contracts for the online doctor list: the presenter loads one
 * page filtered by a keyword, and the view receives the parsed PrescribeOnlineDocList results or
 * an error code.
 */
package com.vallevan.gyyk.ui.home.onlinedoclist;

import android.content.Context;

import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class OnlineDoctorListContract {

    interface Presenter extends BasePresenter<View> {
        void getList(Context activity, int page, String keyword);
    }

    public interface View extends BaseView {

        void Success(List<PrescribeOnlineDocList> list);

        void Error(String errorNum);
    }
}
