package com.vallevan.gyyk.base;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.vallevan.gyyk.http.HttpLogger;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The application: keeps the app context for the helpers that take none (GetData, ToastUtil,
 * the image loader) and sets up the request layer, the chat kit and push.
 */
public class MyApplication extends Application {

    /** The IM account's app id; the IM stand-in on this machine takes any. */
    private static final int IM_SDK_APP_ID = 0;

    /**
     * Set in onCreate; both accessors are usable only after that.
     */
    private static MyApplication instance;

    public static MyApplication instance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so anything they do through getAppContext() has a context.
        instance = this;
        initOkGo();
        TUIKit.init(this, IM_SDK_APP_ID);
        JPushInterface.init(this);
    }

    private void initOkGo() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        // BODY logs the headers and bodies of every request through HttpLogger.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Takes OkGo's cookie jar, so this client shares OkGo's cookies. Connect, read and write
        // timeouts are 60 s each.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .cookieJar(OkGo.getInstance().getCookieJar())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // The client built above replaces OkGo's default one.
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }
}
