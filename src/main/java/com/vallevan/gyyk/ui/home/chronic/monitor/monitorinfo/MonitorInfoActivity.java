/*
 * Shows one article on this screen. The id comes from the launch extras, loadData asks the
 * presenter to fetch that article, and the presenter calls Success to fill the title, view count,
 * source line and web content. The last article delivered is kept so the share button can build
 * its link later. Sharing needs a saved token, and without one the login screen opens. The back
 * key first closes a full-screen custom view, then steps back through the web history, and only
 * then finishes the screen.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor.monitorinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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

public class MonitorInfoActivity extends MVPBaseActivity<MonitorInfoContract.View, MonitorInfoPresenter> implements MonitorInfoContract.View, View.OnClickListener {
    @BindView(R.id.tv_monitor_info_title)
    TextView tvMonitorInfoTitle;
    @BindView(R.id.tv_monitor_info_resources)
    TextView tvMonitorInfoResources;
    @BindView(R.id.tv_monitor_info_click)
    TextView tvMonitorInfoClick;
    @BindView(R.id.web_monitor_info_content)
    MyWebView webView;
    @BindView(R.id.iv_monitor_info_share)
    ImageView ivMonitorInfoShare;

    /**
     * Read from the extras under key "id" and passed unchanged to the presenter's getInfo.
     */
    private String id;
    /**
     * Stays null until Success receives a non-null article, so a share tap before loading finishes
     * does nothing.
     */
    ArticleBean articleBeans;
    private ShareDialogWindow shareDialogWindow;

    @Override
    protected void getBundleExtras(Bundle extras) {
         id=extras.getString("id");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_monitor_info;
    }
@Override
    protected boolean setOtherStatusBar() {
        return false;
    }
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setWhiteBg(getString(R.string.info));
        // The web view is set up here, before loadData can deliver content into it; the share
        // dialog is built once and reused for every tap.
        WebViewUtil.initWebView(webView, this);
        shareDialogWindow=new ShareDialogWindow(this);
        ivMonitorInfoShare.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        getMPresenter().getInfo(this, id);
    }

    @Override
    public void onClick(View v) {
        if (v == ivMonitorInfoShare) {
            // An empty saved token counts as logged out, so the login screen opens instead of
            // sharing.
            if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                readyGo(LoginActivity.class);
            } else {
                if (articleBeans != null) {
                    // The shared link is the article's out-link with the saved user id added as a
                    // query, so an out-link "A" and a user id "7" give "A?id=7".
                    shareDialogWindow.setData(articleBeans.getOutLinkUrl() + "?id=" + GetData.getSaveStrKey("USER_ID_KEY"), articleBeans.getTitle(), articleBeans.getMarks(), articleBeans.getShowPic());
                    shareDialogWindow.showAsDropDown();
                }
            }
        }
    }

    @Override
    public void Success(ArticleBean articleBeans) {
        // A null article is ignored, which leaves whatever was shown before.
        if (articleBeans != null) {
            this.articleBeans = articleBeans;
            if (!TextUtils.isEmpty(articleBeans.getTitle())) {
                tvMonitorInfoTitle.setText(articleBeans.getTitle());
            } else {
                tvMonitorInfoTitle.setText("");
            }
            // The click count is placed in front of a fixed suffix, so a count of 12 shows as
            // "12人看过".
            tvMonitorInfoClick.setText(articleBeans.getClick() + "人看过");
            if (!TextUtils.isEmpty(articleBeans.getResources())) {//资源
                tvMonitorInfoResources.setText(articleBeans.getResources());
                tvMonitorInfoResources.setVisibility(View.VISIBLE);
            } else {
                tvMonitorInfoResources.setText("");
                // With no source text the view is hidden as well as cleared, so it leaves no empty
                // gap.
                tvMonitorInfoResources.setVisibility(View.GONE);
            }
            // The content is wrapped by WebViewUtil.getHtmlData and loaded as UTF-8 HTML with an
            // empty base URL.
            webView.loadDataWithBaseURL("", WebViewUtil.getHtmlData(articleBeans.getContent()), "text/html", "utf-8", "");
            // The share icon appears only when the article has an out-link, because the share link
            // is built from it.
            if (!TextUtils.isEmpty(articleBeans.getOutLinkUrl())) {//跳转链接
                ivMonitorInfoShare.setVisibility(View.VISIBLE);
            } else {
                ivMonitorInfoShare.setVisibility(View.GONE);
            }
        }
    }

    //监听后退键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (WebViewUtil.customView != null) {
                    WebViewUtil.hideCustomView(this, webView);
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                // Returning true consumes the back key in all three branches, so super never
                // handles it a second time.
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
