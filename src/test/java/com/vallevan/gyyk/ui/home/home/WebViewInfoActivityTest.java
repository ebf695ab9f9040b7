/*
 * Signs in, opens the main screen and switches to the knowledge tab. It waits until the
 * health-college banner's pager holds two ads. Each ad is opened by paging the banner to it and
 * clicking the page currently on screen. The first must open the web info screen with a type "1"
 * ad whose address the WebView loads. The second must load HTML that embeds the ad's video
 * address. The pager helper searches the banner's view tree for the ViewPager inside it.
 */
package com.vallevan.gyyk.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.entity.AdBean;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.Steps;
import com.vallevan.gyyk.ui.jkxy.HealthCollegeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A banner ad (the health college's, Ncd/getStudyHome) opened as a page or as a video. */
@RunWith(RobolectricTestRunner.class)
public class WebViewInfoActivityTest {

    /**
     * Depth-first search for the first ViewPager, returning the banner itself when it already is
     * one. It returns null when none exists yet, which the wait treats as not ready.
     */
    private static ViewPager pager(View banner) {
        if (banner instanceof ViewPager) return (ViewPager) banner;
        if (banner instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) banner).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) banner).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pages the banner to page, clicks the child on screen and returns the activity that click
     * starts.
     */
    private static WebViewInfoActivity openBannerPage(MainActivity main, int page) throws Exception {
        View banner = Steps.shown(main, HealthCollegeFragment.class).getView().findViewById(R.id.ber_college_article);
        ViewPager pager = pager(banner);
        // Switching without animation lets the scroll settle within a single 100 ms idle.
        pager.setCurrentItem(page, false);
        Screens.idle(100);
        // The pager also holds neighbouring pages as children, so the shown one is the child whose
        // left edge equals the scroll offset. For example, at scrollX 720 the child laid out at
        // left 720 is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) {
                child.performClick();
                break;
            }
        }
        return Screens.follow(main);
    }

    @Test
    public void opensTheBannerLinkAndItsVideo() throws Exception {
        Backends.signIn("13800000001");
        MainActivity main = Screens.open(MainActivity.class, null);
        Screens.click(main, R.id.rl_knowledge);
        View banner = Steps.shown(main, HealthCollegeFragment.class).getView().findViewById(R.id.ber_college_article);
        // The pager and its adapter may appear late, so both are null-checked before the count of
        // 2 is compared.
        Backends.waitFor(() -> {
            Screens.idle(100);
            ViewPager pager = pager(banner);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
        });

        WebViewInfoActivity link = openBannerPage(main, 0);
        // The ad handed over in the "data" extra must be a link ad of type "1".
        AdBean ad = (AdBean) link.getIntent().getSerializableExtra("data");
        assertEquals("1", ad.getType());
        WebView web = link.findViewById(R.id.web_info_content);
        // A link ad is loaded by URL, so the WebView's last loaded URL is compared.
        assertEquals("http://h5.example/ad/health-week.html", shadowOf(web).getLastLoadedUrl());

        WebViewInfoActivity video = openBannerPage(main, 1);
        WebView player = video.findViewById(R.id.web_info_content);
        // The video ad is loaded as HTML with a base URL, so the check looks for the video address
        // inside that HTML.
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("http://h5.example/video/exercise.mp4"));
    }
}
