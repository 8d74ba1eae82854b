package com.didi.sdk.business.core.sfc.selectcity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.selectcity.model.city.CityItem

/** The destination city page's list: the cities around first, then each letter's header and cities. */
class SelectCityViewModel : ViewModel() {

    val cityList: MutableList<Any> = mutableListOf()

    val cityListLiveData = MutableLiveData<List<Any>>()

    /** The cities by letter, as last grouped. */
    var groupedCities: Map<String?, List<CityItem>>? = null
}
