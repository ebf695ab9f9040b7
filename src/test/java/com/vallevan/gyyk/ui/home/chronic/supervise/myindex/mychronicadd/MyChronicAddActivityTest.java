/*
 * Checks choosing diseases to follow, as user 37. setUp opens the tiles and waits for the add
 * tile. openAdd follows into the add screen and waits for its six disease tags. followed reads
 * this user's stored follows of type "2" from the server. Choosing two tags and saving must store
 * them, finish the add screen and show them as tiles once the result returns. Saving with nothing
 * chosen only shows a toast and stores nothing.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.mychronicadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.volley.library.flowtag.FlowTagLayout;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.MyIndexActivity;
import com.vallevan.gyyk.ui.my.MyScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing chronic diseases to follow; they then show as tiles. */
@RunWith(RobolectricTestRunner.class)
public class MyChronicAddActivityTest {

    /**
     * Set in setUp and used by openAdd to start the add screen from it.
     */
    private MyIndexActivity tiles;

    @Before
    public void setUp() throws Exception {
        Backends.signIn("13800000037");
        tiles = ChronicSteps.fromHub(R.id.rl_supervise_my_index);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return tiles.findViewById(R.id.ll_my_index_item_add) != null;
        });
    }

    /** The add screen, opened from the "add" tile, with its tags loaded. */
    private MyChronicAddActivity openAdd() throws Exception {
        Screens.click(tiles, R.id.ll_my_index_item_add);
        MyChronicAddActivity add = Screens.follow(tiles);
        FlowTagLayout tags = add.findViewById(R.id.fl_my_chronic_add_list);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The tags arrive asynchronously. The test waits for all six so that taps by index hit
            // the intended disease.
            return tags.getChildCount() == 6;
        });
        return add;
    }

    /** The disease ids this user has followed, as the server keeps them. */
    private static List<String> followed() throws Exception {
        List<String> ids = new ArrayList<>();
        for (JSONObject follow : ChronicTests.records("welcomeFollows", "userId", "37")) {
            // Only records whose type is "2" are taken, and each one adds its whole ids string.
            if ("2".equals(follow.getString("type"))) ids.add(follow.getString("ids"));
        }
        return ids;
    }

    @Test
    public void chosenDiseasesBecomeTiles() throws Exception {
        MyChronicAddActivity add = openAdd();
        FlowTagLayout tags = add.findViewById(R.id.fl_my_chronic_add_list);
        // Tags 0 and 2 correspond to diseases 201 and 203 in the check below.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        Screens.idle(100);
        // The title bar's right-hand button is the save action.
        Screens.click(add, R.id.ubiznet_tv_right);
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The screen starts finishing only after the save went through.
            return add.isFinishing();
        });
        // A single record whose ids is "201,203" prints as "[201,203]". Two separate records would
        // print as "[201, 203]", with a space.
        assertEquals("[201,203]", followed().toString());

        // Delivers the add screen's result to the tiles, which then reload and show both chosen
        // diseases.
        MyScreens.returnResult(add, tiles);
        ChronicSteps.waitForText(tiles, "高血压");
        assertNotNull(ChronicSteps.findText(tiles.getWindow().getDecorView(), "高血脂"));
    }

    @Test
    public void savingNothingAsksForADisease() throws Exception {
        MyChronicAddActivity add = openAdd();
        // Reads the count first, so the test can prove that a refused save adds no record.
        int before = followed().size();
        Screens.click(add, R.id.ubiznet_tv_right);
        // The toast asks the user to choose a disease.
        MyScreens.toast("请选择关注的慢病");
        assertTrue(!add.isFinishing());
        assertEquals(before, followed().size());
    }
}
