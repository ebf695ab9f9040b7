/*
 * Stand-in for the lijunhuayc downloader's DownloadProgressListener
 * (com.lijunhuayc.downloader.downloader), which no registry serves: written from its one caller
 * (update/UpdateView). Every callback arrives on the main thread.
 */
package com.lijunhuayc.downloader.downloader;

public interface DownloadProgressListener {

    /** The file's size in bytes, or -1 when the server does not say. Called once, first. */
    void onDownloadTotalSize(int totalSize);

    /**
     * Progress as a percentage: curDownloadSize goes from 0 to 100 and totalDownloadSize is 100.
     * threadId is the download thread that last wrote (0 for a single-threaded download).
     */
    void updateDownloadProgress(int threadId, float curDownloadSize, float totalDownloadSize);

    /** The whole file is in place; path is its absolute path. */
    void onDownloadSuccess(String path);

    void onDownloadFailed();

    /** Not used by this stand-in (it cannot pause a download). */
    void onPauseDownload();

    /** Not used by this stand-in (it cannot stop a download). */
    void onStopDownload();
}
