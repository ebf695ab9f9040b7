/*
 * Shows the nutrition center as a web page in a WebView built at runtime. It adds a button that
 * opens a WeChat mini program and a back button whose target depends on where the screen was
 * opened from. getBundleExtras stores the source page, which both onBackPressed and the back
 * button read: Params.HOME_AD sends the user to MainActivity and closes this screen, and any other
 * value simply leaves it. The WebView runs JavaScript, keeps DOM storage and app cache, asks the
 * user before granting location, and keeps navigation inside itself. yuYue starts a second path:
 * it fetches activity details, lets the user pick entries in MakeAppointmentDialog, posts the
 * sign-up and ends in a toast.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.ActApi;
import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.entity.EditsBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.view.dialog.MakeAppointmentDialog;

import java.util.ArrayList;
import java.util.List;

import lib.ubiznet.et.base.view.StatusBarUtil;

/**
 * 营养中心
*/
public class NutritionCenterActivity extends BaseNoActivity {

    @BindView(R.id.rl_title_bar_layout_yyzx)
    RelativeLayout rl_title_bar_layout_yyzx;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.tv_nutrition_yuyue)
    TextView tv_nutrition_yuyue;

    /**
     * Caller's source tag, read in getBundleExtras and compared with Params.HOME_AD to decide
     * where leaving this screen leads.
     */
    private String sourcePage;

    @Override
    public void onBackPressed() {
        // Opened from the home ad, back opens MainActivity and ends this activity through
        // readyGoThenKill; any other source keeps the default back behavior.
        if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
            readyGoThenKill(MainActivity.class);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_nutrition_center;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The base class's shared title bar is hidden, and the layout's own bar
        // rl_title_bar_layout_yyzx is handed to StatusBarUtil.addStatusView instead.
        normalTitleBar.setVisibility(View.GONE);
        StatusBarUtil.addStatusView(this, rl_title_bar_layout_yyzx);

        LinearLayout.LayoutParams mWebViewlayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created in code with the application context rather than declared in the
        // layout, then added to ll_layout filling it in both directions.
        WebView mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(mWebViewlayoutParams);
        ll_layout.addView(mWebView);

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setSupportZoom(true);  //支持缩放
        mWebSettings.setLoadWithOverviewMode(true); //缩放至屏幕大小
        mWebSettings.setUseWideViewPort(true); //支持宽视口
        mWebSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSettings.setJavaScriptEnabled(true); //开启javaScript支持
        // Storage and window settings are applied before loadUrl, so the first page load already
        // uses them.
        saveData(mWebSettings);
        newWin(mWebSettings);
        mWebView.setWebChromeClient(webChromeClient);
        // A default WebViewClient makes link clicks load inside this WebView instead of being
        // handed to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl("http://page.nutrition.example/#/trophic/center"); // 加载url

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Stores the source tag from the launch extras; a missing key leaves it null, which never
        // matches Params.HOME_AD unless that constant is null too.
        sourcePage = extras.getString(Params.SOURCE_PAGE);
    }

    @Override
    protected boolean setOtherStatusBar() {
        return false;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Chrome client shared with the WebView in initViewsAndEvents; only the location prompt and
     * new-window callbacks add behavior.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            //询问用户后再授予网页定位权限
            new AlertDialog.Builder(NutritionCenterActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @OnClick({R.id.tv_nutrition_yuyue,R.id.tv_yyzx_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_nutrition_yuyue:
                // The WeChat API object is built from the app id; the mini program is launched
                // only when WeChat is installed, and otherwise the tap does nothing.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");if(api.isWXAppInstalled()){
                // The request names the mini program, the page path with its query, and
                // miniprogramType 0, the release build in the WeChat SDK.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();req.userName = "YOUR_MINI_PROGRAM_ID";
                // 这里填小程序的原始id
                req.path = "pages/category/category?id=55";
                //拉起小程序页面的可带参路径
                req.miniprogramType = 0;
                // 拉起小程序
                api.sendReq(req);
            }
                break;
            case R.id.tv_yyzx_back:
                // Same rule as onBackPressed, except that the non-ad case calls finish directly.
                if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
                    readyGoThenKill(MainActivity.class);
                }else {
                    finish();
                }
                break;
        }
    }

    /**
     * GETs the nutrition activity details, then parses the body into NutrientsActDetailsBean. A
     * parsed bean goes on to the appointment dialog, a null parse result shows the server message,
     * and a request failure shows the failure text.
     */
    private void yuYue() {
        HttpGet.getDataDialog(this, UserApi.getNutrientsActDetails(), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                NutrientsActDetailsBean archivesBean = FastJsonTo.StringToObject(NutritionCenterActivity.this,
                        entityBean, NutrientsActDetailsBean.class);
                if (archivesBean != null) {
                    getNutrientsActDetailsSuccess(archivesBean);
                }else {
                    getDataFail(entityBean);
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toastMsg(msg);
            }
        });
    }

    private void getDataFail(EntityBean entityBean) {
        ToastUtil.toastMsg(entityBean.message);
    }

    /**
     * The bean's edits field is a JSON array of field names; each name becomes an EditsBean with
     * only its name set. For example, ["Name","Phone"] gives two entries, which are stored as
     * attends and listed in the dialog.
     */
    private void getNutrientsActDetailsSuccess(final NutrientsActDetailsBean archivesBean) {
        if (archivesBean != null) {
            List<String> strList = JSON.parseArray(archivesBean.getEdits(), String.class);
            List<EditsBean> seleEditslist = new ArrayList<>();
            for (String str : strList) {
                EditsBean data = new EditsBean();
                data.setName(str);
                seleEditslist.add(data);
            }
            archivesBean.setAttends(seleEditslist);
            // 报名预约
            MakeAppointmentDialog dialog = new MakeAppointmentDialog();
            dialog.setDataList(this, archivesBean.getAttends());
            dialog.setOnItemClickListener(new MakeAppointmentDialog.onItemClickListener() {
                @Override
                public void onClickItemSubscribe(List<EditsBean> seleEditslist) {
                    // The user's chosen entries are serialized back to a JSON array and posted
                    // with the activity id as the sign-up.
                    attend(archivesBean.getId(),JSON.toJSONString(seleEditslist));
                }

            });
            dialog.show(getSupportFragmentManager(),"");
        }
    }

    /**
     * POSTs the sign-up; only a reply code of "1" counts as success, and any other code or a
     * request failure shows a toast with the message.
     */
    private void attend(String actid,String editsJson) {
        HttpPost.getDataDialog(this, ActApi.attend(actid,editsJson), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                if ("1".equals(entityBean.code)) {
                    attendSuccess(entityBean);
                }else {
                    ToastUtil.toastMsg(entityBean.getMessage());
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toastMsg(msg);
            }
        });
    }

    private void attendSuccess(EntityBean entityBean) {
        ToastUtil.toastMsg(entityBean.message);
    }

    /**
     * Keeps pages in a single WebView: multiple windows are switched off, while JavaScript may
     * still call window.open without a user gesture.
     */
    private void newWin(WebSettings mWebSettings) {
        //多窗口的问题
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Enables DOM storage, the web database and app cache so pages can keep data between loads.
     */
    private void saveData(WebSettings mWebSettings) {
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        // The app cache lives in the application's internal cache directory.
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebSettings.setAppCachePath(appCacheDir);
    }
}
