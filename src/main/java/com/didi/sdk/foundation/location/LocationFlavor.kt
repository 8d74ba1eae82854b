/*
 * Sends a POST reverse-geocode request and reports the resolved city id. The request is built from
 * the provider's cached city info, the device id and the current city id, and coordinates are
 * added only in some cases. In the response handler, a city id is picked from the nested data or
 * the top-level field. A check level and the remaining retry count then decide whether the result
 * is saved and whether the caller is asked to retry. Saving goes through saveGeoReverseInfo to
 * CityIdResolver.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ProviderHolder
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.StringUtils

/**
 * Holds only the nested interface and companion helpers and keeps no instance state.
 */
class LocationFlavor {
    interface RetryCallback {
        /**
         * isRetry is true only when the check level is active, the id differs from the default and
         * retryCount is positive; the caller decides what to do with it.
         */
        fun onRetryRequestGeo(isRetry: Boolean)
    }

    companion object {
        /**
         * update city id info from reverse geocode
         *
         * @param callback      GetCityIdCallback object to receive reverse geocode result
         * @param retryCallback RetryCallback object
         * @param retryCount    can retry reverse count
         */
        @JvmStatic
        fun updateCityId(callback: LocationServiceProvider.GetCityIdCallback, retryCallback: RetryCallback,
                         retryCount: Int) {

            // Without cached city info no request is sent and neither callback is invoked.
            val cityInfo = ProviderHolder.getInstance().cityInfo?:return
            // Missing address details fall back to empty strings and false.
            val host = cityInfo.address?.detail?.cityId ?: ""
            val path = cityInfo.address?.detail?.cityName ?: ""
            val isNeedCounty = cityInfo.address?.detail?.isNeedCounty ?: false

            val builder = NetRequest.Builder().method(NetRequestType.POST)
                    .path(host).host(path)
                    .param("ddfp", DeviceInfo.getInstance().deviceId)
                    .param("city_id", ProviderHolder.getInstance().cityId)
            // Coordinates are sent only for admitted accounts with a known location, and
            // is_need_county is added only together with them.
            if (AppInfo.getInstance().account.isAdmitted) {
                val providerLatLng: LocationServiceProvider.LatLng? = ProviderHolder.getInstance().latLng
                if (providerLatLng != null) {
                    Logger.getInstance().info("反解城市id，账户已准入 -> 添加经纬度")
                    if (isNeedCounty) {
                        builder.param("is_need_county", 1)
                    }
                    builder.param("lat", providerLatLng.lat)
                    builder.param("lng", providerLatLng.lng)
            } else {
                    Logger.getInstance().info("反解城市id，账户已准入 -> 添加经纬度失败")
                }

            } else {
                Logger.getInstance().info("反解城市id，账户未准入 -> 不添加经纬度")
            }
            NetClient.getInstance().send(builder.build(),
                object : NetRequestCallbackAdapter<NGeoReverseResponse?>() {
                    override fun onReceiveResponse(s: String?, response: NGeoReverseResponse?) {
                        // A null body or non-zero errno is a failure, handled the same way as the
                        // transport error in onReceiveError.
                        if (response == null || response.errno != 0) {
                            callback.onFail()
                            return
                        }
                        // A non-empty data.cityId wins over the top-level one; for example,
                        // data.cityId "" and cityId "1" gives "1".
                        val cityId = if (!StringUtils.isEmpty(response.data?.cityId)) response.data?.cityId ?: ""
                        else response.cityId ?: ""
                        // "0" counts as no city.
                        if (StringUtils.isEmpty(cityId) || cityId == "0") {
                            callback.onFail()
                            return
                        }
                        val checkLevel = AppInfo.getInstance().cityIdCheckLevel
                        // Example: checkLevel 1, default "1", result "2" and retryCount 1 take the
                        // retry branch, while retryCount 0 saves the result and reports no retry.
                        if (checkLevel > 0 && cityId != AppInfo.getInstance().defaultCityId
                            && retryCount > 0) {

                            // The result is saved here only when no city id is known yet, so an
                            // existing id is kept.
                            if (StringUtils.isEmpty(ProviderHolder.getInstance().cityId)) {
                                saveGeoReverseInfo(response, cityId)
                            }
                            retryCallback.onRetryRequestGeo(true)
                        } else {
                            saveGeoReverseInfo(response, cityId)
                            retryCallback.onRetryRequestGeo(false)
                        }
                        // Success is reported in both branches, after retryCallback.
                        callback.onSuccess(cityId)
                    }

                    override fun onReceiveError(s: String?, response: BaseNetResponse?) {
                        callback.onFail()
                    }
                })
        }

        /**
         * The county name prefers the nested value over the top-level one, the county id comes
         * only from data, and the last argument is null.
         */
        private fun saveGeoReverseInfo(response: NGeoReverseResponse, cityId: String) {
            CityIdResolver.getInstance().saveCityInfo(
                response.country, cityId, response.cityName, response.data?.countyId,
                if (!StringUtils.isEmpty(response.data?.countyName)) response.data?.countyName
                else response.countyName,
                null)
        }
    }
}
