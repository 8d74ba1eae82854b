/*
 * Small working replacement for the speech synthesizer kit's file helper (outside code that no
 * registry serves).
 */
package com.didi.speechsynthesizer.publicutility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Utils {
    private Utils() {
    }

    /**
     * Copies an asset to the app's files folder (once) and gives the copy's path; null when the
     * app holds no such asset.
     */
    public static String AssetsFileToString(Context context, String assetName) {
        File out = new File(context.getFilesDir(), assetName);
        if (out.isFile()) {
            return out.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    os.write(buf, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
