/*
 * Tests the message list and a message's detail screen against the test backends, for a signed-in
 * user with a complete profile. The first test lists the one notice and checks its text and unread
 * icon. It then opens the detail from the row and waits for the title and time. Finally it brings
 * the list back through its lifecycle, so the reload shows the read icon. The second test opens
 * the detail for an id the server lacks and waits for the notice saying the message is gone.
 */
package com.vallevan.gyyk.newFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.minemessage.MsgDetailActivity;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My messages (the server's notices) and a message's detail, which marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MineMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        ConsultSession.signIn(true);
    }

    /**
     * Reads the first row's icon back as its resource id through the drawable's shadow; msg_01 is
     * expected before the notice is read and msg_02 after.
     */
    private static int icon(RecyclerView rows) {
        Drawable drawable = ((ImageView) ConsultSession.row(rows, 0).findViewById(R.id.iv_rv_mine_msg_img)).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void listsTheNoticeOpensItAndMarksItRead() throws Exception {
        // The controller is kept so the list can later be driven through stop and restart, as if
        // the user came back to it.
        ActivityController<MineMessageActivity> controller = Robolectric.buildActivity(MineMessageActivity.class).setup();
        MineMessageActivity messages = controller.get();
        RecyclerView rows = messages.findViewById(R.id.rv_mine_message_list);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return rows.getAdapter().getItemCount() == 1;
        });
        assertEquals("春季流感高发，请注意防护",
                ((TextView) ConsultSession.row(rows, 0).findViewById(R.id.tv_rv_mine_msg_content)).getText().toString());
        assertEquals(R.mipmap.msg_01, icon(rows));

        ConsultSession.row(rows, 0).findViewById(R.id.ll_rv_msg_info).performClick();
        // ConsultSession.started consumes the intent, so the detail is built from it by hand on
        // the next line.
        Intent open = ConsultSession.started(messages);
        assertEquals(MsgDetailActivity.class.getName(), open.getComponent().getClassName());
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_msg_detail_title);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return title.getText().length() > 0;
        });
        assertEquals("春季流感高发，请注意防护", title.getText().toString());
        // Only the start of the time text is checked, as the date in the year-month-day form.
        assertTrue(((TextView) detail.findViewById(R.id.tv_msg_detail_time)).getText().toString().startsWith("2024年03月01日"));

        // back on the list the message shows as read
        controller.pause().stop().restart().start().resume();
        // The list reloads on restart; the icon turns to msg_02 only after opening the detail has
        // marked the notice read.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return icon(rows) == R.mipmap.msg_02;
        });
    }

    @Test
    public void messageThatIsGoneIsTold() throws Exception {
        Bundle extras = new Bundle();
        // An id the server holds no message for.
        extras.putString("id", "9999");
        extras.putInt("type", 1);
        MsgDetailActivity detail = Screens.open(MsgDetailActivity.class, extras);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Every visible text in the whole window is searched, so the check does not depend on
            // which view shows the notice.
            return ConsultSession.texts(detail.getWindow().getDecorView()).contains("该消息已不存在");
        });
        // The title stays empty because nothing was loaded.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_msg_detail_title)).getText().toString());
    }
}
