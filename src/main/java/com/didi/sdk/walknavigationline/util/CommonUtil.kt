/*
 * Converts outer-map LatLng values to the common-map LatLng, singly or as a list, copying latitude
 * and longitude.
 */
package com.didi.sdk.walknavigationline.util

import com.didi.common.map.model.LatLng

class CommonUtil {
    companion object {
        fun convertToCommonLatLng(latLng: com.didi.map.outer.model.LatLng): LatLng {
            return LatLng(latLng.latitude, latLng.longitude)
        }

        fun convertToCommonLatLngs(latLngs: List<com.didi.map.outer.model.LatLng>): List<LatLng> {
            // Returns a new list in input order; an empty input yields an empty list.
            val commonList = ArrayList<LatLng>()
            for (latLng in latLngs) {
                commonList.add(convertToCommonLatLng(latLng))
            }
            return commonList
        }
    }
}
