/*
 * Checks a version record against the installed app and, when the record's version is newer and it
 * has a download URL, asks the user to update. A confirmed update downloads the APK into a temp
 * directory with three threads and shows a progress dialog. It then checks that the file is signed
 * like the installed app before opening the system installer. The record's app_update value picks
 * the dialog: "0" one without a cancel button, "1" one that can be cancelled, and any other value
 * shows nothing. versionContent is set in updateIs and read again by the dialog and download
 * callbacks, so updateIs has to run first. checkIsAndroidO is a separate static entry for
 * installing a file that is already present.
 */
package com.vallevan.gyyk.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.lijunhuayc.downloader.downloader.DownloadProgressListener;
import com.lijunhuayc.downloader.downloader.DownloaderConfig;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.permission.PermissonsConstant;
import com.vallevan.gyyk.utils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import lib.ubiznet.et.base.dialog.RxDialogSure;
import lib.ubiznet.et.base.dialog.RxDialogSureCancel;

public class UpdateView {

    /**
     * Used for dialogs, strings, package lookups and starting the installer.
     */
    private Activity mcontext;


    public UpdateView(Activity activity) {
        this.mcontext = activity;
    }

    /**
     * Holds the record from the last updateIs call; the callbacks read this field when they run.
     */
    private VersionContent versionContent = null;

    /**
     * 判断是否提示升级
     *
     * @param url
     */
    public void updateIs(VersionContent url) {
        versionContent = url;
        // An equal or lower version, or an empty URL, shows no dialog at all.
        if (Common.newVersion(versionContent.getApp_version(), mcontext) && !TextUtils.isEmpty(versionContent.getApp_url())) {
            showDialogVersion();
        }
    }

