/*
 * Exercises a department's online doctor list under Robolectric against the backend started in
 * setUp. The open helper builds the extras a department tap sends (doctorroomid and name), waits
 * for rows and returns the activity. The tap helper finds a doctor's row by name in getDataList,
 * so the assertions do not depend on row order. Each test signs in with a complete or incomplete
 * profile, then checks which screen each button leads to: the IM chat, the video-consult doctor
 * page, the profile, the ask sheet, a "not working" dialog or the information screen.
 */
package com.vallevan.gyyk.ui.home.onlinedoclist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.imsdk.v2.ImServerStandIn;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.newFunction.DoctorDetailNewActivity;
import com.vallevan.gyyk.newFunction.ImChatActivity;
import com.vallevan.gyyk.newFunction.ask.AskActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.famousdoctorinfo.FamousDoctorInfoActivity;
import com.vallevan.gyyk.ui.my.myinformation.MyInformationActivity;

import lib.ubiznet.et.base.dialog.RxDialogSure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A department's online doctors, their profile, text and video consultation; the work-time gate. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDoctorListActivityTest {

    @Before
    public void setUp() throws Exception {
        Backends.start();
    }

    /**
     * Returns as soon as at least one row is attached, not when the count is final. Tests that
     * need the count read getDataList afterwards.
     */
    private OnlineDoctorListActivity open(int room, String name) throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("doctorroomid", room);
        extras.putString("name", name);
        OnlineDoctorListActivity list = Screens.open(OnlineDoctorListActivity.class, extras);
        RecyclerView rows = list.findViewById(R.id.rv_doctor_list);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows.getChildCount() > 0;
        });
        return list;
    }

    /** Taps a view of the row of the doctor with this name. */
    private static void tap(OnlineDoctorListActivity list, String doctor, int viewId) {
        // The data index is used as the adapter position, so this relies on rows being in data
        // order. If a name appears twice, only the first match is tapped.
        for (int i = 0; i < list.getDataList().size(); i++) {
            if (list.getDataList().get(i).getName().equals(doctor)) {
                ConsultSession.row(list.findViewById(R.id.rv_doctor_list), i).findViewById(viewId).performClick();
                Screens.idle(100);
                return;
            }
        }
        // Fails with the doctor's name when the fixture has no such doctor, instead of tapping a
        // wrong row.
        throw new AssertionError("no row for " + doctor);
    }

    @Test
    public void listsTheRoomsDoctorsAndOpensChatVideoAndProfile() throws Exception {
        ConsultSession.signIn(true);
        OnlineDoctorListActivity list = open(11, "内科");

        assertEquals("内科", ((TextView) list.findViewById(R.id.tv_online_doctorlist_title)).getText().toString());
        // Room 11 holds three doctors in the fixture, while room -1 in the work-time test lists
        // six.
        assertEquals(3, list.getDataList().size());
        assertEquals("王明", list.getDataList().get(0).getName());

        // 王明 takes chats now: the app adds him as a friend and opens the chat
        tap(list, "王明", R.id.item_prescribe_online_doc_item_chuyi_tv);
        Intent chat = ConsultSession.waitForStart(list);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("doc1001", info.getId());
        assertEquals("王明", info.getChatName());
        // Besides opening the chat, the chat button registers the doctor as a friend of the
        // signed-in user on the IM server. The check uses the doctor's IM id, which is the plain
        // id with a "doc" prefix.
        assertTrue(ImServerStandIn.get().isFriend(ConsultSession.USER_IM, "doc1001"));

        tap(list, "王明", R.id.item_prescribe_online_doc_item_video_consult_tv);
        Intent video = ConsultSession.started(list);
        assertEquals(FamousDoctorInfoActivity.class.getName(), video.getComponent().getClassName());
        // The video button passes the plain doctor id, without the IM prefix, together with a
        // source marker.
        assertEquals("1001", video.getStringExtra("id"));
        assertEquals("source_video", video.getStringExtra("source"));

        // Tapping the row itself rather than one of its buttons opens the profile, again with the
        // plain id.
        ConsultSession.row(list.findViewById(R.id.rv_doctor_list), 0).performClick();
        Intent profile = ConsultSession.started(list);
        assertEquals(DoctorDetailNewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1001", profile.getStringExtra("doctorId"));
    }

    @Test
    public void workTimeGateOpensTheSheetOrTellsTheDoctorIsOff() throws Exception {
        ConsultSession.signIn(true);
        // Room -1 with the name "全部" lists doctors from every department, six in the fixture.
        OnlineDoctorListActivity list = open(-1, "全部");
        assertEquals(6, list.getDataList().size());

        // 赵强 answers by sheet only: the sheet opens with the fee of the work-time reply
        tap(list, "赵强", R.id.item_prescribe_online_doc_item_chuyi_tv);
        Intent ask = ConsultSession.waitForStart(list);
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("1003", ask.getStringExtra("doctorId"));
        assertEquals("doc1003", ask.getStringExtra("im_id"));
        // Both the drug flag "2" and the fee "30.00" arrive as string extras, taken from the
        // doctor's work-time reply.
        assertEquals("2", ask.getStringExtra("isDrugWzd"));
        assertEquals("30.00", ask.getStringExtra("talkfee"));

        // 陈静 has no hours now; 周磊 has set none: both answer "not working today"
        for (String doctor : new String[]{"陈静", "周磊"}) {
            tap(list, doctor, R.id.item_prescribe_online_doc_item_chuyi_tv);
            // The dialog appears after an asynchronous reply, so the loop polls until the latest
            // dialog is a showing RxDialogSure.
            Backends.waitFor(() -> {
                Screens.idle(100);
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof RxDialogSure && dialog.isShowing();
            });
            RxDialogSure off = (RxDialogSure) ShadowDialog.getLatestDialog();
            assertEquals(list.getString(R.string.doctor_not_work_tome), off.getContent());
            // The sure button must close the dialog. The check right after it confirms this before
            // the next doctor is tapped.
            off.findViewById(lib.ubiznet.et.R.id.ubiznet_dialog_sure).performClick();
            assertTrue(!off.isShowing());
        }
        // Neither off-duty doctor starts any screen, so started finds nothing queued.
        assertEquals(null, ConsultSession.started(list));
    }

    @Test
    public void incompleteProfileGoesToMyInformation() throws Exception {
        // signIn(false) gives a user with an incomplete profile, so the chat button leads to
        // MyInformationActivity rather than to a chat.
        ConsultSession.signIn(false);
        OnlineDoctorListActivity list = open(11, "内科");
        tap(list, "王明", R.id.item_prescribe_online_doc_item_chuyi_tv);
        assertEquals(MyInformationActivity.class.getName(), Screens.nextScreen(list));
    }
}
