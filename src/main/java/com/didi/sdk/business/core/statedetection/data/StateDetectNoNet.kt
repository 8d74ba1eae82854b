package com.didi.sdk.business.core.statedetection.data

/** The state detection's no-network row: its title and text. */
class StateDetectNoNet(var title: String? = null, var subtitle: String? = null)
