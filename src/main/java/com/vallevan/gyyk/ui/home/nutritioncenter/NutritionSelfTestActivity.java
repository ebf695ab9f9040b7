/*
 * Shows a nutrition self-test intro: on load it fetches the test details and puts the explanation
 * text on the page. The start button opens BasicsAnswerActivity with the test's name and id and
 * closes this screen. studyHomeBean is the state shared by the load callback and the click
 * handler. It stays null until a reply with code "1" parses, and until then start does nothing.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.ui.home.chronic.assessment.basicsanswer.BasicsAnswerActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import lib.ubiznet.et.base.view.StatusBarUtil;

/**
 * 营养中心 - 营养自测
*/
public class NutritionSelfTestActivity extends BaseNoActivity implements View.OnClickListener {

    @BindView(R.id.rl_title_bar_layout)
    RelativeLayout rl_title_bar_layout;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_self_test_title)
    TextView tv_self_test_title;

    /**
     * Set only in getDataSuccess; null means no test is loaded yet, so start ignores taps.
     */
    private NutritionSelfTestBean studyHomeBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_nutrition_self_test;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, rl_title_bar_layout);
        tv_common_title.setText(getResources().getString(R.string.yyzx_nutrition_self_test));
    }

    @Override
    protected void loadData() {
        // The loading dialog shown here is dismissed in both the success and failure callbacks.
        showLoadingDialog();
        HttpGet.getStringData(this, HomeApi.getNutrientsDetails(), new SuccessLoadingListenter() {
            @Override
            public void before() {

            }
            @Override
            public void success(EntityBean entityBean) {
                // Dismissed before the code check so every reply hides it; a code other than "1"
                // is ignored without any message.
                dismissLoading();
                if (TextUtils.equals(entityBean.code, "1")) {
                    NutritionSelfTestBean classStudyHomeBean = FastJsonTo.StringToObject(NutritionSelfTestActivity.this,
                            entityBean, NutritionSelfTestBean.class);
                    if (classStudyHomeBean != null) {
                        getDataSuccess(classStudyHomeBean);
                    }else {
                        // Code "1" whose body fails to parse shows the server message.
                        getDataFail(entityBean);
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // A request failure only hides the dialog and shows no message.
                dismissLoading();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void getDataFail(EntityBean entityBean) {
        ToastUtil.toastMsg(entityBean.message);
    }

    private void getDataSuccess(NutritionSelfTestBean classStudyHomeBean) {
        studyHomeBean = classStudyHomeBean;
        // The explanation text from the reply becomes the page body.
        tv_self_test_title.setText(classStudyHomeBean.getExplains());
    }

    @OnClick({R.id.tv_common_back,R.id.tv_self_test_start})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_common_back:
                finish();
                break;
            case R.id.tv_self_test_start:
                // 自测数据尚未加载成功
                if (studyHomeBean == null) {
                    break;
                }
                // The test name goes out under the key "title" and esid under "id", then
                // readyGoThenKill opens the answer screen and finishes this one.
                Bundle bundle = new Bundle();
                bundle.putString("title",studyHomeBean.getName());
                bundle.putString("id",studyHomeBean.getEsid());
                readyGoThenKill(BasicsAnswerActivity.class,bundle);
                break;
        }
    }

}
