/*
 * Part of the stand-in for the lijunhuayc downloader (com.lijunhuayc.downloader.downloader), which
 * no registry serves: what DownloaderConfig.buildWolf() returns. startDownload() fetches the URL
 * over HTTP (okhttp3) on a background thread into the save dir, under the URL's last path segment,
 * in one stream (the app's server gives no byte ranges, so the file is never fetched in parts).
 * The data goes to "<name>.part" first and is renamed when complete.
 * Size, progress (in percent), success and failure reach the listener on the main thread; nothing
 * is delivered once the activity is finishing.
 */
package com.lijunhuayc.downloader.downloader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Activity activity;
    private final String downloadUrl;
    private final File saveDir;
    private final DownloadProgressListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private long downloaded;
    private long totalSize = -1;
    private int lastPercent = -1;

    FileDownloader(Activity activity, String downloadUrl, File saveDir, DownloadProgressListener listener) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.saveDir = saveDir;
        this.listener = listener;
    }

    public void startDownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "downloader").start();
    }

    private void download() {
        File part = null;
        try {
            if (downloadUrl == null || saveDir == null) {
                throw new IOException("no url or save dir");
            }
            if (!saveDir.isDirectory() && !saveDir.mkdirs()) {
                throw new IOException("cannot create " + saveDir);
            }
            String name = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            File target = new File(saveDir, name);
            part = new File(saveDir, name + ".part");
            part.delete();

            downloadWhole(part);
            if (totalSize > 0 && part.length() != totalSize) {
                throw new IOException("incomplete: " + part.length() + " of " + totalSize);
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename to " + target);
            }
            report(true);
            final String path = target.getAbsolutePath();
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadSuccess(path);
                }
            });
        } catch (Exception e) {
            if (part != null) {
                part.delete();
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadFailed();
                }
            });
        }
    }

    private void downloadWhole(File part) throws IOException {
        Request request = new Request.Builder().url(downloadUrl).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            totalSize = body.contentLength();
            deliverTotalSize(totalSize);
            try (RandomAccessFile out = new RandomAccessFile(part, "rw");
                 InputStream in = body.byteStream()) {
                out.setLength(0);
                copy(in, out);
            }
        }
    }

    private void copy(InputStream in, RandomAccessFile out) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            downloaded += n;
            report(false);
        }
    }

    /** Passes the progress on when the whole percentage has grown (or, at the end, 100). */
    private void report(boolean finished) {
        int percent;
        if (finished) {
            percent = 100;
        } else if (totalSize > 0) {
            percent = (int) Math.min(100, downloaded * 100 / totalSize);
        } else {
            return; // size unknown: nothing to say until the end
        }
        if (percent <= lastPercent) {
            return;
        }
        lastPercent = percent;
        final float current = percent;
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.updateDownloadProgress(0, current, 100f);
            }
        });
    }

    private void deliverTotalSize(final long size) {
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadTotalSize(size > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) size);
            }
        });
    }

    private void deliver(final Runnable callback) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || !activity.isFinishing()) {
                    callback.run();
                }
            }
        });
    }
}
