package com.vallevan.gyyk.newFunction;

import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.ImServerStandIn;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ask.AskActivity;
import com.vallevan.gyyk.newFunction.tools.Contants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity;
import com.vallevan.gyyk.ui.other.commit.PatientCommitActivity;

import lib.ubiznet.et.base.dialog.RxDialogSure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An online doctor's profile with patients' comments; a text consultation through the
 * work-time gate; a video consultation from the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailNewActivityTest {

    /**
     * Tests that expect loading to fail use start instead, because this wait would never end when
     * the department stays empty.
     */
    private static DoctorDetailNewActivity open(String doctorId) throws Exception {
        DoctorDetailNewActivity screen = start(doctorId);
        // Loaded once the department shows (the name has a placeholder until then).
        Backends.waitFor(() -> {
            Screens.idle(100);
            return text(screen, R.id.tv_doctor_department).length() > 0;
        });
        return screen;
    }

    private static DoctorDetailNewActivity start(String doctorId) {
        Bundle extras = new Bundle();
        // The screen reads the doctor id from the doctorId extra.
        extras.putString("doctorId", doctorId);
        return Screens.open(DoctorDetailNewActivity.class, extras);
    }

    /** The profile of a signed-in user whose profile is complete, signed in to IM as well. */
    private static DoctorDetailNewActivity openSignedIn(String doctorId) throws Exception {
        Backends.signIn("13800000012");
        // The IM login lets the consult button add the doctor as a friend and open a chat. The
        // idle lets the login callbacks run before the screen opens.
        TUIKit.login("user2", "sig2", null);
        Screens.idle(100);
        return open(doctorId);
    }

    @Test
    public void profileShowsTheDoctorAndPatientsComments() throws Exception {
        // This account's profile is incomplete (see incompleteProfileIsSentToBeFilledIn), yet
        // viewing a profile needs only the sign-in.
        Backends.signIn("13800000001");
        DoctorDetailNewActivity screen = open("101");
        assertEquals("王建国", text(screen, R.id.tv_online_consultation_detail_name));
        assertEquals("心血管内科", text(screen, R.id.tv_doctor_department));
        assertEquals("示例市第一人民医院", text(screen, R.id.tv_doctor_hospital));
        assertEquals("周一至周五 8:00-17:00", text(screen, R.id.tv_doctor_work_time));
        assertEquals("视频看诊 ¥30", text(screen, R.id.tv_online_kaifang_video));
        assertEquals("图文咨询 ¥20", text(screen, R.id.tv_online_kaifang_zixun));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_patient_commit).getVisibility());
        RecyclerView comments = screen.findViewById(R.id.rv_patient_commit_detail);
        // At least two comments must load; only the first row's masked name is compared.
        assertTrue(DoctorTests.rows(comments) >= 2);
        assertEquals("刘*", ((TextView) DoctorTests.row(comments, 0).findViewById(R.id.tv_patient_name)).getText().toString());

        // See more starts the comments list screen for the same doctor id.
        Screens.click(screen, R.id.tv_patient_commit_see_more);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatientCommitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("doctorId"));
    }

    @Test
    public void unknownDoctorIsToldByTheServer() throws Exception {
        Backends.signIn("13800000001");
        // Uses start and not open, since no department arrives for an unknown id; the wait instead
        // ends on the server's message shown as a toast.
        start("999");
        Backends.waitFor(() -> {
            Screens.idle(100);
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals("医生不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onDutyDoctorIsAddedAsFriendAndChatOpens() throws Exception {
        DoctorDetailNewActivity screen = openSignedIn("101");
        // For an on-duty doctor the tap adds the doctor as an IM friend and then starts the chat.
        // Both happen asynchronously, hence the wait for a started screen.
        Screens.click(screen, R.id.tv_online_kaifang_zixun);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(screen) != null;
        });
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat is described by a ChatInfo whose id is the doctor's IM account and whose name
        // is the doctor's.
        ChatInfo chat = (ChatInfo) next.getSerializableExtra("chatInfo");
        assertEquals("doctor101", chat.getId());
        assertEquals("王建国", chat.getChatName());
        assertTrue(ImServerStandIn.get().isFriend("user2", "doctor101"));
    }

    @Test
    public void workTimeGateSendsToTheSheetOrSaysTheDoctorIsOff() throws Exception {
        // Taking questions by sheet: the sheet screen, with the fee of the work-time answer.
        DoctorDetailNewActivity screen = openSignedIn("102");
        Screens.click(screen, R.id.tv_online_kaifang_zixun);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(screen) != null;
        });
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("doctorId"));
        assertEquals("doctor102", next.getStringExtra("im_id"));
        // The sheet screen receives the fee as a string in talkfee, next to the doctor's id and IM
        // account.
        assertEquals("20", next.getStringExtra("talkfee"));

        // Off duty, and with no working hours set: the same notice.
        for (String doctor : new String[]{"103", "104"}) {
            DoctorDetailNewActivity off = open(doctor);
            // The previous latest dialog is kept, so the wait ends only on a new notice and not on
            // one left from the earlier loop pass.
            Dialog before = ShadowDialog.getLatestDialog();
            Screens.click(off, R.id.tv_online_kaifang_zixun);
            Backends.waitFor(() -> {
                Screens.idle(100);
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != before && dialog instanceof RxDialogSure && dialog.isShowing();
            });
            RxDialogSure notice = (RxDialogSure) ShadowDialog.getLatestDialog();
            assertEquals(off.getString(R.string.doctor_not_work_tome), notice.getContent());
            notice.dismiss();
            // After the notice is dismissed no screen has been started, so neither off-duty case
            // leads anywhere.
            assertEquals(null, Screens.nextScreen(off));
        }
    }

    @Test
    public void incompleteProfileIsSentToBeFilledIn() throws Exception {
        Backends.signIn("13800000001");
        DoctorDetailNewActivity screen = open("101");
        Screens.click(screen, R.id.tv_online_kaifang_zixun);
        // No wait is needed here: the profile check starts MyInformationActivity during the click
        // itself.
        assertEquals(MyInformationActivity.class.getName(), Screens.nextScreen(screen));
    }

    @Test
    public void videoButtonOpensTheVideoSchedule() throws Exception {
        DoctorDetailNewActivity screen = openSignedIn("101");
        Screens.click(screen, R.id.tv_online_kaifang_video);
        // The video button sets the static Contants.famousType to 1 before opening the schedule;
        // being static, the value stays set for later code in the same process.
        assertEquals(1, Contants.famousType);
        FamousDoctorInfoActivity schedule = Screens.follow(screen);
        assertEquals("source_video", schedule.getIntent().getStringExtra("source"));
        RecyclerView afternoon = schedule.findViewById(R.id.rv_famous_doctor_info_afternoon);
        // The afternoon slot list fills only after a load; its single row holds the video slot's
        // time range.
        DoctorTests.waitForRows(afternoon, 1);
        assertEquals("19:00-19:30", ((TextView) DoctorTests.row(afternoon, 0).findViewById(R.id.tv_famous_doctor_info_time_item_time)).getText().toString());
    }
}
