/*
 * Small working replacement for the cross-platform tracking kit (not served by any registry): one
 * engine step (its category and name, start or end, success and duration in ms).
 */
package com.didi.crossplatform.track.model

class EngineItem {
    var category: String? = null
    var name: String? = null
    var success: Boolean = false
    var status: String? = null
    var duration: Long = 0

    fun parseMap(): MutableMap<String, Any> = attrs(
        "o_category" to category, "o_name" to name, "o_success" to if (success) 1 else 0, "o_status" to status,
        "o_duration" to duration
    )

    /** The steps every engine reports, by category and name. */
    enum class CommonIndicator(val category: String, val title: String) {
        ENGINE_INIT("engine_init", "engine init")
    }
}
