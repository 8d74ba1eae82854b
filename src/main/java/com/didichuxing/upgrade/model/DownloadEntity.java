/*
 * Part of the app upgrade kit: the download of an offered update.
 */
package com.didichuxing.upgrade.model;

import android.text.TextUtils;

/** What to download for an update and how to check it. */
public class DownloadEntity {
    public String url;
    /** True when the file is a patch rather than the whole package. */
    public boolean isPatch;
    public String apkMd5;
    public String patchMd5;
    public long fileSize;

    /** The download of the update: its url (else the second address); a file whose MD5 is not the package's is a patch. */
    public static DownloadEntity create(UpgradeInfo info) {
        DownloadEntity entity = new DownloadEntity();
        entity.url = TextUtils.isEmpty(info.url) ? info.backupUrl : info.url;
        entity.isPatch = info.md5 != null && !info.md5.equalsIgnoreCase(info.apkMd5);
        entity.apkMd5 = info.apkMd5;
        entity.patchMd5 = info.patchMd5;
        entity.fileSize = info.fileSize;
        return entity;
    }
}
