/*
 * Receives each stage of an upgrade: the request result, download start, progress and outcome,
 * then patch verification start and result, with the verified file on success.
 */
package com.didichuxing.upgrade.core;

import com.didichuxing.upgrade.model.UpgradeInfo;

import java.io.File;

public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onPatchStart();

    void onPatchSuccess(File localFile);

    void onDownloadFailed(int errorCode, String errorReason);

    void onPatchFailed(int errorCode);

    void onDownloadSuccess();

    void onRequestFailed(int errorCode);

    void onRequestSuccess(boolean isUserClick, UpgradeInfo info);

}
