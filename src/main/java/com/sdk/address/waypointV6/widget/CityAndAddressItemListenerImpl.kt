/*
 * Relays edits from a city-and-address row to the header's presenter, then refreshes the header.
 * Before an address query is sent, a target address held by the focused row is copied into the
 * header's shared select params along with its city id. A row deletion refreshes the rows, then
 * the header state, then the presenter.
 */
package com.sdk.address.waypointV6.widget

import android.text.Editable

import com.sdk.address.waypointV6.listener.CityAndAddressItemListener

class CityAndAddressItemListenerImpl(private val headerView : WayPointHeaderViewV6) : CityAndAddressItemListener{
    override fun onCityEditChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6) {
        // A null editable is sent on as an empty string.
        headerView.presenter?.onCityEditChanged(cityAndAddressItem.addressType, text?.toString() ?: "")
    }

    override fun onAddressEditChanged(text: Editable?, cityAndAddressItem: WayPointCityAndAddressContainerV6) {
        if (headerView.currentFocusCityAddressItem.searchTargetAddress != null) {
            headerView.poiSelectParam.searchTargetAddress = headerView.currentFocusCityAddressItem.searchTargetAddress
            headerView.poiSelectParam.city_id = headerView.poiSelectParam.searchTargetAddress.city_id
        }
        headerView.presenter?.onAddressEditChanged(cityAndAddressItem.addressType, headerView.poiSelectParam, text?.toString() ?: "")
        headerView.updateCompleteView()
    }

    override fun onDeleteAddressItem(wayPointCityAndAddressContainerV6: WayPointCityAndAddressContainerV6) {
        headerView.refreshAddressItems()
        headerView.refreshHeaderState()
        headerView.presenter?.refresh()
    }

}
