package com.didi.drn.datamodel

/**
 * Where a DRN instance is in its life.
 */
enum class DRNInstanceState {
    UNKNOWN,
    PRELOAD,
    CREATE_DRNVIEW
}
