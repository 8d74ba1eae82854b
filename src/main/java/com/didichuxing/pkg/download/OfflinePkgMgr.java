// The offline package kit's manager: it
// serves the files of the offline packages present on this device. A package's files lie under
// <files dir>/offline_pkg/<host>/<path>, as the kit would unpack them; fetching packages from the
// kit's server is not rebuilt, so only packages already on the device are served. A package's
// manifest is the manifest.json beside its file, naming its module ("moduleName"; a form no file gives).
package com.didichuxing.pkg.download;

import android.app.Application;
import android.net.Uri;

import com.didi.onehybrid.FusionEngine;
import com.didichuxing.pkg.download.pojo.ManifestBean;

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

    /**
     * Finds the package holding the file at [url] (of the package [type]) and tells [listener] its
     * manifest, else why it can't: -1 no package, -2 an unreadable manifest.
     */
    public void getPkgManifestAsyn(String url, String type, LoadOfflinePkgListener listener) {
        File dir = root;
        Uri uri = url == null ? null : Uri.parse(url);
        String host = uri == null ? null : uri.getHost();
        String path = uri == null ? null : uri.getPath();
        File file = dir == null || host == null || path == null || path.contains("..")
                ? null : new File(new File(dir, host), path);
        if (file == null || !file.isFile()) {
            listener.fail(-1, "no offline package for " + url);
            return;
        }
        ManifestBean manifest = new ManifestBean();
        manifest.localPath = file.getAbsolutePath();
        File manifestFile = new File(file.getParentFile(), "manifest.json");
        if (manifestFile.isFile()) {
            try {
                byte[] bytes = java.nio.file.Files.readAllBytes(manifestFile.toPath());
                manifest.config.moduleName = new org.json.JSONObject(new String(bytes, "UTF-8"))
                        .optString("moduleName", "");
            } catch (IOException | org.json.JSONException e) {
                listener.fail(-2, String.valueOf(e.getMessage()));
                return;
            }
        }
        listener.success(manifest, null);
    }
}
