package com.didi.sdk.business.core.statedetection.net

/** The view model's coroutines' name for the state detection's requests. */
typealias StateDetectNet = StateDetectRemoteBiz

/** The view model's name for the listening-state check's request ([StateDetectRemoteBiz.request]). */
typealias StateDetectNetRequest = StateDetectRemoteBiz
