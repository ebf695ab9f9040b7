/*
 * Drives the infusion-centre doctor list under Robolectric against the test backend. Each test
 * starts the backend and signs in through ConsultSession, once with true and once with false. It
 * then opens the screen and waits until the list holds three doctor rows. The first test taps a
 * row's text-consultation button, another row's video button and that row itself, checking the
 * target and extras of each started intent. The second test checks that the false sign-in sends
 * the consultation tap to the personal-information screen.
 */
package com.vallevan.gyyk.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.imsdk.v2.ImServerStandIn;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity;
import com.vallevan.gyyk.newFunction.ImChatActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The infusion centre's doctors: profile, text consultation, video. */
@RunWith(RobolectricTestRunner.class)
public class InfusionCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        Backends.start();
    }

    /**
     * Opens the screen and stores it in screen[0], because the return value is already taken by
     * the doctor list. The caller reads the activity from the one-element array afterwards.
     */
    private static RecyclerView open(InfusionCenterActivity[] screen) throws Exception {
        screen[0] = Screens.open(InfusionCenterActivity.class, null);
        RecyclerView rows = screen[0].findViewById(R.id.rv_infusion_center_doc_list);
        // The rows arrive asynchronously, so the looper is idled in 100 ms steps. A count other
        // than exactly three keeps the wait polling.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows.getAdapter().getItemCount() == 3;
        });
        return rows;
    }

    @Test
    public void listsTheDoctorsAndOpensChatVideoAndProfile() throws Exception {
        ConsultSession.signIn(true);
        InfusionCenterActivity[] screen = new InfusionCenterActivity[1];
        RecyclerView rows = open(screen);
        InfusionCenterActivity infusion = screen[0];
        // Rows 0 and 1 must carry the backend's first two doctors in that order, since later taps
        // rely on row 1 being doctor 1003.
        assertEquals("王明", ((TextView) ConsultSession.row(rows, 0).findViewById(R.id.tv_name_online_consultation_info_item)).getText().toString());
        assertEquals("赵强", ((TextView) ConsultSession.row(rows, 1).findViewById(R.id.tv_name_online_consultation_info_item)).getText().toString());

        ConsultSession.row(rows, 0).findViewById(R.id.tv_last_tuwen_online_consultation_info_item).performClick();
        // waitForStart is used for the chat, which starts after further work. The later taps read
        // the next started intent directly with started.
        Intent chat = ConsultSession.waitForStart(infusion);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc1001", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        // The consultation tap must also have made the signed-in user and doctor1001 friends on
        // the IM server, not just opened the chat.
        assertTrue(ImServerStandIn.get().isFriend(ConsultSession.USER_IM, "doc1001"));

        // Row 1's video button opens the doctor info screen with the doctor's id and a video
        // source marker, not a chat.
        ConsultSession.row(rows, 1).findViewById(R.id.tv_last_video_online_consultation_info_item).performClick();
        Intent video = ConsultSession.started(infusion);
        assertEquals(FamousDoctorInfoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1003", video.getStringExtra("id"));
        assertEquals("source_video", video.getStringExtra("source"));

        // A tap on the row outside its buttons opens the profile screen, keyed by doctorId rather
        // than id.
        ConsultSession.row(rows, 1).performClick();
        Intent profile = ConsultSession.started(infusion);
        assertEquals(DoctorDetailNewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1003", profile.getStringExtra("doctorId"));
    }

    @Test
    public void incompleteProfileGoesToMyInformation() throws Exception {
        ConsultSession.signIn(false);
        InfusionCenterActivity[] screen = new InfusionCenterActivity[1];
        RecyclerView rows = open(screen);
        ConsultSession.row(rows, 0).findViewById(R.id.tv_last_tuwen_online_consultation_info_item).performClick();
        // With the false sign-in, the same consultation tap leads to the information screen
        // instead of the chat.
        assertEquals(MyInformationActivity.class.getName(), Screens.nextScreen(screen[0]));
    }
}
