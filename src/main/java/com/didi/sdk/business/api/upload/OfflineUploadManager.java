/*
 * The business kit's offline uploader: the data it would upload (kept while the app had no network)
 * is the kit's own and not in the build, so an upload sends nothing; it only logs its start and
 * release.
 */
package com.didi.sdk.business.api.upload;

import com.didi.sdk.business.api.Logger;

public final class OfflineUploadManager {
    private static final OfflineUploadManager INSTANCE = new OfflineUploadManager();

    private OfflineUploadManager() {
    }

    public static OfflineUploadManager getInstance() {
        return INSTANCE;
    }

    public void startUpload(boolean force) {
        Logger.getInstance().info("OfflineUploadManager", "startUpload force=" + force);
    }

    public void release() {
        Logger.getInstance().info("OfflineUploadManager", "release");
    }
}
