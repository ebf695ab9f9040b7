/*
 * Checks my plans as user 36. setUp opens the plans list from the hub and waits for a plan title.
 * Tapping a plan that has a file starts the preview screen with the file's URL. The preview then
 * shows the downloaded file's name and a notice that it can't be displayed. Tapping a plan without
 * a file starts nothing.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My plans; a plan's file is downloaded and opened in the document reader. */
@RunWith(RobolectricTestRunner.class)
public class MyPlanActivityTest {

    private MyPlanActivity plans;

    @Before
    public void setUp() throws Exception {
        Backends.signIn("13800000036");
        plans = ChronicSteps.fromHub(R.id.rl_supervise_my_plan);
        // Waiting for this title ensures the list has loaded before either test taps a row.
        ChronicSteps.waitForText(plans, "高血压康复计划");
    }

    @Test
    public void previewsThePlansFile() throws Exception {
        ChronicSteps.tapRow(plans, "高血压康复计划");
        // peek leaves the intent queued, so Screens.follow can still start the preview from it.
        Intent next = shadowOf(plans).peekNextStartedActivity();
        assertEquals(MyPlanPreviewActivity.class.getName(), next.getComponent().getClassName());
        // Only the end of the URL is checked, so the base address does not matter.
        assertTrue(next.getStringExtra("URL"), next.getStringExtra("URL").endsWith("/files/plan-3601.docx"));
        MyPlanPreviewActivity preview = Screens.follow(plans);
        // The reader here can't render documents: it names the downloaded file.
        ChronicSteps.waitForText(preview, "MyPlanPreview.docx\n\n无法在此显示该文件");
    }

    @Test
    public void aPlanWithoutAFileOpensNothing() throws Exception {
        // The offline follow-up plan has no file, so tapping it starts no screen.
        ChronicSteps.tapRow(plans, "线下随访计划");
        assertNull(shadowOf(plans).getNextStartedActivity());
    }
}
