/*
 * Opens the hospital introduction and switches between its three tabs. They share a single
 * WebView. After each switch the test waits until the HTML contains a phrase from that tab's
 * content and checks that the new tab is selected and the previous one is not.
 */
package com.vallevan.gyyk.ui.home.hospital;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hospital introduction's three tabs: introduction, insurance, 门特. */
@RunWith(RobolectricTestRunner.class)
public class HospitalIntroductionActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    /**
     * Polls in 100 ms idle steps until the WebView's HTML, read through HomeMore.html, contains
     * text. A null HTML counts as not loaded yet.
     */
    private static void waitFor(WebView web, String text) throws Exception {
        Backends.waitFor(() -> {
            Screens.idle(100);
            String html = HomeMore.html(web);
            return html != null && html.contains(text);
        });
    }

    @Test
    public void readsEachTab() throws Exception {
        HospitalIntroductionActivity screen = Screens.open(HospitalIntroductionActivity.class, null);
        WebView web = screen.findViewById(R.id.web_hospital_webview);
        waitFor(web, "始建于1952年");
        // Before any click, the introduction tab must already be the selected one.
        assertTrue(screen.findViewById(R.id.tv_jieshao).isSelected());

        Screens.click(screen, R.id.tv_yibao);
        waitFor(web, "凭医保卡直接结算");
        // Selection must move: the clicked tab gains it and the tab shown before loses it.
        assertTrue(screen.findViewById(R.id.tv_yibao).isSelected() && !screen.findViewById(R.id.tv_jieshao).isSelected());

        Screens.click(screen, R.id.tv_mente);
        waitFor(web, "门诊特殊病种");
        assertTrue(screen.findViewById(R.id.tv_mente).isSelected() && !screen.findViewById(R.id.tv_yibao).isSelected());
    }
}
