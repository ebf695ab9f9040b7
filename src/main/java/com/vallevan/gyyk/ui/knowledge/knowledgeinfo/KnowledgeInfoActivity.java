/*
 * Shows one article's detail. It reads an article id, a heading and a source page from the launch
 * extras, then asks the presenter to fetch that article. When the presenter calls Success, it
 * fills in the title, source, view count and HTML body. The fetched article is kept so the share
 * button can build a link from it later, and sharing requires a saved login token. The back
 * button, the system back and the back key all apply the same rule: a screen opened from the home
 * ad goes to MainActivity and closes, and any other screen just finishes.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgeinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.dialog.ShareDialogWindow;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.WebViewUtil;
import com.vallevan.gyyk.view.MyWebView;

import lib.ubiznet.et.base.view.StatusBarUtil;

public class KnowledgeInfoActivity extends MVPBaseActivity<KnowledgeInfoContract.View, KnowledgeInfoPresenter> implements KnowledgeInfoContract.View, View.OnClickListener {
    @BindView(R.id.tv_knowledge_info_title)
    TextView tvKnowledgeInfoTitle;
    @BindView(R.id.tv_knowledge_info_resources)
    TextView tvKnowledgeInfoResources;
    @BindView(R.id.tv_knowledge_info_click)
    TextView tvKnowledgeInfoClick;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.iv_knowledge_info_share)
    ImageView ivKnowledgeInfoShare;
    @BindView(R.id.v_knowledge_info_line)
    View vKnowledgeInfoLine;
    /**
     * Article id from the launch extras, passed unchanged to the presenter in loadData.
     */
    private String id;
    @BindView(R.id.top_title_layout)
    RelativeLayout topTitleLayout;
    @BindView(R.id.back_view)
    TextView backView;
    @BindView(R.id.tv_zxwz_list_title)
    TextView tvTitle;
    /**
     * Optional heading; when it is empty the top bar shows the R.string.info text instead.
     */
    private String title;
    private ShareDialogWindow shareDialogWindow;
    /**
     * Last article delivered by Success; it stays null until the load completes, so tapping share
     * before then does nothing.
     */
    ArticleBean articleBeans;
    /**
     * Compared with Params.HOME_AD to decide whether leaving the screen goes to MainActivity
     * instead of just finishing.
     */
    private String sourcePage;

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id");
        title = extras.getString("title");
        sourcePage = extras.getString(Params.SOURCE_PAGE);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_knowledge_info;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The base title bar is hidden because this layout has its own top bar holding back_view
        // and tvTitle.
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, topTitleLayout);
        tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.info) : title);
        WebViewUtil.initWebView(webView, this);
        ivKnowledgeInfoShare.setOnClickListener(this);
        backView.setOnClickListener(this);
        // One share window is created here and reused; setData refills it before each show.
        shareDialogWindow = new ShareDialogWindow(this);
    }

    @Override
    protected void loadData() {
        getMPresenter().getInfo(this, id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                // Same rule as onBackPressed: a screen opened from the home ad replaces itself
                // with MainActivity.
                if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
                    readyGoThenKill(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.iv_knowledge_info_share:
                // An empty saved token means the user is not logged in, so LoginActivity opens
                // instead of the share window.
                if (TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY))) {
                    readyGo(LoginActivity.class);
                } else {
                    if (articleBeans != null) {
                        // The share link is the article's outside link with "?id=" and the stored
                        // USER_ID_KEY value appended; for example, link L and user id 7 give
                        // "L?id=7".
                        shareDialogWindow.setData(articleBeans.getOutLinkUrl()+"?id="+GetData.getSaveStrKey("USER_ID_KEY") , articleBeans.getTitle(), articleBeans.getMarks(), articleBeans.getShowPic());
                        shareDialogWindow.showAsDropDown();
                    }
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
            readyGoThenKill(MainActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void Success(ArticleBean articleBeans) {
        // A null article leaves the screen exactly as it was.
        if (articleBeans != null) {
            this.articleBeans = articleBeans;
            if (!TextUtils.isEmpty(articleBeans.getTitle())) {
                tvKnowledgeInfoTitle.setText(articleBeans.getTitle());
            } else {
                // Empty titles are set to "" explicitly so no earlier text remains.
                tvKnowledgeInfoTitle.setText("");
            }
            // View count followed by a fixed suffix.
            tvKnowledgeInfoClick.setText(articleBeans.getClick() + "人看过");
            // The divider line is shown and hidden together with the source text, so it never sits
            // beside an empty source.
            if (!TextUtils.isEmpty(articleBeans.getResources())) {
                tvKnowledgeInfoResources.setText(articleBeans.getResources());
                tvKnowledgeInfoResources.setVisibility(View.VISIBLE);
                vKnowledgeInfoLine.setVisibility(View.VISIBLE);
            } else {
                tvKnowledgeInfoResources.setText("");
                tvKnowledgeInfoResources.setVisibility(View.GONE);
                vKnowledgeInfoLine.setVisibility(View.GONE);
            }
            // The share icon is shown only when the article has an outside link, since the share
            // link is built from it.
            if (!TextUtils.isEmpty(articleBeans.getOutLinkUrl())){
                ivKnowledgeInfoShare.setVisibility(View.VISIBLE);
            }else {
                ivKnowledgeInfoShare.setVisibility(View.GONE);
            }
            // The body is wrapped by WebViewUtil.getHtmlData and loaded as UTF-8 HTML with an
            // empty base URL and an empty history URL.
            webView.loadDataWithBaseURL("", WebViewUtil.getHtmlData(articleBeans.getContent()), "text/html", "utf-8", "");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key order: close an open full-screen custom view first, then step back in the web
        // history, then leave the screen; returning true consumes the key in every one of these
        // cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (WebViewUtil.customView != null) {
                WebViewUtil.hideCustomView(this, webView);
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Goes through onBackPressed so the home-ad redirect applies here as well.
                onBackPressed();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
