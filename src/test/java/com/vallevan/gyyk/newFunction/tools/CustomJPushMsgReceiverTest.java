package com.vallevan.gyyk.newFunction.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.MineMessageActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.MyPrescriptionNewActivity;
import com.vallevan.gyyk.ui.my.appointment.MyAppointmentActivity;
import com.vallevan.gyyk.ui.other.commit.CommitDoctorActivity;
import com.vallevan.gyyk.view.dialog.DialogActivity;

import java.util.LinkedList;
import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes handed to the app as the push service would (PushServiceStandIn) open the screens
 * its receivers route them to; a rating push leads to the rating screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomJPushMsgReceiverTest {

    /**
     * The application whose shadow queues the screens started by the push handling; it is set anew
     * before each test.
     */
    private Application app;

    @Before
    public void signIn() throws Exception {
        Backends.signIn("13800000046");
        app = RuntimeEnvironment.getApplication();
    }

    /** The screens the app started since the last call, oldest first. */
    private List<Intent> started() {
        Screens.idle(100);
        // The shadow hands back the most recently started intent first, so adding each one at the
        // front leaves the list oldest first; the loop also empties the queue.
        LinkedList<Intent> list = new LinkedList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) list.addFirst(next);
        return list;
    }

    /** The screen of this class among those just started. */
    private Intent startedScreen(Class<? extends Activity> screen) {
        for (Intent intent : started()) {
            // Matches on the component's class name, and the first match in start order wins;
            // every other intent drained by started() is dropped.
            if (screen.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no " + screen.getSimpleName() + " was started");
        return null;
    }

    /** A notification with these extras arrives and the user taps it; the screen it opened. */
    private Intent tap(String title, String extras, Class<? extends Activity> screen) {
        NotificationMessage notification = new NotificationMessage(title, "点击查看详情", extras);
        // The notification is delivered before it is opened, in the order of arrival and then tap.
        PushServiceStandIn.deliverNotification(app, notification);
        PushServiceStandIn.openNotification(app, notification);
        Intent intent = startedScreen(screen);
        // getFlags is compared as a whole, so the routed intent must carry exactly NEW_TASK and
        // CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        return intent;
    }

    /**
     * The receiver's start was only recorded, so the screen is built here and taken through its
     * lifecycle, then posted work gets 100 ms to run.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle(100);
        return activity;
    }

    /**
     * Depth-first search of the view tree for a visible TextView containing the text; a hidden
     * view prunes its whole subtree, because isShown is false for a view or any of its ancestors
     * that is not visible.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Polls for the text, because the screens fill in their content from asynchronous replies.
     */
    private static void waitToShow(Activity screen, String text) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return shows(screen.getWindow().getDecorView(), text);
        });
    }

    @Test
    public void tappedNotificationsOpenTheirScreens() throws Exception {
        Intent notice = tap("系统通知", "{\"url\":\"notice\"}", MineMessageActivity.class);
        // 0 is only the default used when the extra is absent, so a missing jumpFrom fails this
        // check.
        assertEquals(2, notice.getIntExtra("jumpFrom", 0));
        waitToShow(open(notice, MineMessageActivity.class), "春季流感高发，请注意防护");

        Intent video = tap("视频问诊提醒", "{\"url\":\"video\"}", MyAppointmentActivity.class);
        assertEquals("2", video.getStringExtra("type"));
        MyAppointmentActivity appointments = open(video, MyAppointmentActivity.class);
        // The extra 600 ms lets the pager move off page 0 before its position is checked.
        Screens.idle(600);
        assertEquals(1, ((ViewPager) appointments.findViewById(R.id.viewpager_appointment_detail)).getCurrentItem());
        waitToShow(appointments, "2026-12-18 15:00-15:30");

        Intent recipel = tap("处方通知", "{\"url\":\"recipel\"}", MyPrescriptionNewActivity.class);
        MyPrescriptionNewActivity prescriptions = open(recipel, MyPrescriptionNewActivity.class);
        // The prescription route opens the list with the unpaid filter selected.
        assertTrue(prescriptions.findViewById(R.id.tv_un_pay).isSelected());
    }

    @Test
    public void aRatingPushLeadsToRatingTheDoctor() throws Exception {
        // A custom message needs no tap: handling it alone must start the rating prompt, with the
        // doctor and sheet ids carried in its JSON.
        PushServiceStandIn.deliverCustomMessage(app, new CustomMessage("问诊单评价参数", "",
                "{\"doctorId\":\"102\",\"sheetId\":\"3046\"}"));
        Intent prompt = startedScreen(DialogActivity.class);
        DialogActivity dialog = open(prompt, DialogActivity.class);
        assertTrue(shows(dialog.getWindow().getDecorView(), "本次问诊已结束"));
        Screens.click(dialog, R.id.tv_dialog_commit_info_sure);

        // Confirming the prompt started the rating screen, which follow builds from the dialog's
        // last started intent.
        CommitDoctorActivity rating = Screens.follow(dialog);
        // Each star is found inside its own rating row: four stars for satisfaction, five for the
        // user rating.
        rating.findViewById(R.id.fivestar_satisfactoin).findViewById(R.id.iv_star_four).performClick();
        rating.findViewById(R.id.fivestar_user_ratings).findViewById(R.id.iv_star_five).performClick();
        ((TextView) rating.findViewById(R.id.et_commit_content)).setText("李医生调整了用药，血糖控制住了。");
        Screens.click(rating, R.id.tv_submit_commit);
        // Submission is asynchronous, so the check polls nextScreen, which peeks at the started
        // intent without consuming it.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(rating) != null;
        });
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(rating));

        // The saved evaluation must carry the pushed doctor and sheet, the expected user id and
        // the four-star satisfaction as a string; the user-rating value is not checked.
        JSONObject mine = Backends.start().store().find("evaluations", "sheetId", "3046");
        assertNotNull(mine);
        assertEquals("102", mine.getString("doctorId"));
        assertEquals("46", mine.getString("userId"));
        assertEquals("4", mine.getString("satisficing"));
    }

    @Test
    public void aRatingPushWithoutItsDataOpensNothing() throws Exception {
        PushServiceStandIn.deliverCustomMessage(app, new CustomMessage("问诊单评价参数", "", ""));
        // started() advances the looper before draining, so a screen started late still makes this
        // check fail.
        assertTrue(started().isEmpty());
    }
}
