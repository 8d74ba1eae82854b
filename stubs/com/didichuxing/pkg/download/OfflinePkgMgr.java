// Small working replacement for the offline package kit's manager (outside kit, not served): it
// serves the files of the offline packages present on this device. A package's files lie under
// <files dir>/offline_pkg/<host>/<path>, as the kit would unpack them; fetching packages from the
// kit's server is not rebuilt, so only packages already on the device are served.
package com.didichuxing.pkg.download;

import android.app.Application;
import android.net.Uri;

import com.didi.onehybrid.FusionEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class OfflinePkgMgr {

    private static final OfflinePkgMgr INSTANCE = new OfflinePkgMgr();

    private volatile File root;

    private OfflinePkgMgr() {
    }

    public static OfflinePkgMgr instance() {
        return INSTANCE;
    }

    public static OfflinePkgMgr getInstance() {
        return INSTANCE;
    }

    /** Finds the packages' folder of the application the web container was started with. */
    public void init() {
        Application app = FusionEngine.getApplication();
        if (app != null) {
            root = new File(app.getFilesDir(), "offline_pkg");
        }
    }

    /** The packaged copy of the resource at [url] (no query), or null when no package holds it. */
    public InputStream getPkgOffline(String url) {
        File dir = root;
        if (dir == null || url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || path == null || path.contains("..")) {
            return null;
        }
        File file = new File(new File(dir, host), path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }
}
