package com.sdk.address.address.confirm.search.page.map

/** A tap on a search result's marker (a result or one of its child places). */
interface OnMapMarkerClickListener {
    fun onPoiMarkerClick(markerTag: String?, searchPoiDataPair: SearchPoiDataPair)

    fun onPoiChildMarkerClick(markerTag: String?, searchPoiDataPair: SearchPoiDataPair)
}
