/*
 * Pages through a college category's articles: the first load shows ten, swiping to the end loads
 * an eleventh, and a pull to refresh drops the list back to the first ten. A tapped row then
 * starts the knowledge article screen with the article's id.
 */
package com.vallevan.gyyk.ui.home.chronic.college.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chronic-college category's articles, page by page; a refresh starts again from the first page. */
@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {

    @Test
    public void articlesPageOnAndRefreshFromTheFirstPage() throws Exception {
        Backends.signIn("13800000001");
        SchoolActivity screen = ChronicTests.open(SchoolActivity.class, "title", "高血压课堂", "id", "51");
        assertEquals("高血压课堂", ChronicTests.title(screen));
        DoctorTests.waitForRows(screen.rvRecyclerView, 10);
        assertEquals(10, DoctorTests.rows(screen.rvRecyclerView));

        // The swipes act as a finger would to ask for the next page, and the second page adds one
        // article, so the list grows to 10 + 1 = 11 rows.
        ChronicTests.scrollToEnd(screen.rvRecyclerView);
        DoctorTests.waitForRows(screen.rvRecyclerView, 11);
        assertEquals("高血压的并发症有哪些", ChronicTests.rowText(screen.rvRecyclerView, 10, R.id.tv_knowledge_item_title));

        // The list is brought back to its top first, so the pull starts from the first row.
        screen.rvRecyclerView.scrollToPosition(0);
        Screens.idle(100);
        DoctorTests.pull(screen.rvRecyclerView);
        // The refresh is awaited until the count falls back to 10, which shows that the extra page
        // was dropped, not merely reloaded.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return DoctorTests.rows(screen.rvRecyclerView) == 10;
        });
        assertEquals("高血压的早期信号", ChronicTests.rowText(screen.rvRecyclerView, 0, R.id.tv_knowledge_item_title));

        DoctorTests.tapRow(screen.rvRecyclerView, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(KnowledgeInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5102", next.getStringExtra("id"));
    }
}
