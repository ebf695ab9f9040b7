/*
 * Shows a web page in an embedded WebView. It loads the URL passed in the launching Intent, with
 * the saved token appended as a query parameter. onCreate binds the views, wires the two back
 * buttons, then reads the "WEB_URL" and "type" extras. The type picks which title bar is shown and
 * its fixed text, and later which query key carries the token. startWebView sets up storage and
 * JavaScript, a "gyyk" script bridge whose nextexchange call closes the screen, and clients that
 * mirror the page title, pass app-scheme links to other apps and keep every other link inside the
 * view. Back navigation steps through WebView history, clearing the cache directory first, and
 * closes when the current URL equals the start URL or there is no history.
 */
package com.vallevan.gyyk.newFunction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * URL from the "WEB_URL" extra, without the token suffix; both back handlers compare the
     * current page URL against it.
     */
    private String web_url = "";

    @BindView(R.id.wv_custom)
    WebView wv_custom;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.rl_title_two_title)
    TextView rl_title_two_title;

    @BindView(R.id.rl_title_one)
    RelativeLayout rl_title_one;
    @BindView(R.id.rl_title_two)
    RelativeLayout rl_title_two;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Type 0 shows the first title bar and sends the token as "token". Types 3, 4 and 5 show the
     * second bar with fixed titles. Any other value shows the second bar with its layout text.
     * Every non-zero type sends the token as "apptoken".
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must run before initView, which dereferences the bound back views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy means a repeated onDestroy skips a second destroy call.
        if(wv_custom!=null){
            wv_custom.destroy();
            wv_custom = null;
        }
    }

    private void initView() {
        tb_left_rl_back.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    private void initData() {
        getWebIntent();
    }

    public void getWebIntent() {
        // Callers must supply extras, because getExtras() returns null otherwise and this line
        // throws. A missing "type" reads as 0, so it gets the first title bar and the "token" key.
        web_url = getIntent().getExtras().getString("WEB_URL");
        type = getIntent().getExtras().getInt("type");
        if (type == 0) {
            rl_title_one.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            rl_title_two.setVisibility(View.VISIBLE);
            rl_title_two_title.setText("隐私政策");
        } else if (type == 4) {
            rl_title_two.setVisibility(View.VISIBLE);
            rl_title_two_title.setText("用户协议");
        } else if (type == 5) {
            rl_title_two.setVisibility(View.VISIBLE);
            rl_title_two_title.setText("用户隐私协议");
        } else {
            rl_title_two.setVisibility(View.VISIBLE);
        }
        // Loading starts only after the title bar is chosen, because startWebView reads type to
        // pick the token key.
        startWebView(web_url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void startWebView(final String url) {
        // This is the same directory that clearWebViewCache deletes, so every clear wipes the app
        // cache written here.
        String webCacheDir = this.getFilesDir().getAbsolutePath() + "/gyyk_web";
        final WebSettings webSettings = wv_custom.getSettings();
        webSettings.setAllowFileAccess(true);           //设置可以访问文件
        webSettings.setAppCachePath(webCacheDir);       //设置应用缓存路径
        webSettings.setAppCacheEnabled(true);           //启用或禁用app缓存
        webSettings.setDatabaseEnabled(true);           //开启 database storage API 功能
        webSettings.setDomStorageEnabled(true);         //开启 DOM storage API 功能
        webSettings.setJavaScriptEnabled(true);         //如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
        webSettings.setLoadWithOverviewMode(true);      //自适应屏幕
        webSettings.setNeedInitialFocus(false);         //设置进入页面时是否要求对焦
        webSettings.setUseWideViewPort(true);           //支持viewport
        webSettings.setSupportMultipleWindows(true);    //设置支持多个窗口
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webSettings.setTextZoom(100);                   //设置网页字体缩放百分比
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            clearWebViewCache(this);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // Page scripts reach MyWebViewJavascript as the global object "gyyk", and only its
        // @JavascriptInterface methods are callable.
        wv_custom.addJavascriptInterface(new MyWebViewJavascript(), "gyyk");
        wv_custom.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's document title replaces the center toolbar text each time the page
                // reports one.
                tb_center_tv.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        wv_custom.setWebViewClient(new WebViewClient() {
            // Referer sent with the first payment-page load. After each such load it becomes that
            // page's URL, so the next payment hop carries the previous page as its referrer.
            String referer = "https://shop.example";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // App-scheme links are handed to whichever app handles them through
                    // ACTION_VIEW. Returning true stops the WebView from trying to load them
                    // itself.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If startActivity throws, for example when no app handles the scheme,
                    // returning false lets the WebView process the URL itself.
                    return false;
                }
                // URLs containing the payment host are reloaded with an explicit Referer header.
                if (url.contains("https://wx.tenpay.com")) {
                    Log.e("tag", url);
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);

                    referer = url;
                    return true;
                } else {
                    // Every other URL loads in this same view, so links never open an external
                    // browser.
                    wv_custom.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Any load error hides the whole WebView, leaving only the title bar visible.
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(webView, i, s, s1);
            }
        });
        // Both the cache files and the WebView's own cache are cleared just before loading, so the
        // page is fetched fresh.
        clearWebViewCache(this);
        TextUtils.isEmpty(GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        wv_custom.clearCache(true);
        // With url "A" and saved token T, type 0 loads "A?token=T" and other types load
        // "A?apptoken=T". The suffix always starts with "?", so url is expected to carry no query
        // string.
        if (type == 0) {
            wv_custom.loadUrl(url + "?token=" + GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        } else {
            wv_custom.loadUrl(url + "?apptoken=" + GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
        }
    }

    /**
     * Script bridge registered as "gyyk". Its calls arrive on a WebView background thread, not the
     * UI thread.
     */
    private class MyWebViewJavascript {
        @JavascriptInterface
        public void nextexchange() {
            finish();
        }

        @JavascriptInterface
        public void exchange() {

        }
    }

    @Override
    public void onClick(View v) {
        // ll_back always closes the screen, while the toolbar back button walks WebView history
        // the same way onBackPressed does.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tb_left_rl_back:
                if (wv_custom.canGoBack()) {
                    // Reaching the start URL closes the screen instead of going further back in
                    // history.
                    if (wv_custom.getUrl().equals(web_url)) {
                        finish();
                    } else {
                        clearWebViewCache(this);
                        wv_custom.goBack();
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // This mirrors the toolbar back button, but closes through the default back action.
        if (wv_custom.canGoBack()) {
            if (wv_custom.getUrl().equals(web_url)) {
                super.onBackPressed();
            } else {
                clearWebViewCache(this);
                wv_custom.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Deletes the two named WebView databases from the app's database directory, then recursively
     * removes the gyyk_web directory set as the app cache path. It is static so any Context can
     * call it.
     */
    public static void clearWebViewCache(Context context) {
        //清理Webview缓存数据库
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        String path = context.getFilesDir().getAbsolutePath() + "/gyyk_web";
        File dataWebView = new File(path);
        File appCacheDir = new File(path);

        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
        if (dataWebView.exists()) {
            deleteFile(dataWebView);
        }
    }

    //递归删除 文件/文件夹
    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // This also runs for plain files; after a successful first delete it simply returns
            // false.
            file.delete();
        }
    }

    /**
     * Replaces all WebView cookies with the first cookie from OkGo's cookie store, set for url.
     * OkGo's store must hold at least one cookie, because get(0) throws on an empty list.
     */
    private void synCookies(String url) {
        // Below API 21, CookieSyncManager must be created before the sync call at the end can get
        // its instance.
        if (android.os.Build.VERSION.SDK_INT < 21)
            CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie().get(0).toString());
        CookieSyncManager.getInstance().sync();
    }
}
