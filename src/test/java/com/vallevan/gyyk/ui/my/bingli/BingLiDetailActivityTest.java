/*
 * Robolectric tests of the medical record detail screen, opened directly with the recipeid and
 * drugtypeid extras that the records list sends. The first tab shows the record; the second,
 * reached through slipTab, shows the prescription slip with a total the app computes from the
 * stored items. The very tall w360dp-h3000dp screen keeps the whole record and slip on screen, so
 * Shown.text, which skips scrolled-away views, can read all of it.
 */
package com.vallevan.gyyk.ui.my.bingli;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A medical record and its prescription slip, opened from the records list (recipeid, drugtypeid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class BingLiDetailActivityTest {

    /**
     * Both ids go in as strings, the same form MyBingLiActivityTest sees the list send.
     */
    private static BingLiDetailActivity open(String recipeid, String drugtypeid) {
        Bundle extras = new Bundle();
        extras.putString("recipeid", recipeid);
        extras.putString("drugtypeid", drugtypeid);
        return Screens.open(BingLiDetailActivity.class, extras);
    }

    /**
     * Tab index 1 is the slip; the idle lets the pager show it before the caller waits for the
     * slip's text.
     */
    private static void slipTab(BingLiDetailActivity screen) {
        ((TabLayout) screen.findViewById(R.id.tablayout_bingli_detail)).getTabAt(1).select();
        Screens.idle(100);
    }

    @Test
    public void showsTheRecordAndItsPrescriptionSlip() throws Exception {
        Backends.signIn("13800000001");
        BingLiDetailActivity screen = open("501", "1");
        // Label and value are separate text views, so the wait text joins them with a newline, as
        // Shown.text does.
        Shown.waitFor(screen, "诊断：\n高血压");
        String record = Shown.text(screen);
        assertTrue(record.contains("姓名：\n张三\n性别：\n男\n年龄：\n37岁\n就诊时间：\n2026-12-01"));
        assertTrue(record.contains("医生：\n王建国\n科室：\n心内科\n医院：\n市第一人民医院"));
        assertTrue(record.contains("头晕两周") && record.contains("血压150/95mmHg") && record.contains("低盐饮食，按时服药"));
        assertTrue(record.contains("西药") && record.contains("常用处方") && record.contains("硝苯地平缓释片"));

        slipTab(screen);
        // 25.50 × 2 + 15.00 × 1 + 10.00
        Shown.waitFor(screen, "76.00");
        String slip = Shown.text(screen);
        assertTrue(slip.contains("110105198903121014") && slip.contains("2026-12-01"));
        // The first drug's line shows its spec and a count of 2盒, which matches the × 2 in the
        // total above.
        assertTrue(slip.contains("硝苯地平缓释片   规格:30mg*7片 2盒\n用法用量:口服，一次1片，一日2次"));
    }

    @Test
    public void aHerbalSlipCountsEveryDose() throws Exception {
        Backends.signIn("13800000001");
        // Record 502 with drug type "3" is the herbal case, where the slip multiplies the cost of
        // one dose by the number of doses.
        BingLiDetailActivity screen = open("502", "3");
        Shown.waitFor(screen, "中药饮片");
        assertTrue(Shown.text(screen).contains("7剂"));
        // One dose costs 3.00 + 3.00 = 6.00, so seven doses come to 42.00 before the 20.00 is
        // added; a total of 26.00 would mean the dose count had been ignored.
        slipTab(screen);
        // (0.20 × 15 + 0.30 × 10) × 7 doses + 20.00
        Shown.waitFor(screen, "62.00");
        assertTrue(Shown.text(screen).contains("以上：2味7剂"));
    }

    @Test
    public void anUnknownPrescriptionIsReported() throws Exception {
        Backends.signIn("13800000001");
        // Record 599 does not exist, so loading the slip must end in the "处方不存在" toast and leave
        // no patient data on screen.
        BingLiDetailActivity screen = open("599", "1");
        slipTab(screen);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return "处方不存在".equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(!Shown.text(screen).contains("张三"));
    }
}
