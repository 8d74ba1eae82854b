/*
 * Small working replacement for the cross-platform tracking kit (not served by any registry):
 * who reports (tracker key, app, SDK and engine versions) and which page and module the report is
 * about, as event attributes.
 */
package com.didi.crossplatform.track.model

class TrackConfig {
    var key: String? = null
    var appName: String? = null
    var sdkVersion: String? = null
    var engine: String? = null
    var engineVersion: String? = null
    var pageUrl: String? = null
    var moduleName: String? = null
    var moduleVersion: String? = null

    fun parseMap(): MutableMap<String, Any> = attrs(
        "o_key" to key, "o_app_name" to appName, "o_sdk_version" to sdkVersion, "o_engine" to engine,
        "o_engine_version" to engineVersion, "o_page_url" to pageUrl, "o_module_name" to moduleName,
        "o_module_version" to moduleVersion
    )
}

/** The given attributes that have a value. */
internal fun attrs(vararg pairs: Pair<String, Any?>): MutableMap<String, Any> {
    val map = HashMap<String, Any>()
    for ((k, v) in pairs) {
        if (v != null) map[k] = v
    }
    return map
}
