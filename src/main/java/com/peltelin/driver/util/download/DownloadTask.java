/*
 * Holds a download's parameters together with a state that starts as IDLE.
 */
package com.peltelin.driver.util.download;

/**
 * 下载任务
 */
public class DownloadTask {
    public DownloadService.DownloadState state = DownloadService.DownloadState.IDLE;

    public DownloadParam param;

}
