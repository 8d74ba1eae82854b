/*
 * Builds tracker configurations and report items, and sends performance and error events through
 * OmegaSDK. Each reporting method builds a TrackConfig with fixed key, app, engine and version
 * values plus the caller's page and module fields. It flattens that config to a map, adds
 * event-specific entries and passes the map to OmegaSDK. getTrackConfig returns a PTracker over
 * the same kind of config instead of sending anything, and the two change methods only fill model
 * objects.
 */
package com.didi.drn.util

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.PerformanceItem
import com.didi.crossplatform.track.model.PerformanceList
import com.didi.crossplatform.track.model.TrackConfig
import com.didichuxing.omega.sdk.init.OmegaSDK

object TrackProvider {
    fun getTrackConfig(pageUrl: String = "undefined",moduleName: String = "undefined",moduleVersion: String = "undefined"): PTracker {
        val config = TrackConfig().apply {
            this.key = "DRN-day-day-up"
            this.appName = "DRN"
            this.sdkVersion = "0.7403.303"
            this.engine = "RN"
            this.engineVersion = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        }
        return PTracker(config)
    }

    fun changePerfModel(category: String, name: String,value: Long): PerformanceItem {
        val perfItem = PerformanceItem()
        perfItem.category = category
        perfItem.name = name
        perfItem.value = value
        // The unit is always "ms", so callers should pass the value in milliseconds.
        perfItem.unit = "ms"
        return perfItem
    }

    fun changeEngineModel(category: String,name: String,success: Boolean, status: String,duration: Long): EngineItem{
        val engineItem = EngineItem()
        engineItem.category = category
        engineItem.name = name
        engineItem.success = success
        engineItem.status = status
        engineItem.duration = duration
        return engineItem
    }

    /**
     * 上报模块性能和响应时间
     */


    fun trackPerformance(item: PerformanceItem, pageUrl: String = "undefined",moduleName: String = "undefined",moduleVersion: String = "undefined",extra :Map<String,String>){
        // The single item is wrapped in a PerformanceList so that it can be flattened by parseMap
        // in the private overload.
        val list = PerformanceList()
        list.add(item)

        val config = TrackConfig().apply {
            this.key = "DRN-day-day-up"
            this.appName = "DRN"
            this.sdkVersion = "0.7403.303"
            this.engine = "RN"
            this.engineVersion = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        }
        // This resolves to the private overload because it takes a PerformanceList and a
        // TrackConfig rather than an item and strings.
        trackPerformance(list, config,extra)
    }

    private fun trackPerformance(data: PerformanceList, config: TrackConfig,extra: Map<String, String>) {
        val result = config.parseMap()
        // Each putAll overwrites keys already in the map: item entries replace config entries, and
        // extra replaces both. For example, a key sent in extra and also produced by config ends
        // up with extra's value.
        result.putAll(data.parseMap())
        result.putAll(extra)
        OmegaSDK.trackEvent("tech_performance_th", "性能埋点", result)
    }

    fun trackCustomError(
        pageUrl: String,
        moduleName: String,
        moduleVersion: String,
        errorName: String?,
        errorCode: String?,
        errorMessage: String?,
        source: String,
        filters: String,
        extra: String,
    ) {
        val config = TrackConfig().apply {
            this.key = "DRN-day-day-up"
            this.appName = "DRN"
            this.sdkVersion = "0.7403.303"
            this.engine = "RN"
            this.engineVersion = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        }
        val result = config.parseMap()
        // These three keys are set after parseMap, so they replace any config entries with the
        // same names.
        result["o_source"] = source
        result["o_extra"] = extra
        result["filters"] = filters
        OmegaSDK.trackError(errorName, errorCode, errorMessage, result)
    }
}
