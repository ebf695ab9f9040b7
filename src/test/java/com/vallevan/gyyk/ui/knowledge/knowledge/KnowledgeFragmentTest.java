/*
 * Opens KnowledgeNewActivity signed in and browses its knowledge categories. Each category is a
 * ViewPager page holding a knowledgeListFragment with an IRecyclerView. The list helper reaches a
 * page's list through the child fragments of the hosting KnowledgeFragment. The test pages the
 * first category to its end, checks that a pull restarts from the first page, then switches tabs
 * and opens an article.
 */
package com.vallevan.gyyk.ui.knowledge.knowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;
import com.vallevan.gyyk.ui.knowledge.knowledgelist.knowledgeListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Knowledge categories as tabs, each a paged article list. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backends.signIn("13800000001");
    }

    /** The list page of the category shown in the pager. */
    private static IRecyclerView list(KnowledgeNewActivity host, int page) {
        KnowledgeFragment knowledge = (KnowledgeFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_knowledge);
        // Indexing by page assumes the child fragments are kept in pager order and that the page
        // has already been created.
        Fragment list = knowledge.getChildFragmentManager().getFragments().get(page);
        return ((knowledgeListFragment) list).getView().findViewById(R.id.rv_information_list);
    }

    @Test
    public void browsesTheCategoriesAndTheirPages() throws Exception {
        KnowledgeNewActivity host = Screens.open(KnowledgeNewActivity.class, null);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Steps.textView(host.findViewById(R.id.view_knowledge_magicIndicator), "糖尿病") != null;
        });
        IRecyclerView pressure = list(host, 0);
        // The first category's first page holds 10 articles.
        HomeMore.waitForRows(pressure, 10);

        // The end of the list loads the 2 others; a further end finds no more.
        Backends.waitFor(() -> {
            Steps.swipeUp(pressure);
            return DoctorTests.rows(pressure) == 12;
        });
        // Three more swipes past the end must add nothing; settle lets any call in flight finish
        // before the check.
        for (int i = 0; i < 3; i++) Steps.swipeUp(pressure);
        Backends.settle();
        assertEquals(12, DoctorTests.rows(pressure));

        // A pull starts again from the first page.
        pressure.scrollToPosition(0);
        Screens.idle(100);
        // After scrolling back to the top, the pull reloads only the first page of 10.
        Steps.pullDown(pressure);
        HomeMore.waitForRows(pressure, 10);

        Steps.textView(host.findViewById(R.id.view_knowledge_magicIndicator), "糖尿病").performClick();
        // Tapping the second title moves the pager to index 1, whose list is then read.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.vp_knowledge_viewpager)).getCurrentItem());
        IRecyclerView diabetes = list(host, 1);
        HomeMore.waitForRows(diabetes, 3);
        RecyclerView.ViewHolder first = diabetes.findViewHolderForAdapterPosition(1);
        first.itemView.performClick();
        // The row at adapter position 1 is expected to open the article with id "13".
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(KnowledgeInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("13", article.getStringExtra("id"));
    }
}
