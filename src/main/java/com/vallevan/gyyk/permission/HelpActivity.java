/*
 * Runs one permission round trip for the activity that started it and ends with a result code.
 * startActivityForResult passes the permissions and an optional message as extras; onCreate shows
 * the message, and each onResume either finishes with the granted result or asks the system.
 * onRequestPermissionsResult finishes on full grant, or raises a dialog whose buttons end as a
 * refusal or open the app settings. isRequireCheck is shared by these steps: it skips the resume
 * that follows a refusal and turns the check back on for the return from settings.
 */
package com.vallevan.gyyk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.vallevan.gyyk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the given permissions and answers the caller with PERMISSIONS_GRANTED (0) or
 * PERMISSIONS_DENIED (1). A refusal shows a dialog that can open the app's settings page; the
 * permissions are checked again on the way back.
 */
public class HelpActivity extends AppCompatActivity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    /**
     * Used only for this activity's own requestPermissions call; the caller's requestCode is the
     * one passed to startActivityForResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.vallevan.gyyk.permission.extra_permission";
    private static final String EXTRA_MESSAGE = "com.vallevan.gyyk.permission.extra_message";

    private String[] permissions;
    /** False while the refusal dialog is up, so onResume does not ask again behind it. */
    private boolean isRequireCheck = true;

    /** message: why the permissions are needed; "" uses a text built from the permissions. */
    public static void startActivityForResult(Activity activity, String message, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_MESSAGE, message);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_help);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Nothing to ask for counts as granted; onResume then returns early because the activity
        // is finishing.
        if (permissions == null || permissions.length == 0) {
            allPermissionsGranted();
            return;
        }
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        TextView tvMessage = findViewById(R.id.tv_permission_help_message);
        // A null or empty message falls back to the permission names built by describe.
        tvMessage.setText(TextUtils.isEmpty(message)
                ? "需要" + describe(permissions) + "权限才能继续" : message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the check after onCreate has already finished the activity, or when no permissions
        // arrived.
        if (isFinishing() || permissions == null) {
            return;
        }
        if (isRequireCheck) {
            if (PermissionsChecker.checkPermissions(this, permissions)) {
                allPermissionsGranted();
            } else {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            }
        } else {
            // Turning the flag back on here means any later resume checks again.
            isRequireCheck = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty grantResults, which the system gives when the request is interrupted, is
        // treated as a refusal like any denied entry.
        if (grantResults.length > 0 && hasAllGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without granting is a refusal (result 0 would read as granted).
        setResult(PERMISSIONS_DENIED);
        finish();
    }

    /**
     * Returns true for an empty array, hence the length test at the call site.
     */
    private boolean hasAllGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void allPermissionsGranted() {
        // The result is set before finish so the caller's onActivityResult receives 0.
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    private void showMissingPermissionDialog() {
        // Not cancelable, so the dialog closes only through one of its two buttons.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少" + describe(permissions) + "权限。\n请点击“设置”-“权限”打开所需权限。")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel ends the round trip as a refusal.
                        setResult(PERMISSIONS_DENIED);
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked again in onResume when the user comes back.
                        isRequireCheck = true;
                        startAppSettings();
                    }
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /** "相机、存储" for the camera and storage permissions (PermissonsConstant.CAMERA_STATE). */
    private static String describe(String[] permissions) {
        // One name per entry, in array order: CAMERA gives 相机 and every other permission gives 存储,
        // joined with 、.
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            names.add(Manifest.permission.CAMERA.equals(permission) ? "相机" : "存储");
        }
        return TextUtils.join("、", names);
    }
}
