/*
 * Opens a place-suggestion search screen from a fragment or activity and turns the place the user
 * picks into a map-service point. Each searchPoi call can wrap a caller's distance filter in a
 * DistanceChecker, attaches driver info from the registered map config tagged with the order id,
 * and starts SugSearchActivity with the current token. When the search page checks a chosen place,
 * DistanceChecker asks a navigation route provider for the route distance from the other point and
 * hands it to the filter, whose verdict goes back to the page. parseActivityResult reads the
 * picked place back out of the result intent.
 */
package com.didi.sdk.foundation.map

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.common.map.model.LatLng
import com.didi.map.sdk.sharetrack.callback.NaviRouteDistanceCallback
import com.didi.map.sdk.sharetrack.external.INaviRouteProvider
import com.didi.map.sdk.sharetrack.external.NaviRouteProviderFactory
import com.didi.map.sug.business.data.POI
import com.didi.map.sug.business.model.ICheckDistanceModel
import com.didi.map.sug.business.model.OnCheckDistanceListener
import com.didi.map.sug.business.view.SugSearchActivity
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.api.ProviderRegistry

/**
 * The private constructor leaves the single shared object, built in Inner and exposed as instance,
 * as the only way to reach these members.
 */
class SugPoiSearchManager private constructor() {
    /**
     * Builds a new POI from only the coordinate type, coordinates, address, name and city, so any
     * other field such as poiCityId keeps whatever POI() sets; a null input gives null.
     */
    fun translateFromSugToDriver(poi: POI?): POI? {
        if (poi == null) {
            return null
        }

        val poi1 = POI()
        poi1.coType = poi.coType
        poi1.latitude = poi.latitude
        poi1.longitude = poi.longitude
        poi1.poiAddress = poi.poiAddress
        poi1.poiName = poi.poiName
        poi1.poiCity = poi.poiCity
        return poi1
    }

    /**
     * Checks a place chosen on the search page against anotherPoi, the fixed other end of the
     * trip, by asking the caller's filter to accept the distance between them under requestCode.
     */
    internal class DistanceChecker(
        val requestCode: Int,
        val consumer: MapServiceProvider.DistanceFilter?,
        val anotherPoi: LocationServiceProvider.LatLng?
    ) : ICheckDistanceModel {
        override fun checkDistance(context: Context, poi: POI, listener: OnCheckDistanceListener?) {
            // With no other point nothing can be measured, so the listener gets false without
            // calling the filter.
            if (anotherPoi != null) {
                // Same point as the other end: no route request needed, the distance is zero
                if (anotherPoi.latitude.toString() == poi.latitude.toString() && anotherPoi.longitude.toString() == poi.longitude.toString()) {
                    // The coordinates match only when their Double strings are identical, so 39.9
                    // against 39.90001 still goes to the route request; a null filter makes the
                    // result false.
                    listener?.onCheckResult(consumer?.accept(context, 0, requestCode) ?: false)
                } else {
                    // A context that is not an Activity passes null here, and the nullable result
                    // is only ever dismissed through a safe call.
                    val dialog = ApiNavigator.getInstance().createDialog(context as? Activity)
                    NaviRouteProviderFactory.create(AppContextProvider.getInstance().context)
                        .requestNaviRouteDistance(buildNavOption(poi, anotherPoi), object : NaviRouteDistanceCallback {
                            override fun onRouteDistance(distance: Int) {
                                // The dialog is dismissed before the listener hears the result, so
                                // it is gone before the page reacts to the filter's verdict.
                                dialog?.dismiss()
                                listener?.onCheckResult(consumer?.accept(context, distance, requestCode) ?: false)
                            }
                        })
                }
            } else {
                listener?.onCheckResult(false)
            }
        }

        /**
         * Routes from anotherPoi as origin to the chosen POI as destination, adding credentials
         * and product id from AppInfo; checkDistance only calls this with a non-null anotherPoi.
         */
        private fun buildNavOption(poi: POI, anotherPoi: LocationServiceProvider.LatLng?): INaviRouteProvider.NaviOption {
            val option = INaviRouteProvider.NaviOption()
            option.accessKey = AccessKeyProvider.getInstance().getAccessKey()
            option.phone = AppInfo.getInstance().getPhone()
            option.userId = AppInfo.getInstance().getUserId()
            option.token = AppInfo.getInstance().getToken()
            option.destination = LatLng(poi.latitude, poi.longitude)
            option.origin = anotherPoi?.let {
                LatLng(it.latitude, it.longitude)
            }
            option.productId = AppInfo.getInstance().getProductId()
            return option
        }
    }

