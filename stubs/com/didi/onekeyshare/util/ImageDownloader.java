/*
 * Small working replacement for the share kit's image downloader (outside code): fetches a share's
 * image into the app's cache (cache/share/) off the main thread and tells the callback on the main
 * thread where it was put.
 */
package com.didi.onekeyshare.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloader {
    private ImageDownloader() {
    }

    public interface DownloadCallback {
        void onSuccess(String url, String localImagePath);

        void onFailure();
    }

    public static void download(Context context, final String url, final DownloadCallback callback) {
        final File dir = new File(context.getCacheDir(), "share");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(dir, Integer.toHexString(url.hashCode()) + ".img");
            boolean done = false;
            try {
                if (dir.isDirectory() || dir.mkdirs()) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        done = connection.getResponseCode() / 100 == 2;
                    } finally {
                        connection.disconnect();
                    }
                }
            } catch (IOException | RuntimeException e) {
                done = false;
            }
            final boolean fetched = done;
            main.post(() -> {
                if (fetched) {
                    callback.onSuccess(url, file.getAbsolutePath());
                } else {
                    callback.onFailure();
                }
            });
        }, "share-image").start();
    }
}
