package com.vallevan.gyyk.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.ui.other.WelcomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lib.ubiznet.et.base.dialog.RxDialogSure;
import lib.ubiznet.et.base.dialog.RxDialogSureCancel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/**
 * With a newer version on the server, the home tab prompts for it at the app's start; the
 * APK is downloaded from the server with a progress dialog and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateViewTest {

    /** The installed app's signing certificate, and another one. */
    private static final Signature APP_KEY = new Signature("30f83ead87958eef6594a757");
    private static final Signature OTHER_KEY = new Signature("3082010a0282010100badbad");

    /**
     * The bytes the server serves as the APK; the download must write them to disk unchanged.
     */
    private final byte[] apk = "gyyk 1.1.0 release package".getBytes(StandardCharsets.UTF_8);
    private Application app;
    private JSONObject version;
    private String fileName;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backends.signIn("13800000047");
        // A new run of the app: its start-up statics as a new process has them.
        MyConstants.PATH_TEMP = Environment.getExternalStorageDirectory().getPath() + "/gyyk";
        // The installed app carries its signing certificate, as an installed package does.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{APP_KEY};

        // The server offers version 1.1.0 as an optional update, its APK among its files.
        Store store = Backends.start().store();
        fileName = store.putFile("gyyk-1.1.0.apk", apk);
        // The true argument keeps the keys in insertion order.
        version = new JSONObject(true);
        version.put("app_version", "1.1.0");
        version.put("app_url", Backends.start().baseUrl() + "files/" + fileName);
        version.put("app_update", "1");
        version.put("app_content", "1. 新增用药提醒\n2. 修复已知问题");
        // Edits to the shared collection are made under the store's lock, as in removeVersion.
        synchronized (store) {
            // Inserted at the head of the list, ahead of the sample versions.
            store.collection("versions").add(0, version);
        }
    }

    @After
    public void removeVersion() throws Exception {
        Store store = Backends.start().store();
        synchronized (store) {
            // Later tests share the store, so the added version is taken out again, and they see
            // no newer version.
            store.collection("versions").remove(version);
        }
    }

    /**
     * The package manager here cannot read an APK's manifest and certificates, so it is told what
     * the downloaded file is: this app's package at 1.1.0, signed with the given key.
     */
    private void downloadedFileIsSignedWith(Signature key) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionName = "1.1.0";
        archive.signatures = new Signature[]{key};
        // Keyed by the path the download writes to, PATH_TEMP plus the server's file name, so this
        // relies on setUp having set both.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(new File(MyConstants.PATH_TEMP, fileName).getAbsolutePath(), archive);
    }

    /** Starts the app from the launcher and follows it to the main screen (home tab). */
    private MainActivity startTheApp() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // On a device the version reply arrives well within the splash screen's second.
        Backends.waitFor(() -> {
            Screens.idle(100);
            // Waits for the next screen and for the saved version content as well, so the prompt
            // has its text by the time the main screen opens.
            return Screens.nextScreen(welcome) != null && !TextUtils.isEmpty(GetData.getSaveStrKey("VERSION_CONTENT_KEY"));
        });
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(welcome));
        return Screens.follow(welcome);
    }

    /**
     * The first dialog of this type that is still showing, or null.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    /** Answers the update prompt with "立即更新" and waits until the download has ended. */
    private void update(MainActivity main) throws Exception {
        RxDialogSureCancel prompt = shown(RxDialogSureCancel.class);
        assertNotNull("no update prompt", prompt);
        assertEquals(main.getString(R.string.tip_update), prompt.getTitleStr());
        assertEquals("1. 新增用药提醒\n2. 修复已知问题", prompt.getContentStr());
        prompt.findViewById(R.id.ubiznet_dialog_sure).performClick();
        Backends.waitFor(() -> {
            Screens.idle(100);
            // The download ends either with the installer started or with a failure dialog
            // showing.
            return shadowOf(main).peekNextStartedActivity() != null || shown(RxDialogSure.class) != null;
        });
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        downloadedFileIsSignedWith(APP_KEY);
        MainActivity main = startTheApp();
        update(main);

        RxNumberProgressLoading progress = null;
        // The last progress dialog shown is the one kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RxNumberProgressLoading) progress = (RxNumberProgressLoading) dialog;
        }
        assertNotNull("no progress shown", progress);
        // The bar reached 100 and the dialog closed when the download finished.
        assertEquals(100, ((NumberProgressBar) progress.findViewById(R.id.number_progress_bar_download)).getProgress());
        assertFalse(progress.isShowing());

        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI, not a file path, with read permission granted so the installer can open
        // it.
        assertEquals("content://com.vallevan.gyyk.provider/external/gyyk/" + fileName, install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file on disk holds exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(MyConstants.PATH_TEMP, fileName).toPath()));
    }

    @Test
    public void anUpdateSignedByAnotherKeyIsNotInstalled() throws Exception {
        downloadedFileIsSignedWith(OTHER_KEY);
        MainActivity main = startTheApp();
        update(main);
        // A certificate that differs from the installed app's stops the install: nothing is
        // started and the failure dialog shows instead.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertTrue(shown(RxDialogSure.class).getContent().startsWith("更新失败"));
    }
}
