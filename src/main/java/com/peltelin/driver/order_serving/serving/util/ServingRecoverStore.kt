package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.PreferenceFactory

/**
 * What a serving order is recovered from after the process restarts: its oid, trip id, status and
 * the time (seconds) they were saved.
 */
object ServingRecoverStore {

    private val storage = PreferenceFactory.getInstance().getStorage("serving_recover_info")

    fun saveOid(oid: String?) = storage.put("oid", oid)

    fun saveTripId(tripId: String?) = storage.put("trip_id", tripId)

    fun saveStatus(status: Int) = storage.put("status", status)

    fun saveTime(timeSec: Long) = storage.put("time", timeSec)
}
