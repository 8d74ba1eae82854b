package com.didi.sdk.business.core.broadorder.view.util

/** A card's button locks by key: a locked key stays locked until [reset]. */
class MutualExclusionLogic {
    private val locked = HashSet<Int>()

    fun isLocked(key: Int): Boolean = locked.contains(key)

    fun lock(key: Int) {
        locked.add(key)
    }

    fun reset() {
        locked.clear()
    }
}
