/*
 * Shows one hospital article. The title passed in the launch extras picks the header text and is
 * also the key that loadData hands to the presenter. When the presenter calls Success, the
 * article's title, view count, source and HTML body fill the views, and the share icon appears
 * only if the article has an outside link. Tapping share sends a user without a saved token to
 * login; otherwise it opens the share dialog built in initViewsAndEvents. The back key first
 * closes a custom view held by WebViewUtil, then steps back through the web history, and only
 * after that finishes the activity.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.hospitalarticleinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.dialog.ShareDialogWindow;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.WebViewUtil;
import com.vallevan.gyyk.view.MyWebView;

import lib.ubiznet.et.base.view.StatusBarUtil;

public class HospitalArticleInfoActivity extends MVPBaseActivity<HospitalArticleInfoContract.View, HospitalArticleInfoPresenter> implements HospitalArticleInfoContract.View, View.OnClickListener {
    @BindView(R.id.tv_zxwz_list_title)
    TextView tvTitle;
    @BindView(R.id.tv_knowledge_info_title)
    TextView tvKnowledgeInfoTitle;
    @BindView(R.id.tv_knowledge_info_resources)
    TextView tvKnowledgeInfoResources;
    @BindView(R.id.tv_knowledge_info_click)
    TextView tvKnowledgeInfoClick;
    @BindView(R.id.iv_knowledge_info_share)
    ImageView ivKnowledgeInfoShare;
    @BindView(R.id.web_view)
    MyWebView webView;
    @BindView(R.id.top_title_layout)
    RelativeLayout topTitleLayout;
    @BindView(R.id.back_view)
    TextView backView;

    /**
     * 标题
     */
    private String title;
    /**
     * 分享弹框
     */
    private ShareDialogWindow shareDialogWindow;
    /**
     * 文章内容
     */
    private ArticleBean articleBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The same string sets the header and is the request key in loadData, so a missing "title"
        // extra leaves both null.
        title = extras.getString("title");

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, topTitleLayout);
        // Only the hospital string resource is swapped for the special rooms text in the header.
        // Any other title, null included, is shown as it is, because equals on the resource string
        // is false for null.
        if (getResources().getString(R.string.chronic_disease_hospital).equals(title)) {
            tvTitle.setText(getResources().getString(R.string.hospital_special_rooms));

        }else{
            tvTitle.setText(title);

        }
        WebViewUtil.initWebView(webView, this);
        // Hidden until Success learns whether the article has an outside link to share.
        ivKnowledgeInfoShare.setVisibility(View.GONE);
        ivKnowledgeInfoShare.setOnClickListener(this);
        backView.setOnClickListener(this);
        // Built once here and reused by every share tap, so onClick depends on this having run.
        shareDialogWindow = new ShareDialogWindow(this);
    }

    @Override
    protected void loadData() {
        getMPresenter().getNcdHospitalArticle(this, title);
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_knowledge_info;
    }

    @Override
    public void Success(ArticleBean bean) {
        // A null bean leaves every view and articleBean as they were, so a share tap still finds
        // the earlier article or nothing.
        if (bean != null) {
            articleBean = bean;
            if (!TextUtils.isEmpty(articleBean.getTitle())) {
                tvKnowledgeInfoTitle.setText(articleBean.getTitle());

            } else {
                tvKnowledgeInfoTitle.setText("");

            }
            // The count is shown with a fixed text suffix; a click value of 12 becomes "12人看过".
            tvKnowledgeInfoClick.setText(articleBean.getClick() + "人看过");

            // An empty source hides the line entirely rather than leaving a blank row.
            if (!TextUtils.isEmpty(articleBean.getResources())) {
                tvKnowledgeInfoResources.setText(articleBean.getResources());
                tvKnowledgeInfoResources.setVisibility(View.VISIBLE);

            } else {
                tvKnowledgeInfoResources.setText("");
                tvKnowledgeInfoResources.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(articleBean.getOutLinkUrl())) {
                ivKnowledgeInfoShare.setVisibility(View.VISIBLE);
            } else {
                ivKnowledgeInfoShare.setVisibility(View.GONE);
            }
            // The body goes through WebViewUtil.getHtmlData before it is loaded as UTF-8 HTML.
            webView.loadDataWithBaseURL("", WebViewUtil.getHtmlData(articleBean.getContent()),
                    "text/html", "utf-8", "");
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // WebViewUtil.customView is static state shared with WebViewUtil, so an open
                // custom view is closed before any history step. Each branch returns true, so the
                // back key is consumed here and never reaches the default handling.
                if (WebViewUtil.customView != null) {
                    WebViewUtil.hideCustomView(this, webView);
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_knowledge_info_share:

                // Sharing needs a saved token; without one the user is sent to login and no dialog
                // opens.
                if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                    readyGo(LoginActivity.class);
                    return;
                }
                if (articleBean != null) {
                    // Both checks match Success, which shows the icon only when a loaded article
                    // has a link.
                    if (!TextUtils.isEmpty(articleBean.getOutLinkUrl())) {
                        shareDialogWindow.setData(articleBean.getOutLinkUrl(), articleBean.getTitle(), articleBean.getMarks(), articleBean.getShowPic());
                        shareDialogWindow.showAsDropDown();
                    }
                }
                break;
            case R.id.back_view:
                finish();
                break;
        }

    }
}