    /**
     * 升级提示
     */
    private void showDialogVersion() {
        // With no cancel button, and with back and outside touches turned off, the user can leave
        // this dialog only by pressing update.
        if ("0".equals(versionContent.getApp_update())) {
            final RxDialogSure rxDialogSure = new RxDialogSure(
                    mcontext);
            rxDialogSure.setTitleStr(mcontext.getString(R.string.tip_update));
            rxDialogSure.setContent(versionContent.getApp_content());
            rxDialogSure.getContentView().setGravity(Gravity.LEFT);
            rxDialogSure.setSure(mcontext.getString(R.string.update));
            rxDialogSure.setCanceledOnTouchOutside(false);
            rxDialogSure.setCancelable(false);
            rxDialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prompt is closed first, so the progress dialog is the only one on
                    // screen.
                    rxDialogSure.cancel();
                    downFileNew(versionContent.getApp_url());
                }
            });
            rxDialogSure.show();
        } else if (versionContent.getApp_update().equals("1")) {
            // Optional update: cancel just closes the dialog, and nothing is downloaded.
            final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mcontext);
            rxDialogSureCancel.setTitleStr(mcontext.getString(R.string.tip_update));
            rxDialogSureCancel.setContentStr(versionContent.getApp_content());
            rxDialogSureCancel.getContentView().setGravity(Gravity.LEFT);
            rxDialogSureCancel.setSure(mcontext.getString(R.string.update));
            rxDialogSureCancel.setCancel(mcontext.getString(R.string.cancel));
            rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogSureCancel.cancel();
                }
            });
            rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogSureCancel.cancel();
                    downFileNew(versionContent.getApp_url());
                }
            });
            rxDialogSureCancel.show();
        }
    }

    /**
     * 下载更新文件
     *
     * @param fileurl 下载路径
     */
    private void downFileNew(String fileurl) {
        // Prepares the temp directory before the downloader writes into it.
        FileUtil.initDirectory(MyConstants.PATH_TEMP);
        initDownload(fileurl);
    }

    private void initDownload(String fileurl) {
        // Created here but shown only when the first progress report arrives.
        final RxNumberProgressLoading dialog = new RxNumberProgressLoading(mcontext);
        // The back key can't close it while the download runs.
        dialog.setCancelable(false);
        DownloaderConfig downloaderConfig = new DownloaderConfig();
        // Three threads save into PATH_TEMP, and startDownload begins right after buildWolf.
        downloaderConfig.setThreadNum(3)
                .setDownloadUrl(fileurl)
                .setSaveDir(new File(MyConstants.PATH_TEMP))
                .setDownloadListener(new DownloadProgressListener() {
                    @Override
                    public void onDownloadTotalSize(int totalSize) {

                    }

                    @Override
                    public void updateDownloadProgress(int threadId, float curDownloadSize, float totalDownloadSize) {
                        dialog.setNumberProgress((int) curDownloadSize);
                        // Showing the dialog only on the first report means nothing appears if the
                        // download fails before any data arrives.
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onDownloadSuccess(String path) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        String url = versionContent.getApp_url();
                        // The file name is the last path segment of the record's URL: a URL ending
                        // in "/files/app-2.apk" gives "app-2.apk", which is then looked for under
                        // PATH_TEMP.
                        String filename = url.substring(url.lastIndexOf('/') + 1);
                        File apkFile = new File(MyConstants.PATH_TEMP, filename);
                        // A file that is not a correctly signed build of this same app is reported
                        // like a failed download and is not installed.
                        if (!isSignedAsInstalledApp(apkFile, mcontext)) {
                            onDownloadFailed();
                            return;
                        }
                        Instanll(apkFile, mcontext);
                    }

                    @Override
                    public void onDownloadFailed() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final RxDialogSure dialogSure = new RxDialogSure(mcontext);
                        // The same message is shown for every failure, including a signature
                        // mismatch.
                        dialogSure.setContent("更新失败！尊敬的用户，由于您手机系统版本异常，无法完成本次升级。请您卸载App后在应用市场重新下载。");
                        dialogSure.setSure("确定");
                        dialogSure.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSure.dismiss();
                            }
                        });
                        dialogSure.show();
                    }

                    @Override
                    public void onPauseDownload() {

                    }

                    @Override
                    public void onStopDownload() {

                    }
                }).buildWolf(mcontext).startDownload();
    }

    /**
     * 安装
     *
     * @param file
     */
    private static void Instanll(File file, Context context) {
        // The signature is checked again here so that checkIsAndroidO callers pass the same test;
        // on a mismatch the method returns without any message.
        if (!isSignedAsInstalledApp(file, context)) {
            return;
        }
        // From Android N another app can't be given a plain file URI, so a FileProvider content
        // URI with a read grant is passed to the installer instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(context, "com.vallevan.gyyk.provider", file);//在AndroidManifest中的android:authorities值
            Intent install = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK allows starting the installer from a context that is not an activity.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(fileUri, "application/vnd.android.package-archive");
            context.startActivity(install);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * True only if the file is an APK for this same package whose set of signatures equals the
     * installed app's set. A missing file, an unreadable archive, another package name, or an
     * empty or missing signature list gives false.
     */
    private static boolean isSignedAsInstalledApp(File file, Context context) {
        if (file == null || !file.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSignatures = archive.signatures;
            Signature[] installedSignatures = installed.signatures;
            if (archiveSignatures == null || archiveSignatures.length == 0
                    || installedSignatures == null || installedSignatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores the order of signatures and any duplicates.
            return new HashSet<>(Arrays.asList(archiveSignatures)).equals(new HashSet<>(Arrays.asList(installedSignatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * From Android O, installing needs the unknown-sources permission. Without it the method only
     * opens the settings screen to allow it, using request code 5001, and does not install.
     */
    public static void checkIsAndroidO(final File file, final Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if (b) {
                Instanll(file, context);
            } else {
                //请求安装未知应用来源的权限
                Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + context.getPackageName()));
                // The activity gets request code 5001 in onActivityResult when the user comes
                // back; nothing here tries the install again.
                context.startActivityForResult(settings, 5001);
            }
        } else {
            Instanll(file, context);
        }
    }

}
