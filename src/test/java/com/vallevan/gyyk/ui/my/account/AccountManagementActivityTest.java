/*
 * Robolectric tests of the account management screen: each test signs a phone number in with
 * Backends, then opens the screen with open(), which waits until the nickname label has been
 * filled. Binding starts by tapping the nickname label and continues when weChatAllows delivers a
 * WeChat authorization answer to WXEntryActivity. The tests then follow each started screen and
 * hand results back with returnResult. Assertions check both the labels on screen and the user
 * object returned by Backends.signIn, which the tests read after the flow and expect to carry the
 * backend's changes. tearDown closes every screen SignInSteps opened, so EventBus listeners cannot
 * outlive a test.
 */
package com.vallevan.gyyk.ui.my.account;

import static com.vallevan.gyyk.ui.my.MyScreens.answerDialog;
import static com.vallevan.gyyk.ui.my.MyScreens.returnResult;
import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.my.password.ChangePassWordActivity;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.wechatlogin.BindingPhoneActivity;
import com.vallevan.gyyk.ui.other.wechatlogin.InputSMSCodeActivity;
import com.vallevan.gyyk.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binding state, binding WeChat, unbinding WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {

    /** Opens the screen as MyFragment does; it is destroyed after the test (it listens on EventBus). */
    private AccountManagementActivity open() throws Exception {
        AccountManagementActivity screen = SignInSteps.open(AccountManagementActivity.class, null);
        // The nickname label stays empty until the account data has arrived, so polling with short
        // idles keeps tests from asserting on a half-loaded screen.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return !text(screen, R.id.tv_nickname).isEmpty();
        });
        return screen;
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so a screen left open cannot react to
        // events posted by the next test.
        SignInSteps.closeAll();
    }

    /** The answer the WeChat app sends back to WXEntryActivity after the user allowed the sign-in. */
    private static void weChatAllows(String code) {
        // Builds the successful authorization response whose code the app will send on to the
        // backend; the code chosen decides which WeChat account the backend sees.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        // The response fields travel as intent extras, and WXEntryActivity rebuilds the response
        // from them.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        // The message extras below describe where the message came from; the checksum extra is
        // derived from this content string, this version and this package, so changing any of the
        // three means recomputing it from the same values.
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() runs create, start and resume, so WXEntryActivity handles the intent as if
        // WeChat had launched it.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        Screens.idle(100);
    }

    @Test
    public void showsPasswordAndWeChatStateAndOpensPasswordChange() throws Exception {
        // This account's expected state is no WeChat link and a password already set, hence the
        // unbound label and the change-password label.
        Backends.signIn("13800000004");
        AccountManagementActivity screen = open();
        assertEquals("未绑定", text(screen, R.id.tv_nickname));
        assertEquals("修改密码", text(screen, R.id.tv_setting_or_modify_pwd));
        Screens.click(screen, R.id.layout_login_pwd);
        assertEquals(ChangePassWordActivity.class.getName(), Screens.nextScreen(screen));
    }

    @Test
    public void bindsWeChatThroughPhoneAndSmsCode() throws Exception {
        JSONObject user = Backends.signIn("13800000009");
        AccountManagementActivity screen = open();
        // Tapping the nickname while unbound starts the WeChat sign-in; the test plays WeChat's
        // part itself on the next line.
        Screens.click(screen, R.id.tv_nickname);
        // With this code the account is not linked yet, so the app continues to phone binding
        // instead of signing someone in.
        weChatAllows("wx-code-zhengshi");
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(screen) != null;
        });
        BindingPhoneActivity binding = Screens.follow(screen);
        // The phone field arrives prefilled with the signed-in number.
        assertEquals("13800000009", text(binding, R.id.et_input_phone_number));
        Screens.click(binding, R.id.tv_get_sms_code_button);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(binding) != null;
        });
        InputSMSCodeActivity input = Screens.follow(binding);
        // The SMS code is read from the backend store for this number, so no real message is
        // needed.
        type(input, R.id.view_verify_code, Backends.start().store().lastCode("13800000009"));
        Backends.waitFor(() -> {
            Screens.idle(100);
            return input.isFinishing();
        });
        // Results go back innermost first, as Android does when each screen finishes; the label is
        // only polled after both have been returned.
        returnResult(input, binding);
        returnResult(binding, screen);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "郑十的微信".equals(text(screen, R.id.tv_nickname));
        });
        // The backend wrote the WeChat openid and a bound state onto the signed-in user.
        assertEquals("o-zhengshi", user.getString("openid"));
        assertEquals("1", user.getString("weChatState"));
    }

    @Test
    public void weChatLinkedToAnotherAccountSignsItInOnTheMainScreen() throws Exception {
        Backends.signIn("13800000009");
        AccountManagementActivity screen = open();
        Screens.click(screen, R.id.tv_nickname);
        // This code belongs to a WeChat account already linked to another user, so instead of
        // binding, the app signs that user in.
        weChatAllows("wx-code-zhangsan");
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(screen) != null;
        });
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(screen));
        // The token now saved maps to user id "1", showing the session switched accounts rather
        // than binding to the first one.
        assertEquals("1", Backends.start().store().user(GetData.getSaveStrKey(MyConstants.TOKEN_KEY)).getString("id"));
    }

    @Test
    public void bindingPhoneNeedsElevenDigits() throws Exception {
        // BindingPhoneActivity is opened directly with the two extras the WeChat step would pass.
        Backends.signIn("13800000009");
        Bundle extras = new Bundle();
        extras.putString("access_token", "wx-token-zhengshi");
        extras.putString("open_id", "o-zhengshi");
        BindingPhoneActivity binding = Screens.open(BindingPhoneActivity.class, extras);
        // Ten digits, one short of eleven, so the SMS button stays disabled.
        type(binding, R.id.et_input_phone_number, "1380000000");
        assertFalse(binding.findViewById(R.id.tv_get_sms_code_button).isEnabled());
    }

    @Test
    public void unbindsWeChatAfterConfirming() throws Exception {
        // This account starts with WeChat bound, so tapping the label offers to unbind.
        JSONObject user = Backends.signIn("13800000003");
        AccountManagementActivity screen = open();
        assertEquals("王五的微信", text(screen, R.id.tv_nickname));
        Screens.click(screen, R.id.tv_nickname);
        answerDialog(true);
        toast("解绑成功");
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "未绑定".equals(text(screen, R.id.tv_nickname));
        });
        // Unbinding resets the state to "0" and clears the openid to an empty string.
        assertEquals("0", user.getString("weChatState"));
        assertEquals("", user.getString("openid"));
    }

    @Test
    public void cancellingTheUnbindKeepsWeChat() throws Exception {
        JSONObject user = Backends.signIn("13800000010");
        AccountManagementActivity screen = open();
        Screens.click(screen, R.id.tv_nickname);
        answerDialog(false);
        // Lets pending work finish, so a wrongly sent unbind request would have changed the label
        // and state before the checks.
        Backends.settle();
        assertEquals("陈十一的微信", text(screen, R.id.tv_nickname));
        assertEquals("1", user.getString("weChatState"));
    }
}
