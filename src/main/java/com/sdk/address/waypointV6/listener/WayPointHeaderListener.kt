package com.sdk.address.waypointV6.listener

import android.widget.EditText
import com.sdk.poibase.PoiSelectParam

/**
 * What the waypoint page hears from its header: the city or address field of an item focused or
 * edited, an item added, a search cleared or given up.
 */
interface WayPointHeaderListener {
    fun onFocusChanged(isFocus: Boolean, editText: EditText)

    fun onCurCityChanged(type: Int, cityQuery: String?)

    fun onSearchTextChanged(type: Int, param: PoiSelectParam<*, *>, query: String?)

    fun onSearchClear()

    fun onSearchFocus()

    fun onSearchStart()

    fun onSearchCancel()

    // The header's names for the same calls: a city field focused (the city list shows), an address
    // field focused (its list loads for the field's text), an item added (the guide tip goes).

    fun onCityFocusChanged(isFocus: Boolean, editText: EditText) = onFocusChanged(isFocus, editText)

    fun onCityInputFocused() = onSearchClear()

    fun onAddressFocusChanged(type: Int, param: PoiSelectParam<*, *>, query: String?) = onSearchTextChanged(type, param, query)

    fun onAddressInputFocused() = onSearchFocus()

    fun onAddressItemAdded() = onSearchStart()

    // The items' edits, which reach the page through the header (its presenter): a city typed
    // filters the city list, an address typed searches; after an item is deleted the page's
    // complete state is worked out again.

    fun onCityEditChanged(type: Int, text: String) = onCurCityChanged(type, text)

    fun onAddressEditChanged(type: Int, param: PoiSelectParam<*, *>, text: String) = onSearchTextChanged(type, param, text)

    fun refresh() = onSearchCancel()
}
