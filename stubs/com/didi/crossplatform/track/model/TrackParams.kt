/*
 * Small working replacement for the cross-platform tracking kit (not served by any registry):
 * the tracker identity of a kit that reports by mode and version, and the module and resource the
 * report is about.
 */
package com.didi.crossplatform.track.model

class TrackParams {
    var mode: String? = null
    var version: String? = null
    var moduleName: String? = null
    var moduleVersion: String? = null
    var resource: String? = null

    fun parseMap(): MutableMap<String, Any> = attrs(
        "o_mode" to mode, "o_sdk_version" to version, "o_module_name" to moduleName,
        "o_module_version" to moduleVersion, "o_resource" to resource
    )
}
