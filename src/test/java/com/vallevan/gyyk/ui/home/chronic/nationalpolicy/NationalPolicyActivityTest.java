/*
 * Checks the national policy screen. After its categories load, the pager gets an adapter with one
 * page per category, and the magic indicator shows a tab for each. Tapping a tab by its text
 * switches the pager to that page. The page's list then loads its articles, and tapping one opens
 * the knowledge article screen with that article's title.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** National policy by category: a tab per category, its articles, one opened. */
@RunWith(RobolectricTestRunner.class)
public class NationalPolicyActivityTest {

    @Test
    public void categoryTabsListTheirArticles() throws Exception {
        Backends.signIn("13800000001");
        NationalPolicyActivity screen = ChronicTests.open(NationalPolicyActivity.class, "title", "国家政策");
        assertEquals("国家政策", ChronicTests.title(screen));
        // The adapter is null until the categories arrive, so the test polls for it before reading
        // the page count.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return screen.viewPager.getAdapter() != null;
        });
        // Three categories give three pages and three tabs.
        assertEquals(3, screen.viewPager.getAdapter().getCount());

        // The tab is found by its visible text among the indicator's views, not by its position.
        View tab = ChronicTests.withText(screen.magicIndicator, "慢病防治");
        assertNotNull(tab);
        tab.performClick();
        // The longer idle lets the pager finish its switch before the current item is read.
        Screens.idle(500);
        // "慢病防治" is the second category, so selecting it moves the pager to index 1.
        assertEquals(1, screen.viewPager.getCurrentItem());
        Fragment page = ((FragmentPagerAdapter) screen.viewPager.getAdapter()).getItem(1);
        RecyclerView list = page.getView().findViewById(R.id.rv_recycler_view);
        DoctorTests.waitForRows(list, 2);
        assertEquals("中国防治慢性病中长期规划", ChronicTests.rowText(list, 0, R.id.tv_chronic_disease_hotspot_item_title));

        // Row 1 is the second article. Its title is what the opened article screen must show.
        DoctorTests.tapRow(list, 1);
        KnowledgeInfoActivity article = Screens.follow(screen);
        ChronicTests.waitForText(article.getWindow().getDecorView(), R.id.tv_knowledge_info_title, "高血压基层诊疗指南要点解读");
    }
}
