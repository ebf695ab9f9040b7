/*
 * Declares the presenter/view pair for the nutritionist list and nutrition activity sign-up. The
 * presenter fetches nutritionists and activity details and posts a sign-up, each given a Context.
 * The view receives the list, the details, sign-up success, or a failure with the raw EntityBean
 * or a message.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import android.content.Context;

import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class ScreeningResultsContract {

    /**
     * Package-private, so only code in this package can implement or use the presenter side.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         *  获取营养师列表
         *
         * @param activity
         */
        void getData(Context activity);

        /**
         *  获取营养活动
         *
         * @param activity
         */
        void getNutrientsActDetails(Context activity);

        /**
         *  报名预约活动
         *
         * @param activity
         * @param actid
         * @param editJson
         */
        void attend(Context activity, String actid, String editJson);
    }

    /**
     * Callbacks the presenter invokes once a request returns.
     */
    public interface View extends BaseView {


        /**
         *  获取数据失败
         *
         * @param entityBean
         */
        void getDataFail(EntityBean entityBean);

        /**
         *  获取营养师列表
         *
         * @param StateEntities
         */
        void getDataSuccess(List<PrescribeOnlineDocList> StateEntities);


        /**
         *  获取营养活动
         *
         * @param archivesBean
         */
        void getNutrientsActDetailsSuccess(NutrientsActDetailsBean archivesBean);

        /**
         *  报名
         *
         */
        void attendSuccess();

        /**
         * 错误信息
         *
         * @param message
         */
        void Error(String message);

    }

}
