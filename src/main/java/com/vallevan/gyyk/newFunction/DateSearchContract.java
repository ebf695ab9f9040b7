package com.vallevan.gyyk.newFunction;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.newFunction.bean.DateSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 按日期查找可预约医生
 */
public class DateSearchContract {
    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface View extends BaseView {
        /**
         * The doctors bookable on any of the dates, one group per department; never empty (an
         * empty result goes to the base view's empty state).
         */
        void getDateDoctorSuccess(ArrayList<DateSearch> list);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * dates as DateDialog saves them ("yyyy-M-d"); one request per date.
         */
        void getDateDoctor(Context context, List<String> dates);
    }
}
