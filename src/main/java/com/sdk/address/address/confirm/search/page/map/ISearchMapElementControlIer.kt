package com.sdk.address.address.confirm.search.page.map

import com.didi.common.map.element.MapElement

/** The search page's map markers: the result list's markers and the one selected among them. */
interface ISearchMapElementControlIer : SearchMapPresenter {
    fun resetSearchList()

    override fun showSelectMarker(isGoneOtherMarkers: Boolean, searchPoiDataPair: SearchPoiDataPair)

    fun addSearchListMarkers(addresses: List<SearchPoiDataPair>)

    override fun showPoiPairs(pairs: List<SearchPoiDataPair>) = addSearchListMarkers(pairs)

    override fun onSearchShown() = resetSearchList()

    fun setCurrentIsSelected(isSelected: Boolean)

    fun getCurrentSelectedMarkers(): List<MapElement>?
}
