/*
 * Loads a native library by name through the normal search. If that throws, it builds lib<name>.so
 * inside the app's native library directory and loads that file directly. Failures in this
 * fallback are printed and passed to AlphaFaceSdk.reportError, not thrown.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.sdk.alphaface.AlphaFaceSdk;

import java.io.File;

public class NativeLoader {

    public static void loadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                // Fall back to loading from the app's native library directory.
                Context appContext = AlphaFaceSdk.appContext;
                if (appContext != null) {
                    String nativePath = appContext.getApplicationInfo().nativeLibraryDir;
                    if (!TextUtils.isEmpty(nativePath)) {
                        String fullLibraryPath = nativePath + File.separator + "lib" + libraryName + ".so";
                        File file = new File(fullLibraryPath);
                        // If the file is absent, the method returns without loading anything and
                        // without reporting an error.
                        if (file.exists()) {
                            System.load(fullLibraryPath);
                        }
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                AlphaFaceSdk.reportError(ex);
            }
        }
    }
}
