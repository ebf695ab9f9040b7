/*
 * Splash screen that first fetches the server base path, stores it and points the app's API
 * constants at it, then routes the user after a one-second countdown. Routing opens the guide when
 * THE_FIRST_KEY is not set, the main screen when a token is saved (also logging in to the chat kit
 * when an imId is stored), and login otherwise. A version check runs alongside the countdown and
 * only caches its response. Back ends the whole process.
 */
package com.vallevan.gyyk.ui.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.LoginApi;
import com.vallevan.gyyk.api.VApi;
import com.vallevan.gyyk.base.BaseNoActivity;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.other.guide.GuideActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.ToastUtil;

public class WelcomeActivity extends BaseNoActivity {

    /**
     * Seconds left on the countdown; each handler tick lowers it by one and reaching 0 routes the
     * user, so a start of 1 gives a single tick about one second after the base path is stored.
     */
    private int count =1;

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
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
        normalTitleBar.setVisibility(View.GONE);
        // Sets the request_home_ad flag to true on every launch.
        GetData.saveUserInfo(this,"request_home_ad",true);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Routing happens only when the count reaches exactly 0; starting from 1, the first call
     * triggers it and returns 0.
     */
    private int getCount(){
        count--;
        if(count==0) {
            gotoActivity();
        }
        return count;
    }

    private void gotoActivity() {
        // Cancels any countdown tick still queued before leaving this screen.
        handler.removeMessages(0);
        if (!GetData.getSaveBoolKey(MyConstants.THE_FIRST_KEY, false)) {//第一次登陆 进入引导页
            readyGoThenKill(GuideActivity.class);
        } else {
            String token = GetData.getSaveStrKey(MyConstants.TOKEN_KEY);
            if (!TextUtils.isEmpty(token)) {
                readyGoThenKill(MainActivity.class);
                // The main screen is opened first; the chat kit login then runs with the saved
                // imId and imSig, and on error the user is sent to login instead.
                if(!TextUtils.isEmpty(GetData.getSaveStrKey("imId"))){
                    TUIKit.login(GetData.getSaveStrKey("imId"), GetData.getSaveStrKey("imSig"), new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            readyGoThenKill(LoginActivity.class);
                        }

                        @Override
                        public void onSuccess(Object data) {

                        }
                    });
                }
            } else {
                readyGoThenKill(LoginActivity.class);
            }
        }

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                getCount();
                // A new tick is queued only while time remains, so the loop stops after the tick
                // that routes the user.
                if (count > 0) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    protected void loadData() {
        setIndex();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // On key down this finishes the activity and then ends the process with
                // System.exit(0).
                finish();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @explain 函数说明：  获取基础路径
     */
    private void setIndex() {
        HttpPost.getStringDataIndex(this, VApi.getIndex(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                String url = FastJsonTo.StringToObject(WelcomeActivity.this,bean,String.class);
                // The returned base gains the suffix api/, so a base of X/ is stored as X/api/;
                // API_SERVICE and API_HTTP are then both read back from the stored value.
                GetData.saveUserInfo(WelcomeActivity.this, MyConstants.API_KEY, url+"api/");
                MyConstants.API_SERVICE = GetData.getSaveStrKey(MyConstants.API_KEY);
                MyConstants.API_HTTP = GetData.getSaveStrKey(MyConstants.API_KEY);
                // The countdown starts only once the base path has been stored. If the fetch
                // fails, a toast is shown and the fetch is tried again.
                handler.sendEmptyMessageDelayed(0, 1000);
                checkVersion();
            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
                handler.postDelayed(() -> setIndex(), 3000);
            }

            @Override
            public void before() {

            }
        });
    }

    private void checkVersion() {
        HttpPost.getStringData(this, LoginApi.getVersion(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // Only a response with code 1 is cached, as the whole bean serialized to JSON
                // under VERSION_CONTENT_KEY; failures are ignored.
                if ("1".equals(bean.code)) {
                    GetData.saveUserInfo(WelcomeActivity.this, "VERSION_CONTENT_KEY", JSON.toJSONString(bean));
                }
            }

            @Override
            public void before() {

            }

            @Override
            public void fail(String message) {

            }
        });
    }
}
