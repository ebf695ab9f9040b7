package com.vallevan.gyyk.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.famousdoctor.DoctorTests;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import lib.ubiznet.et.base.view.NormalTitleBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the tests of the "my account" screens. */
public final class MyScreens {

    private MyScreens() {
    }

    public static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
        // Lets text watchers, and anything they post, run on the main looper before the next step
        // reads the screen.
        Screens.idle(100);
    }

    public static String text(Activity activity, int viewId) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // screen has no such view.
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Waits until the latest toast says the given text. */
    public static void toast(String text) throws Exception {
        // Polls, running the main looper before each try so a toast posted after a request has a
        // chance to appear. Only the latest toast counts; an earlier one with this text does not
        // satisfy it.
        Backends.waitFor(() -> {
            Screens.idle(100);
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Presses "sure" (or "cancel") in the confirm dialog shown last. */
    public static void answerDialog(boolean sure) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The buttons are looked up by id inside the dialog, so this works only for dialogs built
        // with these ids.
        dialog.findViewById(sure ? R.id.ubiznet_dialog_sure : R.id.ubiznet_dialog_cancel).performClick();
        Screens.idle(100);
    }

    /** Clicks "相册" in the photo sheet and returns the given images as the picker would. */
    @SuppressWarnings("unchecked")
    public static ArrayList<ImageItem> pickFromAlbum(Activity activity, String... names) throws Exception {
        PopupWindow sheet = DoctorTests.latestPopup();
        assertNotNull("no photo sheet", sheet);
        sheet.getContentView().findViewById(R.id.xiangce).performClick();
        Screens.idle(100);
        // Pops the intent started for a result; a second call would see the next one, not this
        // one.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        // The picker hands back the images it was given as preselected, with the new ones.
        ArrayList<ImageItem> preselected = (ArrayList<ImageItem>) picker.getSerializableExtra("IMAGES");
        // A picker started with nothing preselected carries no list, so null means no earlier
        // images.
        if (preselected != null) items.addAll(preselected);
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            // Real bytes on disk, so path and length describe a file the screen can open. The
            // length is read after writing, e.g. "a.jpg" gives "image a.jpg", 11 bytes.
            Files.write(file.toPath(), ("image " + name).getBytes("UTF-8"));
            ImageItem item = new ImageItem();
            item.name = name;
            item.path = file.getAbsolutePath();
            item.size = file.length();
            item.mimeType = "image/jpeg";
            items.add(item);
        }
        Intent result = new Intent();
        result.putExtra("extra_result_items", items);
        // The result is delivered against the very intent that was started, so the screen's
        // request is matched.
        shadowOf(activity).receiveResult(picker, 1004, result);
        Screens.idle(100);
        return items;
    }

    /** Hands the result of a finished screen to the screen that started it for a result. */
    public static void returnResult(Activity child, Activity parent) {
        // Fails early with the screen's name if it never finished; otherwise the default result
        // code would be handed on.
        assertTrue(child.getClass().getSimpleName() + " has not finished", child.isFinishing());
        // The child's own intent identifies the request, so the child must have been started for a
        // result by this parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        Screens.idle(100);
    }

    /** Clicks the right-hand button of a screen's title bar (save, confirm, new). */
    public static void clickTitleRight(Activity activity) {
        click(((NormalTitleBar) activity.findViewById(R.id.ntb_title_bar)).getTvRight());
    }

    /** Clicks a view inside a screen's view (a row of a list, a sheet). */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        Screens.idle(100);
    }
}
