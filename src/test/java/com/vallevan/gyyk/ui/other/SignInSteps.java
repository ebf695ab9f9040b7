package com.vallevan.gyyk.ui.other;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the sign-in tests: screens opened as Screens does, but kept so that closeAll() can
 * destroy them (the login screens stay registered with EventBus until destroyed), typing, the
 * agreement dialog, waiting for replies, and WeChat's auth answer delivered to WXEntryActivity.
 */
public final class SignInSteps {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private SignInSteps() {
    }

    public static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return start(screen, intent);
    }

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        Screens.idle(100);
        return controller.get();
    }

    /** Destroys every screen these steps opened. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        opened.clear();
    }

    public static void type(Activity activity, int viewId, String text) {
        TextView view = activity.findViewById(viewId);
        view.setText(text);
    }

    /** Taps the agreement box and answers its dialog (sure or cancel). */
    public static void answerAgreement(Activity activity, boolean sure) {
        Screens.click(activity, R.id.cb_agreement);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(sure ? R.id.tv_agree_agreement_sure : R.id.tv_agree_agreement_cancel).performClick();
        Screens.idle(100);
    }

    /** Waits until the screen starts another one, and names it. */
    public static String nextScreen(Activity activity) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(activity) != null;
        });
        return Screens.nextScreen(activity);
    }

    /** How many codes the stand-in has sent to the phone so far. */
    public static int sentCodes(String phone) throws Exception {
        return Backends.start().store().sentCodes(phone).size();
    }

    /**
     * Waits until the stand-in has sent the phone a code after the given count, and reads it as
     * the phone receives it.
     */
    public static String smsCode(String phone, int before) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return sentCodes(phone) > before;
        });
        return Backends.start().store().lastCode(phone);
    }

    /** WeChat's answer to the auth request: delivered to WXEntryActivity as the SDK delivers it. */
    public static void weChatAuthorizes(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        WXEntryActivity entry = open(WXEntryActivity.class, null);
        entry.onResp(resp);
        Screens.idle(100);
    }
}
