package com.vallevan.gyyk.testing;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** Test helper: the backend stand-in in-process, and waiting for the app's async replies. */
public final class Backends {

    private static Backend backend;

    private Backends() {
    }

    /** Starts the stand-in with the sample data (once per class loader) and points the app at it. */
    public static synchronized Backend start() throws Exception {
        if (backend == null) {
            backend = Backend.start(0, new File(System.getProperty("stub.data", "../stubs/data/sample.json")));
        }
        System.setProperty("gyyk.api", backend.baseUrl());
        MyConstants.API = backend.baseUrl();
        return backend;
    }

    /**
     * Signs the user with this phone in (issuing a token in the stand-in's store, as its sign-in
     * endpoints do) and saves the token and profile keys as the app's login screens do.
     */
    public static JSONObject signIn(String phone) throws Exception {
        Backend backend = start();
        JSONObject user = backend.store().find("users", "phone", phone);
        assertTrue("no user " + phone + " in the sample data", user != null);
        Context context = RuntimeEnvironment.getApplication();
        GetData.saveUserInfo(context, MyConstants.THE_FIRST_KEY, true);
        GetData.saveUserInfo(context, MyConstants.API_KEY, backend.baseUrl() + "api/");
        GetData.saveUserInfo(context, MyConstants.TOKEN_KEY, backend.store().issueToken(user.getString("id")));
        GetData.saveUserInfo(context, MyConstants.USER_PHONE, phone);
        GetData.saveUserInfo(context, "USER_ID_KEY", user.getString("id"));
        GetData.saveUserInfo(context, "NAME_KEY", user.getString("name"));
        GetData.saveUserInfo(context, "IDENTITY_KEY", user.getString("identity"));
        return user;
    }

    /**
     * Lets every request the app has made reach its callback, so that a check that something did
     * not happen is made after the replies.
     */
    public static void settle() throws Exception {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Queued calls count too, because a call still waiting for a thread has not started
            // yet.
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
        });
        // One more run after the count reaches zero, so that a callback posted by the last
        // finished call also runs.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 10 s limit is wall-clock time; past it the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // The sleep gives background threads, such as the HTTP calls, time to progress between
            // looper runs.
            Thread.sleep(10);
        }
    }
}
