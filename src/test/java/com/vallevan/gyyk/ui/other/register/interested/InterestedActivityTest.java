/*
 * Follows a signed-in user from the interests screen to the disease follow screen and on to
 * MainActivity, checking the ids each step sends. tags waits until a screen's FlowTagLayout has
 * been filled from the backend. followed reads the welcomeFollows records the backend kept for
 * this user, filtered by the id of the user from setUp.
 */
package com.vallevan.gyyk.ui.other.register.interested;

import static com.vallevan.gyyk.ui.other.SignInSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.other.SignInSteps;
import com.vallevan.gyyk.ui.other.register.follow.FollowActivity;
import com.volley.library.flowtag.FlowTagLayout;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After registering, the user picks interests, then the chronic diseases to follow. */
@RunWith(RobolectricTestRunner.class)
public class InterestedActivityTest {

    /**
     * The signed-in user's record; its id filters the welcomeFollows records in followed.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        user = Backends.signIn("13800000001");
    }

    @After
    public void tearDown() {
        SignInSteps.closeAll();
    }

    /**
     * Returns the screen's tag list once at least one tag has been added, idling 100 ms between
     * checks, because the tags arrive from the backend after the screen opens.
     */
    private static FlowTagLayout tags(Activity screen) throws Exception {
        FlowTagLayout tags = screen.findViewById(R.id.fl_interested_list);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return tags.getChildCount() > 0;
        });
        return tags;
    }

    /** The ids last sent for this user with this type. */
    private String followed(String type) throws Exception {
        // Later matching records overwrite earlier ones, so the result is the ids of the last
        // record with this type, or null when none has it.
        String ids = null;
        for (JSONObject follow : ChronicTests.records("welcomeFollows", "userId", user.getString("id"))) {
            if (type.equals(follow.getString("type"))) ids = follow.getString("ids");
        }
        return ids;
    }

    @Test
    public void chosenTagsAreFollowed() throws Exception {
        InterestedActivity interested = SignInSteps.open(InterestedActivity.class, null);
        FlowTagLayout interests = tags(interested);
        assertEquals(6, interests.getChildCount());
        // Tapping tags 0, 1, 2 and then 1 again leaves 0 and 2 chosen. The assert below checks
        // that tag 1's colour now differs from chosen tag 0.
        interests.getChildAt(0).performClick();
        interests.getChildAt(1).performClick();
        interests.getChildAt(2).performClick();
        interests.getChildAt(1).performClick(); // a second tap takes it back
        assertNotEquals(((TextView) interests.getChildAt(0)).getCurrentTextColor(),
                ((TextView) interests.getChildAt(1)).getCurrentTextColor());
        Screens.click(interested, R.id.tv_interested_good);
        assertEquals(FollowActivity.class.getName(), nextScreen(interested));
        // The chosen tags at positions 0 and 2 arrive as ids 101 and 103, comma-joined in a type 1
        // record.
        assertEquals("101,103", followed("1"));

        FollowActivity follow = SignInSteps.follow(interested);
        FlowTagLayout diseases = tags(follow);
        // Only the second disease is chosen, so the type 2 record holds the single id 202. This
        // step also saves INTERESTED_KEY as true.
        diseases.getChildAt(1).performClick();
        Screens.click(follow, R.id.tv_interested_good);
        assertEquals(MainActivity.class.getName(), nextScreen(follow));
        assertEquals("202", followed("2"));
        assertTrue(GetData.getSaveBoolKey(MyConstants.INTERESTED_KEY, false));
    }
}
