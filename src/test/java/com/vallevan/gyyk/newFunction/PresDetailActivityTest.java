/*
 * Robolectric tests of the prescription detail screen. The first test signs in a fixed account,
 * opens the prescription list through ChronicSteps and clicks tv_pay. It waits for recipe 3904 to
 * be listed, taps its status, then follows to the detail screen and checks every header field, the
 * drug list and the money. The second test opens the detail directly with an unknown id and waits
 * for the not-found text.
 */
package com.vallevan.gyyk.newFunction;

import static com.vallevan.gyyk.ui.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.MyPrescriptionNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A paid prescription's detail, from "查看处方" of my prescriptions. */
@RunWith(RobolectricTestRunner.class)
public class PresDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test runs as this account, and the recipes listed, including 3904, depend on what
        // the backend holds for it.
        Backends.signIn("13800000039");
    }

    @Test
    public void showsThePaidPrescription() throws Exception {
        MyPrescriptionNewActivity list = ChronicSteps.prescriptions();
        Screens.click(list, R.id.tv_pay);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The tap below needs a row for 3904, so the test waits until the list's recipe ids
            // include it.
            return ChronicSteps.recipeIds(list).contains(3904);
        });
        ChronicSteps.tapRecipe(list, 3904, R.id.tv_pay_status);
        PresDetailActivity detail = Screens.follow(list);
        ChronicSteps.waitForText(detail, "处方单号：3904");
        // The expected date is derived, not fixed. If today() gives day D, the screen must show
        // the label followed by D minus 20 days in that value's toString form.
        assertEquals("开方日期：" + DoctorTests.today().minusDays(20), text(detail, R.id.tv_pres_detail_date));
        assertEquals("科室：中医内科", text(detail, R.id.tv_pres_detail_department));
        assertEquals("患者：钱国强   男   58岁", text(detail, R.id.tv_pres_detail_patient));
        assertEquals("诊断：失眠", text(detail, R.id.tv_pres_detail_disease));
        RecyclerView drugs = detail.findViewById(R.id.rv_pres_detail_list);
        // Exactly one drug row is expected, and the name and quantity are then found anywhere
        // inside the list.
        assertEquals(1, drugs.getAdapter().getItemCount());
        assertNotNull(ChronicSteps.findText(drugs, "枣仁安神胶囊"));
        assertNotNull(ChronicSteps.findText(drugs, "2盒"));
        assertEquals("用法：睡前服用", text(detail, R.id.tv_pres_detail_usage));
        assertEquals("医嘱：规律作息，睡前少看手机", text(detail, R.id.tv_pres_detail_note));
        assertEquals("￥38.00", text(detail, R.id.tv_pres_detail_money));
    }

    @Test
    public void anUnknownPrescriptionIsNotFound() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "3999");
        // Opening by extra skips the list, so this case checks only how the screen handles an id
        // the backend does not know.
        PresDetailActivity detail = Screens.open(PresDetailActivity.class, extras);
        ChronicSteps.waitForText(detail, "处方不存在");
    }
}
