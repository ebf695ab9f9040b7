/*
 * Robolectric tests of the physical-check package detail screen, opened directly with an id extra.
 * Each test builds the screen through open and waits until the data loaded from the backend
 * reaches the views before it asserts anything. One test checks the title, note, both prices and
 * web content, and checks that the reserve button starts MedicalCenterActivity. The other checks
 * that an unknown id shows a not-found message. HomeMore.start() runs before every test.
 */
package com.vallevan.gyyk.newFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.HomeMore;
import com.vallevan.gyyk.ui.home.tjzx.MedicalCenterActivity;
import com.vallevan.gyyk.ui.my.MyScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A physical-check package's detail (nothing opens it; opened with the id its code reads), then booking. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        HomeMore.start();
    }

    /**
     * Puts the package id under the "id" extra and opens the screen with that bundle.
     */
    private static PhysicalDetailActivity open(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        return Screens.open(PhysicalDetailActivity.class, extras);
    }

    @Test
    public void showsThePackageAndGoesToBook() throws Exception {
        PhysicalDetailActivity screen = open("8402");
        // The load finishes after the screen is created, so each check idles 100 ms and the wait
        // ends once the title equals the package name. Every later assertion depends on this wait.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "中老年体检".equals(MyScreens.text(screen, R.id.tv_physical_detail_title));
        });
        assertEquals("心电图、血脂、血糖、颈动脉彩超", MyScreens.text(screen, R.id.tv_physical_detail_note));
        assertEquals("优惠价：￥680.00", MyScreens.text(screen, R.id.tv_physical_detail_now_price));
        assertEquals("市场价：￥880.00", MyScreens.text(screen, R.id.tv_physical_detail_price));
        // The web view content is read as HTML and only has to contain this one phrase, so the
        // rest of its markup can change.
        assertTrue(HomeMore.html(screen.findViewById(R.id.wv_physical_detail_content)).contains("心脑血管风险筛查"));

        Screens.click(screen, R.id.tv_physical_detail_reserve);
        // Only the target class of the started intent is checked, not its extras.
        assertEquals(MedicalCenterActivity.class.getName(), ConsultSession.started(screen).getComponent().getClassName());
    }

    @Test
    public void unknownPackageIsTold() throws Exception {
        // Id 9999 is expected to be absent from the backend data. The message is searched among
        // all texts under the decor view, so it is found wherever in the window it appears.
        PhysicalDetailActivity screen = open("9999");
        Backends.waitFor(() -> {
            Screens.idle(100);
            return ConsultSession.texts(screen.getWindow().getDecorView()).contains("未找到该体检套餐");
        });
    }
}
