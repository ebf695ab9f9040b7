/*
 * Reaches the delete preview from the feedback screen. Tapping the empty grid's first cell picks
 * album photos, and tapping a photo cell opens PhotoEnlargeDeleteActivity at that photo.
 * returnResult then hands the preview's result back to the feedback screen. In both tests the
 * grid's count after return is one more than the photos left: one photo gives 2, none gives 1.
 */
package com.vallevan.gyyk.ui.pictureEnlarge;

import static com.vallevan.gyyk.ui.my.MyScreens.pickFromAlbum;
import static com.vallevan.gyyk.ui.my.MyScreens.returnResult;
import static com.vallevan.gyyk.ui.my.setup.feedback.FeedbackActivityTest.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.setup.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Preview the feedback photos and delete one, from the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEnlargeDeleteActivityTest {

    @Test
    public void deletesAPhotoAndReturnsTheRest() throws Exception {
        Backends.signIn("13800000001");
        FeedbackActivity feedback = Screens.open(FeedbackActivity.class, null);
        RecyclerView grid = feedback.findViewById(R.id.rv_feedback_img);
        // With no photos yet, cell 0 is the one that opens the album picker.
        tapCell(grid, 0);
        pickFromAlbum(feedback, "p-1.jpg", "p-2.jpg");
        // Photos fill the cells from 0, so cell 1 is the second picked photo, and the preview
        // opens at pager item 1.
        tapCell(grid, 1);
        PhotoEnlargeDeleteActivity preview = Screens.follow(feedback);
        ViewPager pager = preview.findViewById(R.id.viewpage_photoenlarge);
        assertEquals(1, pager.getCurrentItem());
        Screens.click(preview, R.id.tv_photoenlarge_delete);
        assertEquals(1, pager.getAdapter().getCount());
        // Backing out ends the preview, and returnResult delivers its result to the feedback
        // screen. The grid then shows the one photo left plus the adding cell: two items.
        preview.onBackPressed();
        returnResult(preview, feedback);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void deletingTheOnlyPhotoReturnsAtOnce() throws Exception {
        Backends.signIn("13800000001");
        FeedbackActivity feedback = Screens.open(FeedbackActivity.class, null);
        RecyclerView grid = feedback.findViewById(R.id.rv_feedback_img);
        tapCell(grid, 0);
        pickFromAlbum(feedback, "p-3.jpg");
        tapCell(grid, 0);
        PhotoEnlargeDeleteActivity preview = Screens.follow(feedback);
        // Deleting the last photo finishes the preview without a back press, and the grid is left
        // with only the adding cell.
        Screens.click(preview, R.id.tv_photoenlarge_delete);
        assertTrue(preview.isFinishing());
        returnResult(preview, feedback);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
