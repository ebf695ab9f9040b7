/*
 * Opens the chronic hot-articles list, waits for two rows and checks their titles. It then taps
 * the second row and waits until the article screen shows the same title, which ties the opened
 * article to the row tapped.
 */
package com.vallevan.gyyk.ui.home.hotspotlist;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.knowledge.knowledgeinfo.KnowledgeInfoActivity;
import com.vallevan.gyyk.ui.my.MyScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chronic hot articles (the home tab's "more"), then an article. */
@RunWith(RobolectricTestRunner.class)
public class HotspotListActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    @Test
    public void listsTheHotArticlesAndOpensOne() throws Exception {
        HotspotListActivity screen = Screens.open(HotspotListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_recycler_view);
        // Rows load asynchronously; waitForRows holds until two are shown.
        HomeMore.waitForRows(list, 2);
        assertEquals("高血压患者的运动建议", HomeMore.text(DoctorTests.row(list, 0), R.id.tv_chronic_disease_hotspot_item_title));
        assertEquals("糖尿病足的早期信号", HomeMore.text(DoctorTests.row(list, 1), R.id.tv_chronic_disease_hotspot_item_title));

        // The second row is tapped so that a match cannot come from simply showing the first
        // article.
        DoctorTests.row(list, 1).performClick();
        KnowledgeInfoActivity article = Screens.follow(screen);
        // The article title loads after the screen opens, so it is polled rather than read once.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "糖尿病足的早期信号".equals(MyScreens.text(article, R.id.tv_knowledge_info_title));
        });
    }
}
