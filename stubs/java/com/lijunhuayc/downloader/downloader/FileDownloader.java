/*
 * Part of the stand-in for the lijunhuayc downloader (com.lijunhuayc.downloader.downloader), which
 * no registry serves: what DownloaderConfig.buildWolf() returns. startDownload() fetches the URL
 * over HTTP (okhttp3) on background threads into the save dir, under the URL's last path segment.
 * When the server gives the size and accepts byte ranges, the file is fetched in threadNum parts at
 * once; otherwise in one stream. The data goes to "<name>.part" first and is renamed when complete.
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** The server ignored a Range header: download the file in one piece instead. */
    private static class RangeNotHonoured extends IOException {
    }

    private final Activity activity;
    private final int threadNum;
    private final String downloadUrl;
    private final File saveDir;
    private final DownloadProgressListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final AtomicLong downloaded = new AtomicLong();
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private volatile long totalSize = -1;
    private int lastPercent = -1;

    FileDownloader(Activity activity, int threadNum, String downloadUrl, File saveDir,
                   DownloadProgressListener listener) {
        this.activity = activity;
        this.threadNum = Math.max(1, threadNum);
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

            boolean done = false;
            boolean sizeDelivered = false;
            long[] probe = probe();
            if (threadNum > 1 && probe[0] > 0 && probe[1] == 1) {
                totalSize = probe[0];
                deliverTotalSize(totalSize);
                sizeDelivered = true;
                try {
                    downloadInParts(part);
                    done = true;
                } catch (RangeNotHonoured e) {
                    cancelled.set(false);
                    downloaded.set(0);
                    part.delete();
                }
            }
            if (!done) {
                downloadWhole(part, !sizeDelivered);
            }
            if (totalSize > 0 && part.length() != totalSize) {
                throw new IOException("incomplete: " + part.length() + " of " + totalSize);
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename to " + target);
            }
            report(0, true);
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

    /** HEAD request: {length or -1, 1 if byte ranges are accepted}. */
    private long[] probe() {
        Request request = new Request.Builder().url(downloadUrl).head().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return new long[]{-1, 0};
            }
            long length = -1;
            String header = response.header("Content-Length");
            if (header != null) {
                try {
                    length = Long.parseLong(header.trim());
                } catch (NumberFormatException ignored) {
                    // unknown size
                }
            }
            String ranges = response.header("Accept-Ranges");
            boolean acceptsRanges = ranges != null && ranges.toLowerCase().contains("bytes");
            return new long[]{length, acceptsRanges ? 1 : 0};
        } catch (IOException e) {
            return new long[]{-1, 0};
        }
    }

    private void downloadWhole(File part, boolean deliverSize) throws IOException {
        Request request = new Request.Builder().url(downloadUrl).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            totalSize = body.contentLength();
            if (deliverSize) {
                deliverTotalSize(totalSize);
            }
            try (RandomAccessFile out = new RandomAccessFile(part, "rw");
                 InputStream in = body.byteStream()) {
                out.setLength(0);
                copy(in, out, 0);
            }
        }
    }

    private void downloadInParts(File part) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.setLength(totalSize);
        }
        long block = totalSize / threadNum;
        final List<Thread> threads = new ArrayList<>();
        final IOException[] failure = new IOException[1];
        for (int i = 0; i < threadNum; i++) {
            final int threadId = i;
            final long start = i * block;
            final long end = i == threadNum - 1 ? totalSize - 1 : start + block - 1;
            final File file = part;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadRange(file, threadId, start, end);
                    } catch (IOException e) {
                        synchronized (failure) {
                            if (failure[0] == null) {
                                failure[0] = e;
                            }
                        }
                        cancelled.set(true);
                    }
                }
            }, "downloader-" + i);
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                cancelled.set(true);
                Thread.currentThread().interrupt();
                throw new IOException("interrupted");
            }
        }
        synchronized (failure) {
            if (failure[0] != null) {
                throw failure[0];
            }
        }
    }

    private void downloadRange(File part, int threadId, long start, long end) throws IOException {
        Request request = new Request.Builder().url(downloadUrl)
                .header("Range", "bytes=" + start + "-" + end)
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (response.code() == 200) {
                throw new RangeNotHonoured();
            }
            if (response.code() != 206 || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (RandomAccessFile out = new RandomAccessFile(part, "rw");
                 InputStream in = body.byteStream()) {
                out.seek(start);
                long written = copy(in, out, threadId);
                if (written != end - start + 1) {
                    throw new IOException("short range " + start + "-" + end);
                }
            }
        }
    }

    private long copy(InputStream in, RandomAccessFile out, int threadId) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        long written = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (cancelled.get()) {
                throw new IOException("cancelled");
            }
            out.write(buffer, 0, n);
            written += n;
            downloaded.addAndGet(n);
            report(threadId, false);
        }
        return written;
    }

    /** Passes the progress on when the whole percentage has grown (or, at the end, 100). */
    private void report(final int threadId, boolean finished) {
        int percent;
        if (finished) {
            percent = 100;
        } else if (totalSize > 0) {
            percent = (int) Math.min(100, downloaded.get() * 100 / totalSize);
        } else {
            return; // size unknown: nothing to say until the end
        }
        synchronized (this) {
            if (percent <= lastPercent) {
                return;
            }
            lastPercent = percent;
        }
        final float current = percent;
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.updateDownloadProgress(threadId, current, 100f);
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
