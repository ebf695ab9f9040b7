/*
 * Stand-in for the lijunhuayc downloader's DownloaderConfig (com.lijunhuayc.downloader.downloader),
 * which no registry serves: written from its one caller (update/UpdateView). Collects the download's
 * settings; buildWolf() makes the FileDownloader that runs it.
 */
package com.lijunhuayc.downloader.downloader;

import android.app.Activity;

import java.io.File;

public class DownloaderConfig {

    private String downloadUrl;
    private File saveDir;
    private DownloadProgressListener downloadListener;

    /** Taken and not used: the file comes in one stream (see FileDownloader). */
    public DownloaderConfig setThreadNum(int threadNum) {
        return this;
    }

    public DownloaderConfig setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /** The file is saved here under the last path segment of the URL. */
    public DownloaderConfig setSaveDir(File saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public DownloaderConfig setDownloadListener(DownloadProgressListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public FileDownloader buildWolf(Activity activity) {
        return new FileDownloader(activity, downloadUrl, saveDir, downloadListener);
    }
}
