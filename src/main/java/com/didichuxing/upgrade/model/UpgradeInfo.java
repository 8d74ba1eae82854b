/*
 * Part of the app upgrade kit: the update that the upgrade server offers.
 */
package com.didichuxing.upgrade.model;

import java.io.File;

/** An offered update, as the upgrade server answers it (JSON, field names as below). */
public class UpgradeInfo {
    public boolean valid;
    public String title;
    /** The notes, lines separated by '|'. */
    public String noticeLayout;
    /** The confirm button's text. */
    public String btnView;
    public boolean forceUpgrade;
    public int taskId;
    public int versionId;
    public int updateType;
    /** Where to download the file, and a second address. */
    public String url;
    public String backupUrl;
    /** MD5 of the file to download, of a patch, and of the whole package. */
    public String md5;
    public String patchMd5;
    public String apkMd5;
    public String fileName;
    public long fileSize;
    /** A package of this update already downloaded here. */
    public transient File oldApkFile;
}
