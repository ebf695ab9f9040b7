/*
 * Exercises the health college tab inside MainActivity against the backend started in setUp; the
 * editing test reads and restores that backend's store. Helpers open the tab, fetch views from the
 * shown HealthCollegeFragment, and poll until the article adapter holds a given count or a channel
 * title appears in the indicator. The tests cover browsing and paging articles, the login detour
 * for editing channels when signed out, and editing channels in HealthItemListActivity. There, the
 * saved order is read from the stored user record, and the tabs must follow once the result
 * returns to MainActivity.
 */
package com.vallevan.gyyk.ui.jkxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;
import com.vallevan.gyyk.ui.other.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** The health college tab and the editing of my channels. */
@RunWith(RobolectricTestRunner.class)
public class HealthCollegeFragmentTest {

    /**
     * Kept so a test can read and change records in the backend store directly.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backends.start();
    }

    private static MainActivity openCollege() {
        MainActivity main = Screens.open(MainActivity.class, null);
        Screens.click(main, R.id.rl_knowledge);
        return main;
    }

    private static View view(MainActivity main, int id) {
        // Each call looks the view up afresh through the shown fragment, so polls see views
        // created after the tab opened.
        return Steps.shown(main, HealthCollegeFragment.class).getView().findViewById(id);
    }

    private static int articles(MainActivity main) {
        RecyclerView list = (RecyclerView) view(main, R.id.rv_health_collage_bottom);
        // Counts the adapter's data list rather than attached rows, so items that are off screen
        // count too.
        return ((DetailHealthCollegeAdapter) list.getAdapter()).getData().size();
    }

    private static void waitForArticles(MainActivity main, int count) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            return articles(main) == count;
        });
    }

    private static void waitForTitle(MainActivity main, String name) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Titles reach the indicator only after the channels load; textView returns null until
            // the title is there.
            return Steps.textView(view(main, R.id.mi_health_college_magicIndicator), name) != null;
        });
    }

    /** Banner, my channels as tabs, a channel's pages, a pull back to all, an article. */
    @Test
    public void browsesTheBannerChannelsAndPagedArticles() throws Exception {
        Backends.signIn("13800000001");
        MainActivity main = openCollege();
        // The first page of all articles holds 10 items.
        waitForArticles(main, 10);
        assertEquals(View.VISIBLE, view(main, R.id.ber_college_article).getVisibility());
        waitForTitle(main, "中医养生");
        View titles = view(main, R.id.mi_health_college_magicIndicator);
        assertNotNull(Steps.textView(titles, "营养膳食"));

        // 慢病防治 has 14 articles: 10, then the other 4 when the list reaches its end.
        Steps.textView(titles, "慢病防治").performClick();
        RecyclerView list = (RecyclerView) view(main, R.id.rv_health_collage_bottom);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Scrolling to the last item on each poll triggers the load of the next page, so 10
            // plus 4 gives 14.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return articles(main) == 14;
        });

        list.scrollToPosition(0);
        Screens.idle(100);
        // The pull-down refresh reloads from the first page, so the count drops from 14 back to
        // 10.
        Steps.pullDown(view(main, R.id.smart_refresh_layout_health_collage));
        waitForArticles(main, 10);

        // Position 0 is the first article, with id "1" and the title checked below.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));
        assertEquals("高血压患者的日常饮食", article.getStringExtra("title"));
    }

    /** Signed out the college shows every channel, and editing them asks for a login. */
    @Test
    public void signedOutEditingTheChannelsAsksForALogin() throws Exception {
        Steps.startSignedOut();
        MainActivity main = openCollege();
        waitForTitle(main, "心理健康");
        view(main, R.id.iv_switch_channel_list).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(main));
    }

    /** My channels edited (one out, one in, dragged into place) and saved; the tabs follow. */
    @Test
    public void editsMyChannelsAndTheTabsFollow() throws Exception {
        Backends.signIn("13800000001");
        JSONObject user = backend.store().find("users", "id", "1");
        // The current channel string is saved so that finally can put it back. Saving writes into
        // this shared record, which other tests read.
        String channels = user.getString("channels");
        try {
            MainActivity main = openCollege();
            waitForTitle(main, "中医养生");
            Steps.textView(view(main, R.id.mi_health_college_magicIndicator), "慢病防治").performClick();
            waitForArticles(main, 10);
            view(main, R.id.iv_switch_channel_list).performClick();
            // getNextStartedActivityForResult yields the intent, which is then used to build the
            // editing screen by hand.
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            HealthItemListActivity edit = Robolectric.buildActivity(HealthItemListActivity.class, opened.intent).setup().get();
            RecyclerView mine = edit.findViewById(R.id.rv_item_list_my);
            RecyclerView all = edit.findViewById(R.id.rv_item_list_all);
            Backends.waitFor(() -> {
                Screens.idle(100);
                // The fixture user starts with three of its own channels and two others left to
                // add.
                return mine.getAdapter().getItemCount() == 3 && all.getAdapter().getItemCount() == 2;
            });

            // Outside edit mode a tap moves nothing.
            all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_channel_list_item).performClick();
            // Without edit mode, tapping a channel in the other list leaves my list at three.
            assertEquals(3, mine.getAdapter().getItemCount());

            Screens.click(edit, R.id.tv_edit_and_commit);
            // Closing the item at position 1 in edit mode moves that channel out of my list.
            mine.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_channel_list_close_item).performClick();
            Screens.idle(100);
            Steps.textView(all, "运动健身").performClick();
            Screens.idle(100);
            // Moving the last item to position 1 sets the new order. The saved string lists
            // channel ids in that order, each followed by a comma.
            Steps.drag(mine, 2, 1);
            Screens.click(edit, R.id.tv_edit_and_commit);
            Backends.waitFor(() -> {
                Screens.idle(100);
                return "保存成功".equals(ShadowToast.getTextOfLatestToast());
            });
            assertEquals("1,3,5,", user.getString("channels"));

            // Handing the result back by hand makes MainActivity rebuild its tabs; result code 0
            // is enough for that.
            shadowOf(main).receiveResult(opened.intent, 0, null);
            waitForTitle(main, "运动健身");
            // The removed channel's tab is gone, while the added one appeared above.
            assertEquals(null, Steps.textView(view(main, R.id.mi_health_college_magicIndicator), "营养膳食"));
            // Back on the college all articles show (the first 10 of 26), which, unlike the channel
            // chosen before, load no further page at the end of the list.
            waitForArticles(main, 10);
            RecyclerView list = (RecyclerView) view(main, R.id.rv_health_collage_bottom);
            // Ten scrolls to the end, each followed by a 200 ms idle, give any further page time
            // to load. settle then lets pending calls finish before the count is checked.
            for (int i = 0; i < 10; i++) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                Screens.idle(200);
            }
            Backends.settle();
            assertEquals(10, articles(main));
        } finally {
            // Restores the record even when an assert fails, so later tests start from the same
            // channels.
            user.put("channels", channels);
        }
    }
}
