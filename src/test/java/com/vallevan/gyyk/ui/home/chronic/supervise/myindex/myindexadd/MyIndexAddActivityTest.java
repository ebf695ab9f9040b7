/*
 * Checks recording index values as user 38. setUp goes from the hub to the tiles and taps blood
 * pressure to reach its values list. openAdd starts the add screen from that list and waits until
 * its index rows are loaded. field gives the input of a given row, and recorded reads the server's
 * stored values as "name value unit" strings. Entered values must be stored and then shown in the
 * list. Saving with no value only shows a toast.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.ChronicTests;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.MyIndexActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myindex.myindexlist.MyIndexListActivity;
import com.vallevan.gyyk.ui.my.MyScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recording index values for a followed disease, from its list of values. */
@RunWith(RobolectricTestRunner.class)
public class MyIndexAddActivityTest {

    /**
     * The values list that setUp reaches. Tests start the add screen from it and return the result
     * to it.
     */
    private MyIndexListActivity values;

    @Before
    public void setUp() throws Exception {
        Backends.signIn("13800000038");
        MyIndexActivity tiles = ChronicSteps.fromHub(R.id.rl_supervise_my_index);
        ChronicSteps.tapRow(tiles, "高血压");
        values = Screens.follow(tiles);
    }

    /** The add screen opened by "录入", with the disease's indexes loaded. */
    private MyIndexAddActivity openAdd() throws Exception {
        // The right-hand title button labelled "录入" opens the add screen.
        Screens.click(values, R.id.ubiznet_tv_right);
        MyIndexAddActivity add = Screens.follow(values);
        // "心率：" is one of the loaded index labels. Its presence means the rows are filled.
        ChronicSteps.waitForText(add, "心率：");
        return add;
    }

    private static EditText field(MyIndexAddActivity add, int position) {
        RecyclerView rows = add.findViewById(R.id.ev_my_index_add_list);
        // findViewHolderForAdapterPosition returns holders only for rows that are laid out, so
        // only the first rows are used.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_my_index_add_item_value);
    }

    /** The values this user has recorded, as the server keeps them. */
    private static List<String> recorded() throws Exception {
        List<String> list = new ArrayList<>();
        for (JSONObject record : ChronicTests.records("indexRecords", "userId", "38")) {
            // Each record becomes e.g. "收缩压 135 mmHg", the same form the values list shows.
            list.add(record.getString("name") + " " + record.getString("indexSelf") + " " + record.getString("unit"));
        }
        return list;
    }

    @Test
    public void recordsTheEnteredValues() throws Exception {
        MyIndexAddActivity add = openAdd();
        assertNotNull(ChronicSteps.findText(add.getWindow().getDecorView(), "收缩压："));
        field(add, 0).setText("135");
        field(add, 1).setText("85.26"); // one decimal is kept
        Screens.idle(100);
        // "85.26" becomes "85.2", not "85.3". Digits past the first decimal are dropped, not
        // rounded.
        assertEquals("85.2", field(add, 1).getText().toString());
        Screens.click(add, R.id.ubiznet_tv_right);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return add.isFinishing();
        });
        // Only the two filled rows are stored, in row order. Rows left blank, such as heart rate,
        // add no record.
        assertEquals("[收缩压 135 mmHg, 舒张压 85.2 mmHg]", recorded().toString());

        MyScreens.returnResult(add, values);
        // After the result returns, the list reloads and shows the new values.
        ChronicSteps.waitForText(values, "135 mmHg");
        assertNotNull(ChronicSteps.findText(values.getWindow().getDecorView(), "85.2 mmHg"));
    }

    @Test
    public void savingNoValueAsksForOne() throws Exception {
        MyIndexAddActivity add = openAdd();
        // The count is read before saving, to prove that a refused save stores nothing.
        int before = recorded().size();
        Screens.click(add, R.id.ubiznet_tv_right);
        // The toast asks for an index value to be entered.
        MyScreens.toast("请录入指标");
        assertTrue(!add.isFinishing());
        assertEquals(before, recorded().size());
    }
}
