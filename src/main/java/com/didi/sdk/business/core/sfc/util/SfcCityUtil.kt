package com.didi.sdk.business.core.sfc.util

import com.didi.sdk.business.core.sfc.selectcity.model.city.CityItem
import java.util.Locale

/** The carpool city lists' helpers. */
object SfcCityUtil {

    /** The cities by their index letter (their own, else their name's first letter), letters in order. */
    @JvmStatic
    fun groupCities(cities: List<CityItem>?): Map<String?, List<CityItem>> =
        cities.orEmpty()
            .groupBy { (it.letter ?: it.name?.take(1))?.uppercase(Locale.ROOT) }
            .toSortedMap(compareBy(nullsLast()) { it })
}
