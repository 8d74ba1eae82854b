/*
 * Copies a tree of packaged app assets into a filesystem directory off the calling thread.
 * copyAssets lists the asset path. A non-empty listing is handled as a directory: its target is
 * created, then each entry is copied by a recursive call. An empty listing is handled as one file
 * and streamed to the target path.
 */
package com.didi.flp.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 将 Assets 中的文件复制到指定目录
 *
 */
public class AssetCopier {

    public static ArrayList<String> list(String assetDir) {
        return new ArrayList<String>();
    }

    public static void copyAssetPaths(String source, String target, String name) {}

    /**
     * Returns at once. Every recursive call starts its own thread, so nothing tells the caller
     * when the whole tree has been copied.
     */
    public static void copyAssets(final Context context, final String assetDir, final String dir) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                int len;
                try {
                    String[] files = context.getAssets().list(assetDir);
                    // AssetManager.list gives an empty array for a plain file, so an empty asset
                    // directory also takes the file branch.
                    if (files.length > 0) { // directory
                        File f = new File(dir);
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        for (String file : files) {
                            // At the root, an empty assetDir is not joined, because joining it
                            // would give a child path that starts with a separator.
                            if (!assetDir.equals("")) // has parent directory
                                copyAssets(context, assetDir + File.separator + file, dir + File.separator + file);
                            else // top level directory
                                copyAssets(context, file, dir + File.separator + file);
                        }
                    } else { // file
                        File outFile = new File(dir);
                        is = context.getAssets().open(assetDir);
                        fos = new FileOutputStream(outFile);
                        // Copies in 1024-byte chunks until read returns -1. Only len bytes of each
                        // chunk are written, since a read may fill the buffer partly.
                        byte[] buffer = new byte[1024];
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }
                } catch (Exception e) {
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }).start();
    }
}
