/*
 * Shows the user agreement in a WebView whose address is fetched from the server. loadData
 * requests the agreement info, drives the base class's loading, success and error states, and on
 * success loads the URL held in the parsed ToastBean. While a page loads, a loading dialog is
 * shown from onPageStarted and dismissed in onPageFinished. The back key steps back through
 * WebView history before leaving, and the WebView is destroyed with the activity.
 */
package com.vallevan.gyyk.ui.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.LoginApi;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.utils.SystemUtil;

import lib.ubiznet.et.base.dialog.RxDialogLoading;

public class UserAgreementActivity extends BaseNoActivity {

     /**
      * Created in initViewsAndEvents before the client is attached, so onPageStarted can show it
      * directly.
      */
     private RxDialogLoading rxDialogLoading;

     @BindView(R.id.wv_user_agreement_myWebView)
     WebView wvWebView;

     private WebViewClient webViewClient = new WebViewClient() {
          @Override
          public void onPageFinished(WebView view, String url) {
               // Both checks are needed, so a page that finishes while no dialog is on screen does
               // nothing.
               if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
                    rxDialogLoading.cancel();
               }
          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
               // The default returns false, so the WebView itself follows links inside the page.
               return super.shouldOverrideUrlLoading(view, url);
          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
               // The dialog is shown only while the activity is neither finishing nor destroyed,
               // since a dialog cannot be shown on a window that is going away.
               if (UserAgreementActivity.this != null && !UserAgreementActivity.this.isDestroyed() && !UserAgreementActivity.this.isFinishing()) {
                    rxDialogLoading.show();
               }
          }
     };

     @Override
     protected int setLayout() {
          return R.layout.activity_user_agreement;
     }

     @Override
     protected boolean setOtherStatusBar() {
          return false;
     }

     @Override
     protected void getBundleExtras(Bundle extras) {

     }

     @Override
     protected void initViewsAndEvents(Bundle savedInstanceState) {
          setWhiteBg(getString(R.string.user_agreement));
          normalTitleBar.setOnLeftListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    finish();
               }
          });
          // Must exist before showWebView attaches webViewClient, because the client's page
          // callbacks use this dialog.
          rxDialogLoading = new RxDialogLoading(UserAgreementActivity.this);
          rxDialogLoading.setLoadingText(UserAgreementActivity.this.getString(R.string.waiting));
          showWebView(wvWebView);
     }

     @Override
     protected View getLoadingTargetView() {
          return null;
     }

     @Override
     protected void loadData() {
          getUserAgreement();
     }

     private void getUserAgreement() {
          HttpPost.getStringData(this, LoginApi.GetUserAgreement(), new SuccessLoadingListenter() {
               @Override
               public void success(EntityBean bean) {
                    showSuccess();
                    // If parsing yields null the WebView stays empty, although the loading state
                    // has already switched to success.
                    ToastBean toastBean = FastJsonTo.StringToObject(UserAgreementActivity.this, bean, ToastBean.class);
                    if (toastBean != null) {
                         wvWebView.loadUrl(toastBean.getUserAgreement());
                    }
               }

               @Override
               public void before() {
                    showLoading();
               }

               @Override
               public void fail(String message) {
                    showError(message, "");
               }
          });
     }

     private void showWebView(WebView webView) {
          webView.requestFocus();
          // 设置webView右侧的滚动条
          webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

          webView.setWebViewClient(webViewClient);

          final WebSettings settings = webView.getSettings();
          // Wide viewport with overview mode lets the page lay out at its own width and then scale
          // down to fit the screen.
          settings.setUseWideViewPort(true);
          settings.setLoadWithOverviewMode(true);
          // 设置禁止其他缩放
          settings.setSupportZoom(false);
          settings.setBuiltInZoomControls(false);
          settings.setDisplayZoomControls(false);
          // 无网络时只从缓存中取数据
          if (SystemUtil.isNetworkConnected()) {
               // Network state is read once here, so a connection gained or lost later does not
               // change the cache mode.
               settings.setCacheMode(WebSettings.LOAD_DEFAULT);
          } else {
               settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
          }

          settings.setAllowFileAccess(true);
          settings.setLoadsImagesAutomatically(true);
          settings.setDefaultTextEncodingName("utf-8");
     }

     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
          // Back goes to the previous page while the WebView has history; only on its first page
          // does the key reach the activity and close it.
          if (wvWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
               wvWebView.goBack();
               return true;
          } else {
               return super.onKeyDown(keyCode, event);
          }
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          // The view is destroyed after the base teardown, and the field is nulled so nothing
          // later reaches the destroyed WebView.
          wvWebView.destroy();
          wvWebView = null;
     }
}
