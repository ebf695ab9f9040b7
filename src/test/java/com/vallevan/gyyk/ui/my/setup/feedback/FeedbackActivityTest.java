/*
 * Robolectric tests of the feedback form: photos are added through the photo grid's add cell and
 * the album or camera picker, text is typed, and the submission is checked against the feedback
 * collection and stored files in the backend Store. tapCell waits until RecyclerView has bound the
 * requested cell before clicking its image, because an unbound position has no view holder. The
 * grid shows an add cell after the photos until it is full, which the tests check through the item
 * count and ImagePicker's select limit. An empty text is refused with a toast and nothing is
 * stored.
 */
package com.vallevan.gyyk.ui.my.setup.feedback;

import static com.vallevan.gyyk.ui.my.MyScreens.click;
import static com.vallevan.gyyk.ui.my.MyScreens.pickFromAlbum;
import static com.vallevan.gyyk.ui.my.MyScreens.toast;
import static com.vallevan.gyyk.ui.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.permission.PermissonsConstant;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Store;

/** Send feedback with photos. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** Taps a cell of the photo grid: the "add" cell opens the camera/album sheet, a photo its preview. */
    public static void tapCell(RecyclerView grid, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null until layout has run for that position, so
        // the loop idles the main looper in 100 ms steps until it appears.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return grid.findViewHolderForAdapterPosition(position) != null;
        });
        click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_add_img_item_img));
    }

    @Test
    public void sendsEachPhotoOfTwoPicksOnce() throws Exception {
        JSONObject user = Backends.signIn("13800000001");
        Store store = Backends.start().store();
        FeedbackActivity screen = Screens.open(FeedbackActivity.class, null);
        RecyclerView grid = screen.findViewById(R.id.rv_feedback_img);
        // On an empty grid position 0 is the add cell.
        tapCell(grid, 0);
        pickFromAlbum(screen, "fb-1.jpg", "fb-2.jpg");
        // Two photos plus the add cell make three items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 2 is now the add cell, after the two photos.
        tapCell(grid, 2);
        pickFromAlbum(screen, "fb-3.jpg");
        assertEquals(3, grid.getAdapter().getItemCount()); // three photos, no add cell
        type(screen, R.id.et_feedback_content, "预约页面加载很慢");
        Screens.click(screen, R.id.tv_submit);
        toast("提交成功");
        // A successful submit shows the toast and finishes the screen.
        assertTrue(screen.isFinishing());
        JSONArray feedback = store.collection("feedback");
        // The store may hold earlier feedback, so the newest entry is this submission.
        JSONObject sent = feedback.getJSONObject(feedback.size() - 1);
        assertEquals("预约页面加载很慢", sent.getString("content"));
        assertEquals(user.getString("id"), sent.getString("userId"));
        // files2 holds the third photo, fb-3.jpg; the text after "files/" (six characters, hence +
        // 6) is the key of its bytes in the store.
        String file = sent.getString("files2");
        assertEquals("image fb-3.jpg", new String(store.file(file.substring(file.indexOf("files/") + 6)), "UTF-8"));
        // No fourth photo field, so none of the three photos was sent twice.
        assertFalse(sent.containsKey("files3"));
    }

    @Test
    public void albumAfterAPhotoLeavesRoomForThreeInAll() throws Exception {
        Backends.signIn("13800000001");
        FeedbackActivity screen = Screens.open(FeedbackActivity.class, null);
        RecyclerView grid = screen.findViewById(R.id.rv_feedback_img);
        tapCell(grid, 0);
        pickFromAlbum(screen, "fb-1.jpg");
        // With camera permission already granted, the camera choice starts the camera straight
        // away instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissonsConstant.CAMERA_STATE);
        tapCell(grid, 1);
        DoctorTests.latestPopup().getContentView().findViewById(R.id.paizhao).performClick();
        // Takes the camera intent the screen started so a result can be returned for it.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageItem photo = new ImageItem();
        photo.path = new File(screen.getFilesDir(), "fb-photo.jpg").getAbsolutePath();
        ArrayList<ImageItem> taken = new ArrayList<>(Collections.singletonList(photo));
        // The taken photo comes back as a one-item list under "extra_result_items" with request
        // code 1004.
        shadowOf(screen).receiveResult(camera, 1004, new Intent().putExtra("extra_result_items", taken));
        // With two photos in the grid, position 2 is the add cell again.
        tapCell(grid, 2);
        pickFromAlbum(screen, "fb-2.jpg");
        assertEquals(2, ImagePicker.getInstance().getSelectLimit()); // the photo and one more
    }

    @Test
    public void emptyContentIsNotSent() throws Exception {
        Backends.signIn("13800000001");
        // Counts stored feedback first so the end check proves nothing was added.
        int sent = Backends.start().store().collection("feedback").size();
        FeedbackActivity screen = Screens.open(FeedbackActivity.class, null);
        Screens.click(screen, R.id.tv_submit);
        toast("输入内容");
        // Gives any request time to run, so a wrongly sent submission would show up in the count.
        Screens.idle(500);
        assertFalse(screen.isFinishing());
        assertEquals(sent, Backends.start().store().collection("feedback").size());
    }
}
