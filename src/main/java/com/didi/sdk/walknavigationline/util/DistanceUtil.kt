/*
 * Two overloads run the same great-circle formula, one for DoubleGeo and one for common LatLng,
 * and both use rad to turn degree values into radians.
 */
package com.didi.sdk.walknavigationline.util

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 两点间的球面距离（haversine），单位米；任一点为空时返回 0
 */
object DistanceUtil {
    fun distanceBetween(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }
        // Earth radius in kilometres; the result is scaled by 1000 at the end to give metres.
        val EARTH_RADIUS = 6371.0
        // Coordinates are narrowed to Float first, so DoubleGeo results carry single-precision
        // rounding, unlike the LatLng overload.
        val radiusLat = rad(point2.lat.toFloat().toDouble() - point1.lat.toFloat())
        val radiusLng = rad(point2.lng.toFloat().toDouble() - point1.lng.toFloat())
        val radiusLat1 = rad(point1.lat.toFloat().toDouble())
        val radiusLat2 = rad(point2.lat.toFloat().toDouble())
        val a = (sin(radiusLat / 2) * sin(radiusLat / 2) +
                sin(radiusLng / 2) * sin(radiusLng / 2) *
                cos(radiusLat1) * cos(radiusLat2))
        // c is the central angle in radians; e.g. 0.001 rad gives 0.001 × 6371 × 1000 ≈ 6371 m.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return c * EARTH_RADIUS * 1000
    }

    fun distanceBetween(point1: LatLng?, point2: LatLng?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }
        val EARTH_RADIUS = 6371.0
        val radiusLat = rad(point2.latitude - point1.latitude)
        val radiusLng = rad(point2.longitude - point1.longitude)
        val radiusLat1 = rad(point1.latitude)
        val radiusLat2 = rad(point2.latitude)
        val a = (sin(radiusLat / 2) * sin(radiusLat / 2) +
                sin(radiusLng / 2) * sin(radiusLng / 2) *
                cos(radiusLat1) * cos(radiusLat2))
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return c * EARTH_RADIUS * 1000
    }

    /**
     * Degrees to radians: 180 gives π.
     */
    private fun rad(degree: Double): Double {
        return degree * Math.PI / 180.0
    }
}
