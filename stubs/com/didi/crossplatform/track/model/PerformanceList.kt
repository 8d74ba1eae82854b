/*
 * Small working replacement for the cross-platform tracking kit (not served by any registry): the
 * measures of one report, as attributes keyed by each measure's category and name.
 */
package com.didi.crossplatform.track.model

class PerformanceList : ArrayList<PerformanceItem>() {

    fun parseMap(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        for (item in this) {
            val key = "${item.category}_${item.name}"
            map[key] = item.value
            item.unit?.let { map["${key}_unit"] = it }
        }
        return map
    }
}
