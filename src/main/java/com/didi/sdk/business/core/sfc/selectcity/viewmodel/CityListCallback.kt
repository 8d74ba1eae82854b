/*
 * Turns the destination-city network result into the view model's flat city list and publishes it
 * through its LiveData. Both failure paths toast the server message and publish an emptied list,
 * while success rebuilds the list on the main dispatcher as an optional hot-city item followed by
 * grouped cities.
 */
package com.didi.sdk.business.core.sfc.selectcity.viewmodel

import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.business.core.sfc.selectcity.model.item.CityHeader
import com.didi.sdk.business.core.sfc.util.SfcCityUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CityListCallback(private val viewModel: SelectCityViewModel) :
    NetRequestCallback<SFCDestCityResponse> {
    /**
     * On a transport-level failure the list is emptied so observers stop showing stale cities.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ToastManager.instance.show(response?.errmsg)
        viewModel.cityList.clear()
        viewModel.cityListLiveData.postValue(viewModel.cityList)
    }

    override fun onReceiveResponse(id: String?, response: SFCDestCityResponse?) {
        viewModel.cityList.clear()
        // A null response also lands here, because null is not equal to zero.
        if (response?.errno != 0) {
            ToastManager.instance.show(response?.errmsg)
            viewModel.cityListLiveData.postValue(viewModel.cityList)
            return
        }
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // The hot-city entry, when present, sits ahead of every group.
                response.data?.hotCity?.let { viewModel.cityList.add(it) }
                viewModel.groupedCities =
                    SfcCityUtil.groupCities(response.data?.cityGroup?.addresses)
                // Each group is emitted as a header followed by its cities
                viewModel.groupedCities?.entries?.forEach { item ->
                    viewModel.cityList.add(CityHeader(item.key ?: ""))
                    item.value.forEach { viewModel.cityList.add(it) }
                }
                // Publishes the same list instance the view model holds, now filled.
                viewModel.cityListLiveData.postValue(viewModel.cityList)
            }
        }
    }

}
