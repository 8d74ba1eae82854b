package com.didi.sdk.business.core.sfc.home.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.LocationApi
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.util.model.TravelModel
import com.sdk.poibase.model.RpcPoi
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The carpool home's info while its page lives: the driver's travel from the home index (its places, whether it
 * may be published, the travel tip's template), the city and the last location. The order lists hear when it
 * changes.
 */
object SFCHomeInfoManager {

    /** Hears the home's travel info change. */
    interface OnHomeTravelInfoChangedListener {
        fun onCurrentAddressChanged(address: RpcPoi?)
    }

    private val listeners = CopyOnWriteArrayList<OnHomeTravelInfoChangedListener>()

    private var travelInfo: SFCIndexResponse.TravelInfo? = null

    var templateHead: String? = null
        private set

    var templateTail: String? = null
        private set

    /** The travel's departure, the travel tip's origin. */
    val fromTitle: String?
        get() = travelInfo?.fromName

    val isTravelInfoEnabled: Boolean
        get() = travelInfo?.enable == true

    val cityId: String
        get() = LocationInfo.instance.cityId

    @JvmStatic
    fun get(): SFCHomeInfoManager = this

    /** Keeps the info while [owner] (the carpool home) lives. */
    fun register(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) clear()
        })
    }

    /** The travel the header offers, from the index; the order lists hear of it. */
    fun getHomeInfo(data: SFCIndexResponse.Data): TravelModel {
        val info = data.travelInfo
        travelInfo = info
        templateHead = data.templateHead
        templateTail = data.templateTail
        listeners.forEach { it.onCurrentAddressChanged(null) }
        return TravelModel(info?.travelId, info?.fromName, info?.toName, info?.departureTime, info?.buttonText)
    }

    fun clear() {
        travelInfo = null
        templateHead = null
        templateTail = null
    }

    fun addListener(listener: OnHomeTravelInfoChangedListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: OnHomeTravelInfoChangedListener) {
        listeners.remove(listener)
    }

    /** The last location, null before one. */
    fun getLastLocation(): LocationInfo? =
        if (LocationApi.getInstance()?.lastLocation != null) LocationInfo.instance else null

    /** Asks the location service for a fix. */
    fun requestLocation() {
        LocationApi.getInstance()?.requestLocateOnce()
    }
}
