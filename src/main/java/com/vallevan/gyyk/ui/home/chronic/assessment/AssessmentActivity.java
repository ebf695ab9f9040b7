/*
 * Shows a hospital's assessment landing page and routes the user to offline or online assessment.
 * loadData asks AssessmentPresenter for hospital data, and the presenter calls back into Success
 * to fill the name, the HTML content and the header icon. initViewsAndEvents wires both buttons to
 * onClick, prepares the web view and scales the header image to the screen width.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.HospitalBean;
import com.vallevan.gyyk.imageloader.ILFactory;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment.BasicsAssessmentActivity;
import com.vallevan.gyyk.ui.home.chronic.assessment.offlineevaluation.OfflineEvaluationActivity;
import com.vallevan.gyyk.utils.WebViewUtil;
import com.vallevan.gyyk.view.MyWebView;

import lib.ubiznet.et.base.imageview.RoundedImageView;
import lib.ubiznet.et.base.utils.ScreenUtils;

public class AssessmentActivity extends MVPBaseActivity<AssessmentContract.View, AssessmentPresenter> implements AssessmentContract.View, View.OnClickListener {

    @BindView(R.id.iv_assessment_img)
    RoundedImageView ivAssessmentImg;

    @BindView(R.id.tv_assessment_name)
    TextView tvAssessmentName;


    @BindView(R.id.tv_assessment_offline)
    TextView tvAssessmentOffline;

    @BindView(R.id.tv_assessment_online)
    TextView tvAssessmentOnline;

    @BindView(R.id.wb_assessment_content)
    MyWebView wbAssessmentContent;

    private String title;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The title is kept for initViewsAndEvents, which hands it to setWhiteBg.
        title = extras.getString("title");

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(title);
        tvAssessmentOffline.setOnClickListener(this);
        tvAssessmentOnline.setOnClickListener(this);
        WebViewUtil.initWebView(wbAssessmentContent,this);

        //动态设置图片view高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAssessmentImg.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Integer division runs before the multiplication, so the height is a whole multiple of
        // 32. For example, a 1080 px screen with a 60 px margin gives (1080 - 60) / 100 = 10, and
        // 10 * 32 = 320 px.
        int ivH = (screenWidth - ScreenUtils.dip2px(this, 20.0F)) / 100 * 32;
        params.height = ivH;
        ivAssessmentImg.setLayoutParams(params);
    }

    @Override
    protected void loadData() {

        // An empty hospital id is passed; the response comes back through Success.
        getMPresenter().getHospital(this,"");

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_assessment;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    public void onClick(View v) {

        // The clicked view is matched by reference against the two bound buttons, not by id.
        if (v == tvAssessmentOffline) {
            //线下评估
            readyGo(OfflineEvaluationActivity.class);

        } else if (v == tvAssessmentOnline) {
            //在线评估
            readyGo(BasicsAssessmentActivity.class);
        }

    }

    /**
     * The presenter only calls this with a non-null bean.
     */
    @Override
    public void Success(HospitalBean result) {

        if (!TextUtils.isEmpty(result.getName())){
            tvAssessmentName.setText(result.getName());
        } else {
            // The name is set to blank when empty, so no text from the layout stays on screen.
            tvAssessmentName.setText("");
        }


        if (!TextUtils.isEmpty(result.getContent())) {
            wbAssessmentContent.setVisibility(View.VISIBLE);
            // The content is wrapped by getHtmlData and loaded with an empty base URL as UTF-8
            // HTML.
            wbAssessmentContent.loadDataWithBaseURL("", WebViewUtil.getHtmlData(result.getContent()), "text/html", "utf-8", "");
        } else {
            // GONE rather than INVISIBLE, so an empty description takes no space.
            wbAssessmentContent.setVisibility(View.GONE);

        }
        String icon = result.getIcon();

        // The icon URL is loaded into the header image whose height was set in initViewsAndEvents.
        ILFactory.getLoader().loadNet(ivAssessmentImg,icon,null);



    }
}
