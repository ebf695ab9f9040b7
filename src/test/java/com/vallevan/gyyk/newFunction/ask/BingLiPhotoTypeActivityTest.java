/*
 * Robolectric test of the photo-type picker for sheet photos. It opens BingLiPhotoTypeActivity
 * with two picked ImageItems under imageList and waits for the four type rows. Submitting with no
 * type chosen must be refused with a toast while the screen stays open. After the first type is
 * chosen, the finished screen's result code, type text and returned image list are checked.
 */
package com.vallevan.gyyk.newFunction.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.newFunction.ConsultSession;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The photos just picked for a sheet get one type. */
@RunWith(RobolectricTestRunner.class)
public class BingLiPhotoTypeActivityTest {

    @Before
    public void setUp() throws Exception {
        ConsultSession.signIn(true);
    }

    @Test
    public void labelsThePickedPhotosWithTheChosenType() throws Exception {
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Two items with only their path set are passed in, and the same list is expected back in
        // the result.
        for (String path : new String[]{"/sdcard/DCIM/report-1.jpg", "/sdcard/DCIM/report-2.jpg"}) {
            ImageItem item = new ImageItem();
            item.path = path;
            picked.add(item);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("imageList", picked);
        BingLiPhotoTypeActivity types = Screens.open(BingLiPhotoTypeActivity.class, extras);
        RecyclerView rows = types.findViewById(R.id.rv_photo_type_detail);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The type rows appear only after loading, so the test waits for all four before
            // reading row 0.
            return rows.getChildCount() == 4;
        });
        assertEquals("检查报告", ((TextView) ConsultSession.row(rows, 0).findViewById(R.id.tv_select_photo_type)).getText().toString());

        // no type chosen yet
        Screens.click(types, R.id.tv_submit_photo_type);
        assertEquals("请选择图片类型", ShadowToast.getTextOfLatestToast());
        assertFalse(types.isFinishing());

        // Tapping the first row chooses 检查报告, which the result carries as photoTypeString.
        ConsultSession.row(rows, 0).performClick();
        Screens.click(types, R.id.tv_submit_photo_type);
        assertTrue(types.isFinishing());
        // The screen finishes only once a type is chosen, and it must return result code 1025.
        assertEquals(1025, shadowOf(types).getResultCode());
        assertEquals("检查报告", shadowOf(types).getResultIntent().getStringExtra("photoTypeString"));
        // The returned list must equal the list sent in, compared element by element in order.
        assertEquals(picked, shadowOf(types).getResultIntent().getSerializableExtra("imageList"));
    }
}
