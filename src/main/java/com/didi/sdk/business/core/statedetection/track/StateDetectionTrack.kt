package com.didi.sdk.business.core.statedetection.track

import com.didi.sdk.business.core.statedetection.omega.StateDetectTracker

/** The hot map card's name for the state detection's tracker. */
typealias StateDetectionTrack = StateDetectTracker
