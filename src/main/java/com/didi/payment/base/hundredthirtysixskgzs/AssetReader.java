/*
 * Loads a text asset through the app's asset manager and returns it decoded as UTF-8, with each
 * line followed by "\n". If the asset cannot be opened the result is null, while a read error part
 * way through returns whatever lines were read before it.
 */
package com.didi.payment.base.hundredthirtysixskgzs;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AssetReader {
    public static String readAsset(Context context, String path) {
        try {
            InputStream inputStream = context.getAssets().open(path);
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(inputStream, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            BufferedReader br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();
            String line;
            try {
                // readLine strips line endings, so "\n" is added back; an asset without a final
                // newline gains one, and an empty asset yields "".
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing the BufferedReader also closes the wrapped reader and the asset
                    // stream.
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return sb.toString();
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }

        return null;
    }
}
