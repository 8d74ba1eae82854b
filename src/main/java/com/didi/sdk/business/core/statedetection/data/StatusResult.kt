package com.didi.sdk.business.core.statedetection.data

/** Where the state detection stands: loading, shown, failed, or not answered in time. */
enum class StatusResult {
    Loading,
    Success,
    Error,
    Timeout
}
