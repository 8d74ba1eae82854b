package com.didi.sdk.business.core.broadorder.api

/**
 * The broad-order facade's one member that the serving part calls (its finish sets the manual
 * status filter of order listening), written here while the first commit's facade,
 * BroadOrderManager.java beside this file, stays pending with part `orders`: its service contract
 * stands there in three forms that don't meet yet. When the facade comes in, this file goes and
 * the facade's own setFilterStatus hands the status to the service.
 */
class BroadOrderManager private constructor() {

    /** The status set last, for the service's manual status filter once part `orders` is in. */
    @Volatile
    private var filterStatus = 0

    fun setFilterStatus(status: Int) {
        filterStatus = status
    }

    companion object {
        private val INSTANCE = BroadOrderManager()

        @JvmStatic
        fun getInstance(): BroadOrderManager = INSTANCE
    }
}
