/*
 * Checks the tiles of the followed diseases. User 36 follows high blood pressure and diabetes but
 * not hyperlipidemia. Tapping the blood pressure tile starts the values screen with disease id
 * "201". That screen then shows only this disease's values, both systolic and diastolic. A user
 * who follows nothing sees only the add tile, and tapping it starts the add screen for a result.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.mychronicadd.MyChronicAddActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexlist.MyIndexListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The followed diseases as tiles; a tile shows the values recorded for it. */
@RunWith(RobolectricTestRunner.class)
public class MyIndexActivityTest {

    @Test
    public void showsTheFollowedDiseasesAndTheirValues() throws Exception {
        Backends.signIn("13800000036");
        MyIndexActivity tiles = ChronicSteps.fromHub(R.id.rl_supervise_my_index);
        // One load fills all the tiles, so once the first appears the others are checked without
        // waiting.
        ChronicSteps.waitForText(tiles, "高血压");
        assertNotNull(ChronicSteps.findText(tiles.getWindow().getDecorView(), "糖尿病"));
        // findText returns null here because no tile shows hyperlipidemia.
        assertNull(ChronicSteps.findText(tiles.getWindow().getDecorView(), "高血脂"));

        ChronicSteps.tapRow(tiles, "高血压");
        // peek reads the intent but leaves it queued, so Screens.follow can still start the values
        // screen from it.
        Intent next = shadowOf(tiles).peekNextStartedActivity();
        assertEquals(MyIndexListActivity.class.getName(), next.getComponent().getClassName());
        // Blood pressure is disease 201. The id travels as a string extra.
        assertEquals("201", next.getStringExtra("id"));
        MyIndexListActivity values = Screens.follow(tiles);
        ChronicSteps.waitForText(values, "142 mmHg");
        assertNotNull(ChronicSteps.findText(values.getWindow().getDecorView(), "舒张压"));
        // The sugar value is recorded under diabetes, so it must be absent from these values.
        assertNotNull(ChronicSteps.findText(values.getWindow().getDecorView(), "91 mmHg"));
        // The sugar value belongs to the other disease.
        assertNull(ChronicSteps.findText(values.getWindow().getDecorView(), "6.8 mmol/L"));
    }

    @Test
    public void followingNothingLeavesTheAddTileOnly() throws Exception {
        // This user follows nothing.
        Backends.signIn("13800000040");
        MyIndexActivity tiles = ChronicSteps.fromHub(R.id.rl_supervise_my_index);
        // The add tile appears only after the empty reply is handled, so the test polls for its
        // view.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return tiles.findViewById(R.id.ll_my_index_item_add) != null;
        });
        View add = tiles.findViewById(R.id.ll_my_index_item_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        // On the add tile the name view is hidden, so the tile shows only its add part.
        assertEquals(View.GONE, tiles.findViewById(R.id.tv_my_index_item_name).getVisibility());
        add.performClick();
        Screens.idle(100);
        // The add screen is started for a result, which lets the tiles be refreshed when it
        // returns.
        assertEquals(MyChronicAddActivity.class.getName(), shadowOf(tiles).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
