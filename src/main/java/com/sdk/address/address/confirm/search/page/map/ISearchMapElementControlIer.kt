package com.sdk.address.address.confirm.search.page.map

import com.didi.common.map.element.MapElement

/** The search page's map markers: the result list's markers and the one selected among them. */
interface ISearchMapElementControlIer {
    fun resetSearchList()

    fun showSelectMarker(isGoneOtherMarkers: Boolean, searchPoiDataPair: SearchPoiDataPair)

    fun addSearchListMarkers(addresses: List<SearchPoiDataPair>)

    fun setCurrentIsSelected(isSelected: Boolean)

    fun getCurrentSelectedMarkers(): List<MapElement>?
}
