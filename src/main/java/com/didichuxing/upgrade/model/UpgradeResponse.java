/*
 * Part of the app upgrade kit: the upgrade server's answer.
 */
package com.didichuxing.upgrade.model;

/** The answer to an update check: errno 0 and the offered update in data, or an error. */
public class UpgradeResponse {
    public int errno;
    public String errmsg;
    public int taskId;
    public int versionId;
    public int updateType;
    public UpgradeInfo data;
}