    companion object {
        val instance = Inner.sInstance;
        /**
         * Returns the checker unchanged; when it is not null, registers lifecycle callbacks whose
         * only effect is to remove themselves once a SugSearchActivity is destroyed. The app
         * context must be an Application, as the cast throws otherwise.
         */
        private fun injectSugSearchDistanceChecker(distanceChecker: DistanceChecker?): DistanceChecker? {
            if (distanceChecker != null) {
                val application = AppContextProvider.getInstance().context as Application
                application.registerActivityLifecycleCallbacks(
                    object : Application.ActivityLifecycleCallbacks {
                        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                        override fun onActivityStarted(activity: Activity) {}

                        override fun onActivityResumed(activity: Activity) {}

                        override fun onActivityPaused(activity: Activity) {}

                        override fun onActivityStopped(activity: Activity) {}

                        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                        override fun onActivityDestroyed(activity: Activity) {
                            // Stop listening once the search page is gone
                            if (activity is SugSearchActivity) {
                                application.unregisterActivityLifecycleCallbacks(this)
                            }
                        }
                    }
                )
            }
            return distanceChecker
        }

        @JvmStatic
        fun parseActivityResult(intent: Intent?): MapServiceProvider.Poi? {
            // A missing extra or one that is not a POI gives null; a null name becomes "" and the
            // city id becomes its string, so city id 1 gives "1".
            return (intent?.getParcelableExtra<Parcelable>("params_poi") as? POI)?.run {
                MapServiceProvider.Poi(latitude, longitude, poiName ?: "", poiCityId.toString())
            }
        }

        @JvmOverloads
        @JvmStatic
        fun searchPoi(
            fragment: Fragment,
            title: String = "",
            requestCode: Int,
            anotherPoi: LocationServiceProvider.LatLng? = null,
            oid: String? = null,
            isModifyDest: Boolean = false,
            distanceFilter: MapServiceProvider.DistanceFilter? = null
        ) {
            // A checker is built only when a distance filter is given, and it captures requestCode
            // and anotherPoi for every later check.
            val checker = injectSugSearchDistanceChecker(distanceFilter?.run { DistanceChecker(requestCode, this, anotherPoi) })
            // With no map config or no driver info provider the call is logged and null driver
            // info is passed on; otherwise the order id is written onto the object the provider
            // returned.
            val sugDriverInfo = (ProviderRegistry.getInstance().getMapConfig()?.getSugDriverInfoProvider()?.invoke() ?: run {
                Logger.getInstance().log("searchPoi sugDriverInfo not config")
                null
            })?.also {
                it.orderID = oid
            }
            // The search page receives the checker and the current token, and its picked place
            // comes back under requestCode for parseActivityResult.
            SugSearchActivity.start(
                fragment,
                checker,
                AppInfo.getInstance().getToken(),
                sugDriverInfo,
                title,
                requestCode,
                isModifyDest
            )
        }

        /**
         * Same flow as the fragment overload, with the search page started from a
         * FragmentActivity.
         */
        @JvmOverloads
        @JvmStatic
        fun searchPoi(
            activity: FragmentActivity,
            title: String = "",
            requestCode: Int,
            anotherPoi: LocationServiceProvider.LatLng? = null,
            oid: String? = null,
            isModifyDest: Boolean = false,
            distanceFilter: MapServiceProvider.DistanceFilter? = null
        ) {
            val checker = injectSugSearchDistanceChecker(distanceFilter?.run { DistanceChecker(requestCode, this, anotherPoi) })
            val sugDriverInfo = (ProviderRegistry.getInstance().getMapConfig()?.getSugDriverInfoProvider()?.invoke()
                ?: run {
                    Logger.getInstance().log("searchPoi sugDriverInfo not config")
                    null
                })?.also {
                it.orderID = oid
            }
            SugSearchActivity.start(
                activity,
                checker,
                AppInfo.getInstance().getToken(), sugDriverInfo,
                title,
                requestCode,
                isModifyDest
            )
        }
    }

    /**
     * Holds the single SugPoiSearchManager that the companion's instance reads when the companion
     * is set up.
     */
    private object Inner {
        val sInstance = SugPoiSearchManager()
    }
}
