/*
 * Robolectric tests for the home tab of MainActivity against the stub backend: hot articles and
 * pull refresh, saving the profile, an expired token, the customer-service dialog, the pop-up ad
 * signed in and out, the video waiting room, and the messages badge. setUp starts the backend,
 * keeps it in a field and clears the phone's read-message ids; the same clearing runs again after
 * each test. Changes to store records are undone in finally blocks.
 */
package com.vallevan.gyyk.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.entity.PopUpActBean;
import com.vallevan.gyyk.newFunction.MineMessageActivity;
import com.vallevan.gyyk.newFunction.minemessage.MsgDetailActivity;
import com.vallevan.gyyk.testing.Backends;

import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;
import com.vallevan.gyyk.ui.other.WelcomeActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import lib.ubiznet.et.base.dialog.RxDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** The home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The stub backend from Backends.start; tests read and change its store records through it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backends.start();
        // Clearing before each test as well as after it means a test never sees read marks left
        // behind by another test.
        clearReadMarks();
    }

    /** The messages read on the phone: kept by one SharedPreferencesUtil for the whole run. */
    @After
    public void clearReadMarks() {
        // Overwrites the stored read ids, so the badge test always starts from the same preference
        // value.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setStringValue("readMsgIds", "");
    }

    private static HomeFragment home(MainActivity main) {
        return Steps.shown(main, HomeFragment.class);
    }

    private static <T extends View> T view(MainActivity main, int id) {
        // Looks up ids inside the home fragment's view only, not anywhere in the activity.
        return home(main).getView().findViewById(id);
    }

    /** The hot articles of Home/getHome, a pull that shows what the server added meanwhile. */
    @Test
    public void homeShowsTheHotArticlesAndAPullRefreshesThem() throws Exception {
        Backends.signIn("13800000001");
        MainActivity main = Screens.open(MainActivity.class, null);
        RecyclerView hot = view(main, R.id.rv_home_hotspot);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The server starts with four hot articles.
            return hot.getAdapter().getItemCount() == 4;
        });
        // Loading home also saved the manager's phone number under MANAGER_TEL_KEY.
        assertEquals("13900000002", GetData.getSaveStrKey("MANAGER_TEL_KEY"));

        JSONObject added = new JSONObject();
        added.put("id", "901");
        added.put("title", "秋季养生指南");
        // Flagged hot, so it counts among the hot articles: the count goes from 4 to 5 after the
        // pull.
        added.put("hot", "1");
        backend.store().collection("articles").add(added);
        try {
            Steps.pullDown(view(main, R.id.smart_refresh_layout));
            Backends.waitFor(() -> {
                Screens.idle(100);
                return hot.getAdapter().getItemCount() == 5;
            });
        } finally {
            // Removed even if the wait fails, so later tests still see four hot articles.
            backend.store().collection("articles").remove(added);
        }

        // Position 0 still holds article "1" after the refresh, so the added article is not listed
        // first.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));
    }

    /** The shown dialog of lib.ubiznet.et whose content is this text, or null. */
    private static Dialog dialogSaying(String text) {
        // Searches every shown dialog, not only the latest, so a dialog shown afterwards does not
        // hide the match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.findViewById(R.id.ubiznet_dialog_content);
            if (content != null && text.equals(content.getText().toString())) return dialog;
        }
        return null;
    }

    /** Home keeps the signed-in user's profile (User/getUser) for the other screens. */
    @Test
    public void homeSavesTheOwnProfile() throws Exception {
        Backends.signIn("13800000001");
        // Blanks the age and user id first, so the wait proves that home saved them again from the
        // server.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), "AGE_KEY", "");
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), "USER_ID_KEY", "");
        Screens.open(MainActivity.class, null);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "35".equals(GetData.getSaveStrKey("AGE_KEY"));
        });
        assertEquals("1", GetData.getSaveStrKey("USER_ID_KEY"));
        assertEquals("张三", GetData.getSaveStrKey("NAME_KEY"));
    }

    /** A token the server no longer knows ends the session on home: the login screen opens. */
    @Test
    public void anExpiredTokenLeadsFromHomeToTheLogin() throws Exception {
        Backends.signIn("13800000001");
        // Replaces the session token with one the server does not know.
        GetData.saveUserInfo(RuntimeEnvironment.getApplication(), MyConstants.TOKEN_KEY, "expired-token");
        MainActivity main = Screens.open(MainActivity.class, null);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // nextScreen is compared with a class name, so it yields the name of the screen
            // started next.
            return LoginActivity.class.getName().equals(Screens.nextScreen(main));
        });
        // Ending the session also clears the saved token to an empty string.
        assertEquals("", GetData.getSaveStrKey(MyConstants.TOKEN_KEY));
    }

    /** The customer-service number of Home/getCustomerServicePhone, dialled from its dialog. */
    @Test
    public void customerServiceIsCalledFromHome() throws Exception {
        Backends.signIn("13800000001");
        MainActivity main = Screens.open(MainActivity.class, null);
        view(main, R.id.iv_home_kefu).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return dialogSaying("4008001234") != null;
        });
        // Pressing the dialog's confirm button dials the number.
        dialogSaying("4008001234").findViewById(R.id.ubiznet_dialog_sure).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only opens the dialler with a tel: URI; it does not place the call.
        assertEquals("tel:4008001234", dial.getData().toString());
    }

    /** Without a number on the server there is nothing to dial. */
    @Test
    public void withoutACustomerServiceNumberHomeSaysSo() throws Exception {
        // The first customerService record. Its number is kept so the finally block can put it
        // back.
        JSONObject service = (JSONObject) backend.store().collection("customerService").get(0);
        String phone = service.getString("netPhone");
        service.put("netPhone", "");
        try {
            Backends.signIn("13800000001");
            MainActivity main = Screens.open(MainActivity.class, null);
            view(main, R.id.iv_home_kefu).performClick();
            Backends.waitFor(() -> {
                Screens.idle(100);
                return "暂无客服电话".equals(ShadowToast.getTextOfLatestToast());
            });
            // With no number, a toast is shown and no dialog appears at all.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            service.put("netPhone", phone);
        }
    }

    private static Dialog adAfterStart() throws Exception {
        // The ad is a plain RxDialog; an update prompt would be one of its subclasses.
        Backends.waitFor(() -> {
            Screens.idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The exact class check skips RxDialog subclasses and also waits until the dialog is
            // showing.
            return dialog != null && dialog.getClass() == RxDialog.class && dialog.isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    private static View adPicture(Dialog ad) {
        ViewGroup content = (ViewGroup) ad.findViewById(android.R.id.content);
        // The picture is the first child of the content view's first child; a change to the ad
        // layout breaks this lookup.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** Signed in, the pop-up ad of Act/getPopUpAct (an article) opens its article. */
    @Test
    public void thePopUpAdOpensItsArticle() throws Exception {
        Backends.signIn("13800000001");
        // Starts from the welcome screen so that the normal start flow leads to the main screen,
        // idling 200 ms on each poll until it moves on.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Backends.waitFor(() -> {
            Screens.idle(200);
            return Screens.nextScreen(welcome) != null;
        });
        MainActivity main = Screens.follow(welcome);
        Dialog ad = adAfterStart();
        adPicture(ad).performClick();
        // Clicking the picture dismisses the ad before the article opens.
        assertTrue(!ad.isShowing());
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));
    }

    /** Signed out, the ad leads to the login screen, which gets the ad to open after it. */
    @Test
    public void signedOutThePopUpAdAsksForALoginFirst() throws Exception {
        Steps.startSignedOut();
        MainActivity main = Screens.open(MainActivity.class, null);
        adPicture(adAfterStart()).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets HOME_AD as its source page, plus the ad itself, so it can open the
        // ad after signing in: type 3, article "1".
        assertEquals(Params.HOME_AD, login.getStringExtra(Params.SOURCE_PAGE));
        PopUpActBean bean = login.getParcelableExtra(Params.SOURCE_DATA);
        assertEquals(3, bean.getType());
        assertEquals("1", bean.getArticleId());
    }

    /** The video consultation's waiting room: entered, then left, as the server records. */
    @Test
    public void theWaitingRoomIsEnteredAndLeft() throws Exception {
        Backends.signIn("13800000001");
        MainActivity main = Screens.open(MainActivity.class, null);
        TextView button = view(main, R.id.tv_home_video_wait_btn);
        // The record is read directly from the store, so its status shows what the server holds
        // after each click: "1" once entered, "0" once left.
        JSONObject wait = backend.store().find("videoWaits", "userId", "1");
        Backends.waitFor(() -> {
            Screens.idle(100);
            return view(main, R.id.ll_home_video_wait).getVisibility() == View.VISIBLE;
        });
        assertEquals("进入候诊", button.getText().toString());

        button.performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "退出候诊".equals(button.getText().toString());
        });
        assertEquals("1", wait.getString("status"));

        button.performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "进入候诊".equals(button.getText().toString());
        });
        assertEquals("0", wait.getString("status"));
    }

    /** Signed out there is no waiting room and no badge; messages ask for a login. */
    @Test
    public void signedOutHomeHasNoWaitingRoomAndMessagesAskForALogin() throws Exception {
        Steps.startSignedOut();
        MainActivity main = Screens.open(MainActivity.class, null);
        RecyclerView hot = view(main, R.id.rv_home_hotspot);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return hot.getAdapter().getItemCount() == 4;
        });
        // Signed out, both the waiting-room block and the badge are GONE, not just empty.
        assertEquals(View.GONE, view(main, R.id.ll_home_video_wait).getVisibility());
        assertEquals(View.GONE, view(main, R.id.tv_msg_num).getVisibility());
        view(main, R.id.rl_msg_info).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(main));
    }

    /** The badge counts the unread current notice; reading it there clears the badge. */
    @Test
    public void theMessagesBadgeCountsUnreadNotices() throws Exception {
        Backends.signIn("13800000001");
        MainActivity main = Screens.open(MainActivity.class, null);
        TextView badge = view(main, R.id.tv_msg_num);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return badge.getVisibility() == View.VISIBLE;
        });
        // The badge counts one unread notice.
        assertEquals("1", badge.getText().toString());

        view(main, R.id.rl_msg_info).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MineMessageActivity.class.getName(), opened.intent.getComponent().getClassName());
        // There the current notice is opened, which marks it read on the phone.
        MineMessageActivity messages = Robolectric.buildActivity(MineMessageActivity.class, opened.intent).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv_mine_message_list);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows.getAdapter().getItemCount() == 1;
        });
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_rv_msg_info).performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the detail screen is what marks the notice as read on the phone.
        MsgDetailActivity notice = Robolectric.buildActivity(MsgDetailActivity.class, detail).setup().get();
        TextView title = notice.findViewById(R.id.tv_msg_detail_title);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return title.getText().length() > 0;
        });
        // A cancelled result is enough: home checks the read marks again on return and hides the
        // badge.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return badge.getVisibility() == View.GONE;
        });
    }
}
