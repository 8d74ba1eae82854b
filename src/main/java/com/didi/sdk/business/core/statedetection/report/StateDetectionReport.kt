package com.didi.sdk.business.core.statedetection.report

import com.didi.sdk.business.core.statedetection.omega.StateDetectTracker

/** The quick order card's name for the state detection's tracker. */
typealias StateDetectionReport = StateDetectTracker
