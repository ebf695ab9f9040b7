/*
 * Opens the photo viewer with two backend file URLs and position 1, as the case photo grid would.
 * It then checks the pager, its row of dots and the tap that closes the screen. The dot for the
 * current page has the bg_banner_white background and the other dot bg_banner_tran_white, and
 * changing pages moves that mark.
 */
package com.vallevan.gyyk.ui.pictureEnlarge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A case's photos enlarged, from the tapped one; a tap closes them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEnlargeActivityTest {

    @Test
    public void showsThePhotosFromTheTappedOne() throws Exception {
        String base = Backends.start().baseUrl();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(base + "files/case-3601-1.png");
        photos.add(base + "files/case-3601-2.png");
        Bundle extras = new Bundle(); // as a case's photo grid (PictureAdapter) opens it
        extras.putStringArrayList("PHOTOLIST", photos);
        // POSITION is an index into PHOTOLIST, so 1 opens on the second photo.
        extras.putInt("POSITION", 1);
        PhotoEnlargeActivity screen = Screens.open(PhotoEnlargeActivity.class, extras);

        ViewPager pager = screen.findViewById(R.id.viewpage_photoenlarge);
        LinearLayout dots = screen.findViewById(R.id.ll_photoenlarge);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // One dot per photo; dot 1 is marked because the viewer opened on page 1.
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.bg_banner_white, org.robolectric.Shadows.shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

        // Moving to page 0 swaps the marks: dot 0 becomes white and dot 1 translucent once the
        // looper has run.
        pager.setCurrentItem(0);
        Screens.idle(100);
        assertEquals(R.drawable.bg_banner_white, org.robolectric.Shadows.shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_banner_tran_white, org.robolectric.Shadows.shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

        // The first page's photo view; a tap on it finishes the activity.
        View photo = pager.getChildAt(0).findViewById(R.id.photoView);
        photo.performClick();
        Screens.idle(100);
        assertTrue(screen.isFinishing());
    }
}
