/*
 * Small working replacement for the cross-platform tracking kit (not served by any registry):
 * the tracker identity in the kit's newer form (business tag, platform, engine) and the page and
 * module the report is about.
 */
package com.didi.crossplatform.track.model

class TrackModel {
    var bizTag: String? = null
    var platform: String? = null
    var subPlatform: String? = null
    var engine: String? = null
    var extra: String? = null
    var pageUrl: String? = null
    var moduleName: String? = null
    var moduleVersion: String? = null

    fun parseMap(): MutableMap<String, Any> = attrs(
        "o_key" to bizTag, "o_app_name" to platform, "o_sub_platform" to subPlatform, "o_engine" to engine,
        "o_extra" to extra, "o_page_url" to pageUrl, "o_module_name" to moduleName, "o_module_version" to moduleVersion
    )
}
