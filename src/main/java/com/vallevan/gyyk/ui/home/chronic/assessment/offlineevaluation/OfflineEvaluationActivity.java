/*
 * Shows the offline assessment article in a WebView. The WebView is set up in initViewsAndEvents.
 * loadData then asks the presenter to fetch the article. The presenter calls Success with the
 * parsed article, which puts its title in the title bar and renders its HTML content. Because
 * Success writes into webView, it depends on the ButterKnife binding and the WebView setup having
 * already run.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.offlineevaluation;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.MVPBaseActivity;
import com.vallevan.gyyk.utils.WebViewUtil;

/**
 * 线下评估
 */
public class OfflineEvaluationActivity extends MVPBaseActivity<OfflineEvaluationContract.View, OfflineEvaluationPresenter> implements OfflineEvaluationContract.View {

    @BindView(R.id.wv_offline_evaluation)
    WebView webView;


    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_offline_evaluation;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Uses an empty title for now; Success replaces it with the article title once the fetch
        // returns.
        setWhiteBg("");
        WebViewUtil.initWebView(webView, this);
    }

    @Override
    protected void loadData() {
        getMPresenter().getOfflineAssessment(this);
    }

    @Override
    public void Success(ArticleBean entity) {
        setWhiteBg(entity.getTitle());
        // Wraps the raw content with WebViewUtil.getHtmlData before rendering it as UTF-8 HTML,
        // with empty base and history URLs.
        webView.loadDataWithBaseURL("", WebViewUtil.getHtmlData(entity.getContent()), "text/html", "utf-8", "");
    }
}
