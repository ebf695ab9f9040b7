/*
 * Opens the nutrition centre and checks that the WebView inside its holder loads the centre's
 * page. The booking button must start no screen and show no toast here, and the back button must
 * finish the screen.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.LinearLayout;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The nutrition centre's web page; booking goes to WeChat's mini program, which isn't here. */
@RunWith(RobolectricTestRunner.class)
public class NutritionCenterActivityTest {

    @Test
    public void showsThePageAndBookingWithoutWeChatDoesNothing() throws Exception {
        HomeMore.start();
        NutritionCenterActivity screen = Screens.open(NutritionCenterActivity.class, null);
        LinearLayout holder = screen.findViewById(R.id.ll_layout);
        // The WebView is taken as the holder's last child, so the page view has to be added after
        // any other children.
        WebView page = (WebView) holder.getChildAt(holder.getChildCount() - 1);
        assertEquals("http://page.nutrition.example/#/trophic/center", shadowOf(page).getLastLoadedUrl());

        Screens.click(screen, R.id.tv_nutrition_yuyue);
        // Both null checks together pin that the tap does nothing visible, with no start and no
        // error toast.
        assertNull(ConsultSession.started(screen));
        assertNull(ShadowToast.getLatestToast());

        // The back view closes the screen directly.
        Screens.click(screen, R.id.tv_yyzx_back);
        assertTrue(screen.isFinishing());
    }
}
