/*
 * Creates PTracker objects for offline-package events and fills in their extra fields. track fixes
 * the mode and version and copies only the non-empty module values. The other helpers add an
 * "o_xenv" entry, read from DownloadCore.instance.environment each time they are called.
 */
package com.didichuxing.pkg.download.report

import android.text.TextUtils
import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem.CommonIndicator
import com.didi.crossplatform.track.model.TrackParams
import com.didichuxing.pkg.download.core.DownloadCore

internal object TrackReporter {
    internal fun track(moduleName: String? = null, moduleVersion: String? = null, resource: String? = null): PTracker {
        return PTracker(TrackParams().apply {
            this.mode = "Offline"
            this.version = "1.9.4"
            // Null or empty arguments are skipped, so those TrackParams fields are left unset
            // rather than set to blank.
            if (!TextUtils.isEmpty(moduleName)) {
                this.moduleName = moduleName
            }
            if (!TextUtils.isEmpty(moduleVersion)) {
                this.moduleVersion = moduleVersion
            }
            if (!TextUtils.isEmpty(resource)) {
                this.resource = resource
            }
        })
    }

    internal fun getExtraMap(pkgType: String?): HashMap<String, Any> {
        val stringExtends = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // isEmpty returned false, so pkgType is not null here and the !! cannot throw.
            stringExtends["o_pkgtype"] = pkgType!!
        }
        stringExtends["o_xenv"] = DownloadCore.instance.environment.xenv
        return stringExtends
    }

    /**
     * Unlike getExtraMap, no "o_pkgtype" entry is added; the map carries only "o_xenv".
     */
    internal fun trackNoPkgCommonEngineStart(track: PTracker, indicator: CommonIndicator) {
        val extendsMap = HashMap<String, Any>()
        extendsMap["o_xenv"] = DownloadCore.instance.environment.xenv
        track.commonEngineStart(indicator, extendsMap)
    }

    /**
     * If the caller leaves out errorMsg and errorCode, an empty message and code 0 are sent.
     */
    internal fun trackNoPkgCommonEngineEnd(track: PTracker, indicator: CommonIndicator, success: Boolean, errorMsg: String = "", errorCode: Int = 0) {
        val extendsMap = HashMap<String, Any>()
        extendsMap["o_xenv"] = DownloadCore.instance.environment.xenv
        track.commonEngineEnd(indicator, success, errorMsg, errorCode, extendsMap)
    }
}
