/*
 * Configures a WebView for scripts and DOM storage, opens non-web links in other apps, and moves
 * HTML5 full-screen video into the activity's decor view. The two static fields hold the one
 * full-screen view and its callback, shared by every web view set up here. getHtmlData and
 * getHtmlVideo build the HTML strings the screens load.
 */
package com.vallevan.gyyk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Set-up of the article/ad web views, HTML wrappers for server content, and full-screen video.
 */
public class WebViewUtil {

    /** The full-screen video view while one is shown, else null (screens check it on back). */
    public static View customView;
    /**
     * Set together with customView in onShowCustomView and set back to null right after
     * onCustomViewHidden is called, so the callback is told only once.
     */
    private static WebChromeClient.CustomViewCallback customViewCallback;

    public static void initWebView(final WebView webView, final Activity activity) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL also returns false, which leaves the load to the WebView itself.
                if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                    return false; // web pages stay in this view
                }
                // tel:, mailto: and the like go to the app that handles them.
                if (activity != null) {
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // scheme. The link is then dropped, but it still counts as handled because
                    // true is returned.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Without an activity there is nowhere to place the view, so WebView is told at
                // once that the view is hidden.
                if (activity == null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Only one full-screen view is kept. An older one is taken down, and its callback
                // told, before the new one replaces it.
                if (customView != null) {
                    hideCustomView(activity, webView);
                }
                customView = view;
                customViewCallback = callback;
                // The decor view is cast to FrameLayout so the video can be added over the whole
                // window. The full-screen flag then hides the status bar.
                FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
                decor.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView(activity, webView);
            }
        });
    }

    /** Leaves full-screen video and shows the web view again. */
    public static void hideCustomView(Activity activity, WebView webView) {
        if (customView == null) {
            return;
        }
        // The field is cleared before the callback runs, so a repeated call returns at the null
        // check above.
        View view = customView;
        customView = null;
        if (activity != null) {
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.removeView(view);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /** Wraps an HTML fragment so images and videos fit the screen width. */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img,video{max-width:100%;height:auto;}"
                + "body{margin:8px;word-wrap:break-word;}</style>"
                + "</head>";
        // A null body gives an empty page with the same head.
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }

    /** A page that plays the video at url, full width, with controls. */
    public static String getHtmlVideo(String url) {
        // The URL is HTML-escaped so that quotes or ampersands in it cannot end the src attribute
        // early; for example, a&b becomes a&amp;b.
        String src = url == null ? "" : TextUtils.htmlEncode(url);
        return getHtmlData("<video src=\"" + src + "\" controls=\"controls\" autoplay=\"autoplay\""
                + " style=\"width:100%;height:auto;\"></video>");
    }
}
