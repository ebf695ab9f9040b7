package com.vallevan.gyyk.newFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.v2.ImServerStandIn;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One-to-one chat with a doctor: text both ways, the doctor's custom cards. */
@RunWith(RobolectricTestRunner.class)
public class ImChatActivityTest {

    @Before
    public void setUp() throws Exception {
        ConsultSession.signIn(true);
    }

    /** As the consult buttons open it: a C2C ChatInfo with the doctor's IM id and name. */
    private static ImChatActivity open(ChatInfo info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImChatActivity.class);
        intent.putExtra("chatInfo", info);
        // setup runs create, start and resume; the idle lets the chat layout load its
        // conversation.
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().get();
        Screens.idle(100);
        return chat;
    }

    private static View lastRow(ChatLayout layout) {
        // The last adapter position is the newest message. ConsultSession.row scrolls to it
        // because a row out of sight has no view holder.
        return ConsultSession.row(layout.getMessageLayout(), layout.getMessageLayout().getAdapter().getItemCount() - 1);
    }


    @Test
    public void chatsWithTheDoctorAndOpensHisPrescriptionCard() throws Exception {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C.value());
        info.setId("doc1001");
        info.setChatName("王明");
        ImChatActivity chat = open(info);
        ChatLayout layout = chat.findViewById(R.id.chat_layout_im_chat);
        assertTrue(ConsultSession.texts(layout.getTitleBar()).contains("王明"));

        // the doctor writes; it shows as it arrives
        ImServerStandIn.get().sendTextFrom("doc1001", ConsultSession.USER_IM, "您好，请问哪里不舒服？");
        Backends.waitFor(() -> {
            Screens.idle(100);
            // A count of exactly 1 expects the conversation to start empty, with the doctor's text
            // as its only message.
            return layout.getMessageLayout().getAdapter().getItemCount() == 1;
        });
        assertTrue(ConsultSession.texts(lastRow(layout)).contains("您好，请问哪里不舒服？"));

        // the patient answers
        layout.getInputLayout().getInputText().setText("头晕两天，血压偏高");
        layout.getInputLayout().getSendButton().performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            return layout.getMessageLayout().getAdapter().getItemCount() == 2;
        });
        // Both messages are stored on the server for this pair of accounts; index 0 is the
        // doctor's text and index 1 is the reply.
        List<V2TIMMessage> onServer = ImServerStandIn.get().getMessages("doc1001", ConsultSession.USER_IM);
        assertEquals("头晕两天，血压偏高", onServer.get(1).getTextElem().getText());

        // the doctor's prescription card opens the prescription
        ImServerStandIn.get().sendCustomFrom("doc1001", ConsultSession.USER_IM,
                "{\"imType\":1,\"presId\":\"7001\",\"presType\":1}".getBytes(StandardCharsets.UTF_8));
        // The count of 3 confirms that the custom payload was drawn as a row of its own; its
        // presId reappears below as the prescription screen's id extra.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return layout.getMessageLayout().getAdapter().getItemCount() == 3;
        });
        View row = lastRow(layout);
        assertTrue(ConsultSession.texts(row).contains("处方单"));
        // ConsultSession.card returns the first clickable LinearLayout under the row, which is the
        // card the app drew for the custom message.
        ConsultSession.card(row).performClick();
        Intent pres = shadowOf(chat).getNextStartedActivity();
        assertEquals(PresDetailActivity.class.getName(), pres.getComponent().getClassName());
        assertEquals("7001", pres.getStringExtra("id"));
    }
}
