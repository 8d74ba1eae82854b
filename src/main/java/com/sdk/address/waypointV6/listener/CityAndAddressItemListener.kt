package com.sdk.address.waypointV6.listener

import android.text.Editable
import com.sdk.address.waypointV6.widget.WayPointCityAndAddressContainerV6

/**
 * What a waypoint item tells its header: its city or address text edited, or the item deleted.
 */
interface CityAndAddressItemListener {
    fun onCityEditChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6)

    fun onAddressEditChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6)

    fun onDeleteAddressItem(wayPointCityAndAddressContainerV6: WayPointCityAndAddressContainerV6)

    // The item's names for the same calls.

    fun onSearchCityTextChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6) =
        onCityEditChanged(text, cityAndAddressItem)

    fun onSearchAddressTextChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6) =
        onAddressEditChanged(text, cityAndAddressItem)

    fun onRemoveAddress(cityAndAddressItem: WayPointCityAndAddressContainerV6) = onDeleteAddressItem(cityAndAddressItem)
}
