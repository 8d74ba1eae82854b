/*
 * Small working replacement for the cross-platform tracking kit (not served by any registry): one
 * performance measure (category, name, value and its unit).
 */
package com.didi.crossplatform.track.model

class PerformanceItem {
    var category: String? = null
    var name: String? = null
    var value: Long = 0
    var unit: String? = null
}
