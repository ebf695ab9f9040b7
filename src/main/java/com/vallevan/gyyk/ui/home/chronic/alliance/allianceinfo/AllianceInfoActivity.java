/*
 * Shows one alliance activity article. loadData asks the presenter for details by the id from the
 * launch extras, and Success fills the title, source, view count, time, address and HTML body,
 * then sets the enroll button's label, colours and clickability from the attend flag and the start
 * and end times. The article's edits JSON array becomes a list of EditsBean that the enroll dialog
 * shows. The dialog's callback sends the filled fields back through the presenter. The back key
 * closes a custom web view first, then steps back in web history, and only then finishes.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.dialog.EnrollDialogWindow;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.entity.EditsBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.DateUtil;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.utils.WebViewUtil;
import com.vallevan.gyyk.view.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟消息
 */

public class AllianceInfoActivity extends MVPBaseActivity<AllianceInfoContract.View, AllianceInfoPresenter> implements AllianceInfoContract.View, View.OnClickListener, EnrollDialogWindow.onItemClickListener {

    @BindView(R.id.tv_alliance_info_title)
    TextView tvAllianceInfoTitle;
    @BindView(R.id.tv_alliance_info_resources)
    TextView tvAllianceInfoResources;
    @BindView(R.id.tv_alliance_info_click)
    TextView tvAllianceInfoClick;
    @BindView(R.id.web_alliance_info_content)
    MyWebView webView;
    @BindView(R.id.tv_alliance_info_enroll)
    TextView tvAllianceInfoEnroll;//报名
    @BindView(R.id.tv_alliance_info_time)
    TextView tvAllianceInfoTime;
    @BindView(R.id.tv_alliance_info_address)
    TextView tvAllianceInfoAddress;
    @BindView(R.id.v_alliance_info_line)
    View vAllianceInfoLine;
    private EnrollDialogWindow enrollDialogWindow;//报名
    /**
     * Article id read from the launch extras; the same id is sent with both the detail request and
     * the attend request.
     */
    private String id;
    /**
     * The article most recently passed to Success, and null until then; its attends list is what
     * the enroll dialog shows.
     */
    private ArticleBean articleBean;

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_alliance_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is dereferenced directly, so it must not be null here.
        id = extras.getString("id");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.info));
        WebViewUtil.initWebView(webView, this);
        tvAllianceInfoEnroll.setOnClickListener(this);
        // One dialog is created here and reused for every tap, and this activity receives its item
        // callback.
        enrollDialogWindow = new EnrollDialogWindow(this);
        enrollDialogWindow.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View view) {
        // Only the enroll button is registered with this listener. The dialog gets the attends
        // list that Success built from the edits JSON.
        if (view == tvAllianceInfoEnroll) {
            enrollDialogWindow.setDate(articleBean.getAttends());
            enrollDialogWindow.showAsDropDown();
        }

    }

    @Override
    protected void loadData() {
        // The presenter's before callback shows loading, and its success callback leads to Success
        // below.
        getMPresenter().getInfo(this, id);

    }

    /**
     * Called by the presenter only when the reply parses to a non-null article.
     */
    @Override
    public void Success(ArticleBean articleBean) {
        this.articleBean = articleBean;
        // The enrolled flag wins over the time checks: the button then reads enrolled, turns grey
        // and ignores clicks whatever the dates are.
        if (this.articleBean.isAttend()) {
            tvAllianceInfoEnroll.setText(getString(R.string.enrolment));
            tvAllianceInfoEnroll.setTextColor(getResources().getColor(R.color.main_color));
            tvAllianceInfoEnroll.setBackgroundResource(R.drawable.bg_circle30_f7f7f7);
            tvAllianceInfoEnroll.setClickable(false);

        } else {
            // Start and end are compared with DateUtil.currentTime. With start 200 and now 100 the
            // button reads not started. With start 100, end 300 and now 200 it becomes a clickable
            // enroll button. With end 150 and now 200 it reads ended.
            if (this.articleBean.getTimeStart() > DateUtil.currentTime()) {//没开始
                tvAllianceInfoEnroll.setText(getString(R.string.not_started));
                tvAllianceInfoEnroll.setTextColor(getResources().getColor(R.color.main_color));
                tvAllianceInfoEnroll.setBackgroundResource(R.drawable.bg_circle30_f7f7f7);
                tvAllianceInfoEnroll.setClickable(false);

            } else if (articleBean.getTimeStart() < DateUtil.currentTime() && articleBean.getTimeEnd() > DateUtil.currentTime()) {//在报名时间段
                tvAllianceInfoEnroll.setText(getString(R.string.enroll));
                tvAllianceInfoEnroll.setTextColor(getResources().getColor(R.color.white));
                tvAllianceInfoEnroll.setBackgroundResource(R.drawable.bg_circle30_main);
                tvAllianceInfoEnroll.setClickable(true);

            } else if (articleBean.getTimeEnd() < DateUtil.currentTime()) {//报名结束
                tvAllianceInfoEnroll.setText(getString(R.string.has_ended));
                tvAllianceInfoEnroll.setTextColor(getResources().getColor(R.color.main_color));
                tvAllianceInfoEnroll.setBackgroundResource(R.drawable.bg_circle30_f7f7f7);
                tvAllianceInfoEnroll.setClickable(false);
            }
        }

        // Null or empty fields clear the text rather than leave an older value; time and address
        // get a localized prefix.
        if (!TextUtils.isEmpty(this.articleBean.getActTime())) {
            tvAllianceInfoTime.setText(getString(R.string.time_) + this.articleBean.getActTime());
        } else {
            tvAllianceInfoTime.setText("");
        }
        if (!TextUtils.isEmpty(this.articleBean.getAddress())) {
            tvAllianceInfoAddress.setText(getString(R.string.address_) + this.articleBean.getAddress());
        } else {
            tvAllianceInfoAddress.setText("");
        }
        // The body is wrapped by WebViewUtil.getHtmlData and loaded as UTF-8 HTML with no base
        // URL.
        webView.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(this.articleBean.getContent()), "text/html", "utf-8", null);
        if (!TextUtils.isEmpty(this.articleBean.getTitle())) {
            tvAllianceInfoTitle.setText(this.articleBean.getTitle());
        } else {
            tvAllianceInfoTitle.setText("");
        }
        // The view count comes before the suffix string, so a count of 12 shows as 12 followed by
        // the people-have-seen text.
        tvAllianceInfoClick.setText(this.articleBean.getClick() + getString(R.string.people_have_seen));
        // The divider line is shown only when a source string is present.
        if (!TextUtils.isEmpty(this.articleBean.getResources())) {
            tvAllianceInfoResources.setText(this.articleBean.getResources());
            vAllianceInfoLine.setVisibility(View.VISIBLE);
        } else {
            tvAllianceInfoResources.setText("");
            vAllianceInfoLine.setVisibility(View.GONE);
        }

        // The enroll button is visible only when the article carries an edits JSON array. Each
        // string becomes an EditsBean holding just its name, so ["a","b"] gives two beans.
        if (!TextUtils.isEmpty(this.articleBean.getEdits())) {
            List<String> list = JSON.parseArray(this.articleBean.getEdits(), String.class);
            tvAllianceInfoEnroll.setVisibility(View.VISIBLE);

            List<EditsBean> editsBeanList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                EditsBean bean = new EditsBean();
                bean.setName(list.get(i));
                editsBeanList.add(bean);
            }
            // The built list replaces the article's attends, and onClick hands it to the dialog.
            this.articleBean.setAttends(editsBeanList);

        } else {
            tvAllianceInfoEnroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickItemSubscribe(List<EditsBean> customField) {
        getMPresenter().attend(this, id, JSON.toJSONString(customField));


    }


    @Override
    public void SuccessAttend() {
        // Sets the local flag so the button switches to the enrolled, non-clickable look without
        // reloading the article.
        articleBean.setAttend(true);
        ToastUtil.toastMsg(getString(R.string.success_enroll));
        if (articleBean.isAttend()) {
            tvAllianceInfoEnroll.setText(getString(R.string.enrolment));
            tvAllianceInfoEnroll.setBackgroundResource(R.drawable.bg_circle30_f7f7f7);
            tvAllianceInfoEnroll.setClickable(false);

        } else {
            tvAllianceInfoEnroll.setText(getString(R.string.enroll));
            tvAllianceInfoEnroll.setBackgroundResource(R.drawable.bg_circle30_main);
            tvAllianceInfoEnroll.setClickable(true);

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Order matters: a custom view held in WebViewUtil.customView is closed first, then
            // web history is walked back, and the screen closes only when neither applies.
            case KeyEvent.KEYCODE_BACK://点击返回按钮的时候判断有没有上一页
                if (WebViewUtil.customView != null) {
                    WebViewUtil.hideCustomView(this, webView);
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }


                // Back is consumed in every branch; other keys fall through to the default
                // handling.
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
