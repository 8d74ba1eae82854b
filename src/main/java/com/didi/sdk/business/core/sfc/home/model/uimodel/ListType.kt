package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.util.model.TravelModel

/** The rows of the carpool home's lists: its header list and its order lists. */
sealed class ListType {
    /** The travel to publish or change. */
    class TravelModifyItem(val travelModel: TravelModel) : ListType()

    /** A travel of the driver's. */
    class TravelListItem(val travelItem: SFCTravelResponse.TravelItem?) : ListType()

    class Divider : ListType()

    class PlatformRulesItem(val rules: SFCIndexResponse.ServInfo?) : ListType()

    /** The activities' banner. */
    class Banner(val bannerList: List<SFCActResponse.Item>?) : ListType()

    /** An order card. */
    class OrderItem(val card: SFCOrderResponse.PassengerCard?) : ListType()

    /** The empty list: its tip, icon and button. */
    class EmptyItem(val tip: String?, val icon: Int, val buttonText: String?) : ListType()

    class Error : ListType()

    /** The list's end. */
    class NoMore : ListType()
}
