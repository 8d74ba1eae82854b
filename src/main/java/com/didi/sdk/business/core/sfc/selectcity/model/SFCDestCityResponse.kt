package com.didi.sdk.business.core.sfc.selectcity.model

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.model.city.CityItem
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The destination cities: the cities around the driver first, then all cities to group by letter. */
class SFCDestCityResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("hot_city")
        var hotCity: HotCity? = null

        @SerializedName("city_group")
        var cityGroup: CityGroup? = null
    }

    /** The cities around the driver, under a title, shown first. */
    class HotCity : BaseViewHolder.ItemData {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("cities")
        var cities: List<Address>? = null

        override fun getType(): Int = ItemViewType.AROUND_CITY

        override fun getData(): Any? = cities
    }

    class CityGroup {
        @SerializedName("addresses")
        var addresses: List<CityItem>? = null
    }
}
