/*
 * Reports one bundle download timing event; startTime must come from SystemClock.uptimeMillis,
 * since duration is current uptime minus it.
 */
package com.didi.drn.download.pkg.utils

import android.os.SystemClock

internal fun trackBundleManagerDownload(success: Boolean, startTime: Long) {
    BundleTrackProvider
        .getTrackConfig()
        .track(
            BundleTrackProvider.changeEngineModel(
                "drn_bundle_download",
                "bundle管理下载性能",
                success,
                "end",
                SystemClock.uptimeMillis() - startTime
            )
        )
}
