/*
 * Opens the health archive screen as the "my" tab does, with a title and an empty id, and checks
 * its tabs for two signed-in users. The first user's archive shows the profile summary, then the
 * drug and health-product lists as their tabs are tapped, each list replacing the other. The
 * second user's archive has no records, so the drug tab shows the empty view.
 */
package com.vallevan.gyyk.ui.my.myfiles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My health archive, opened from the "my" tab (title, id ""). */
@RunWith(RobolectricTestRunner.class)
public class MyFilesActivityTest {

    private MyFilesActivity openFromMyTab() {
        Bundle extras = new Bundle();
        extras.putString("title", "我的档案");
        // An empty id is what the "my" tab passes, as MyFragmentTest checks; the archive shown
        // then follows the signed-in user.
        extras.putString("id", "");
        return Screens.open(MyFilesActivity.class, extras);
    }

    @Test
    public void showsMyArchiveDrugsAndHealthProducts() throws Exception {
        Backends.signIn("13800000001");
        MyFilesActivity files = openFromMyTab();
        Shown.waitFor(files, "张三  ·  男  ·  37岁");
        Shown.waitFor(files, "血型\nA型\n身高\n175cm");
        // No drug list is shown before a tab is tapped.
        assertFalse(Shown.text(files).contains("硝苯地平缓释片"));

        Screens.click(files, R.id.tv_my_files_commonly_used_drugs);
        Shown.waitFor(files, "硝苯地平缓释片\n降压药");
        assertTrue(Shown.text(files).contains("阿司匹林肠溶片\n抗血小板药"));
        assertFalse(Shown.text(files).contains("深海鱼油软胶囊"));

        Screens.click(files, R.id.tv_my_files_common_health_products);
        Shown.waitFor(files, "深海鱼油软胶囊\n保健食品");
        assertFalse(Shown.text(files).contains("硝苯地平缓释片"));
    }

    @Test
    public void anArchiveWithoutRecordsShowsTheEmptyView() throws Exception {
        Backends.signIn("13800000021");
        MyFilesActivity files = openFromMyTab();
        Shown.waitFor(files, "王芳  ·  女  ·  34岁");
        Screens.click(files, R.id.tv_my_files_commonly_used_drugs);
        Shown.waitFor(files, files.getString(R.string.empty_msg));
        View list = files.findViewById(R.id.rv_my_files_list);
        // Passes when the list view is absent or hidden.
        assertFalse(list != null && list.isShown());
    }
}
