/*
 * Signs in the sample user and opens CommitDoctorActivity with a CommitPushMessageBean naming
 * doctor 102 and sheet 5001. The tests drive its two star bars and its comment box. One test
 * submits a rating and expects a success toast and a move to MainActivity. It then opens
 * PatientCommitActivity for the same doctor and finds the new comment last in the list. The other
 * test checks that submit stays disabled while the text is missing or blank.
 */
package com.vallevan.gyyk.ui.other.commit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.view.dialog.CommitPushMessageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rating a doctor after a consultation sheet; the comment then shows among the doctor's. */
@RunWith(RobolectricTestRunner.class)
public class CommitDoctorActivityTest {

    @Before
    public void signIn() throws Exception {
        // Each test starts signed in as this phone, so the stored comment carries that user's
        // name.
        Backends.signIn("13800000001");
    }

    /** The rating screen as the rating push's dialog opens it: for a doctor and a sheet. */
    private static CommitDoctorActivity open() {
        CommitPushMessageBean message = new CommitPushMessageBean();
        message.setDoctorId("102");
        message.setSheetId("5001");
        Bundle extras = new Bundle();
        // The screen reads the push message back as a Serializable under this key.
        extras.putSerializable("custommessage", message);
        return Screens.open(CommitDoctorActivity.class, extras);
    }

    private static void stars(CommitDoctorActivity screen, int bar, int star) {
        // The bar id names a container, and clicking the star view inside it sets that bar's
        // score.
        screen.findViewById(bar).findViewById(star).performClick();
        Screens.idle(100);
    }

    @Test
    public void ratingIsSentAndShowsAmongTheDoctorsComments() throws Exception {
        CommitDoctorActivity screen = open();
        stars(screen, R.id.fivestar_satisfactoin, R.id.iv_star_five);
        stars(screen, R.id.fivestar_user_ratings, R.id.iv_star_four);
        // Four stars on this bar display as "8分".
        assertEquals("8分", ((TextView) screen.findViewById(R.id.tv_user_ratings_detail)).getText().toString());
        ((TextView) screen.findViewById(R.id.et_commit_content)).setText("李医生讲得很细，用药后血糖平稳。");
        // Both bars and non-blank text are set now, which enables submit.
        assertTrue(screen.findViewById(R.id.tv_submit_commit).isEnabled());
        Screens.click(screen, R.id.tv_submit_commit);
        // The move to MainActivity marks the end of the submit. Polling in 100 ms steps lets the
        // request finish.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return Screens.nextScreen(screen) != null;
        });
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(screen));

        Bundle extras = new Bundle();
        extras.putString("doctorId", "102");
        // A fresh comment list for the same doctor, loaded from the backend.
        PatientCommitActivity comments = Screens.open(PatientCommitActivity.class, extras);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return !comments.getAllCommitBeanList().isEmpty();
        });
        // The newest comment is expected at the end of the list.
        PatientCommitBean mine = comments.getAllCommitBeanList().get(comments.getAllCommitBeanList().size() - 1);
        assertEquals("李医生讲得很细，用药后血糖平稳。", mine.getContent());
        // Satisfaction holds the five stars given on the first bar.
        assertEquals(5, mine.getSatisficing());
        assertEquals("张三", mine.getName());
    }

    @Test
    public void submitWaitsForStarsAndText() throws Exception {
        CommitDoctorActivity screen = open();
        // Nothing is chosen yet, so submit starts disabled.
        assertFalse(screen.findViewById(R.id.tv_submit_commit).isEnabled());
        stars(screen, R.id.fivestar_satisfactoin, R.id.iv_star_three);
        stars(screen, R.id.fivestar_user_ratings, R.id.iv_star_three);
        // Stars alone don't enable submit; text is also needed.
        assertFalse(screen.findViewById(R.id.tv_submit_commit).isEnabled());
        ((TextView) screen.findViewById(R.id.et_commit_content)).setText("   ");
        // Text made only of spaces counts as empty.
        assertFalse(screen.findViewById(R.id.tv_submit_commit).isEnabled());
    }
}
