package com.vallevan.gyyk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView for article and page content, placed in layouts; WebViewUtil.initWebView sets
 * it up and the screens load their HTML into it.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All constructors only pass through, so the view can be made from code or inflated from XML
     * with or without a style.
     */
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
