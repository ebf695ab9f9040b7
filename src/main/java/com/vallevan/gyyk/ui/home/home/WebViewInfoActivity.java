/*
 * Shows an AdBean's link in a WebView. The bean is read from the launching extras under the key
 * "data", and WebViewUtil configures the WebView during view setup. loadData then either navigates
 * to the link or, for type "4", wraps it in generated HTML. The back key first closes a
 * full-screen custom view, then steps back through the WebView history, and finishes the activity
 * only when neither applies.
 */
package com.vallevan.gyyk.ui.home.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.entity.AdBean;
import com.vallevan.gyyk.utils.WebViewUtil;

public class WebViewInfoActivity extends BaseNoActivity {

    @BindView(R.id.web_info_content)
    WebView webView;

    private AdBean adBean;
    @Override
    protected void getBundleExtras(Bundle extras) {
         // loadData reads adBean directly, so this extra has to be set before loading runs.
         adBean = (AdBean) extras.getSerializable("data");
    }

    @Override
    protected void initViewsAndEvents(Bundle saveInstanceState) {
        setWhiteBg(getString(R.string.info));
        WebViewUtil.initWebView(webView,this);
    }

    @Override
    protected void loadData() {
       // Type "4" entries are not navigated to. Their link is embedded in HTML from
       // WebViewUtil.getHtmlVideo and loaded with an empty base URL.
       if("4".equals(adBean.getType())){
           webView.loadDataWithBaseURL("",WebViewUtil.getHtmlVideo(adBean.getLink()), "text/html", "utf-8", "");
       }else {
           webView.loadUrl(adBean.getLink());
       }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_webview_info;
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 监听返回键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Checked first so that a full-screen view, held statically by WebViewUtil, is
                // closed before any history navigation.
                if (WebViewUtil.customView != null) {
                    WebViewUtil.hideCustomView(this,webView);
                } else if (webView.canGoBack()) {
                    webView.goBack();

                } else {
                    finish();
                }
                // Returning true consumes the back key in every branch, so the default handling
                // does not also close the activity.
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

}
