package com.didichuxing.upgrade.core;

import com.didichuxing.upgrade.bean.UpgradeData;

import java.io.File;

public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onVerifying();

    void onSuccess(File file);

    void onError(int errorCode, String msg);

    void onFailure(int failType);

    void onComplete();

    void onRetry(int retryTime);

    void onDownload(boolean weakUpdate, UpgradeData info);

}
