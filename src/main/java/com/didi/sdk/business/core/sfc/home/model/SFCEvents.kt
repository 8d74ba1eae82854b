package com.didi.sdk.business.core.sfc.home.model

/** The carpool home's events. */
class SFCEvents {
    /** The order list can't be asked for: the location (its permission or its switch) is off. */
    class NoPermissionEvent
}
