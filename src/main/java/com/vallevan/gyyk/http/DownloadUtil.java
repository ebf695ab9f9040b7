/*
 * Downloads a URL to a file on disk through OkHttp, reporting percent progress, success with the
 * written file, or failure to an OnDownloadListener. The download method only enqueues the request
 * and returns at once. The directory is created and the body copied in the response callback,
 * which OkHttp runs on its own background thread, so listener code that touches views must switch
 * threads itself. get() lazily keeps one shared instance, but the public constructor also lets
 * callers build separate instances, each with its own client.
 */
package com.vallevan.gyyk.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * Shared instance, created on the first get() call and then reused.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Returns before any data arrives; an existing file with the same name in destFileDir is
     * truncated and overwritten when the body is written.
     */
    public void download(final String url, String destFileDir, String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failure: no directory or file is touched.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // Progress is reported once per read of up to 2048 bytes, so the same percentage
                // can be delivered several times in a row.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    // Also creates missing parent directories; its boolean result is ignored, so a
                    // failure here surfaces later as a FileOutputStream exception.
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: 1024 of 4096 bytes gives 1024 / 4096 * 100 = 25.0, cast to 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // Success is reported before the streams are closed in the finally block.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Any exception while copying, including one thrown by the listener's own
                    // callbacks, ends here; the partly written file is left on disk.
                    listener.onDownloadFailed(e);
                } finally {
                    // Errors while closing are swallowed, since success or failure has already
                    // been reported.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    public interface OnDownloadListener {
         void onDownloadSuccess(File file);
         void onDownloading(int progress);
         void onDownloadFailed(Exception e);
    }
}
