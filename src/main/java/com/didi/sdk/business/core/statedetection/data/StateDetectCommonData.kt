package com.didi.sdk.business.core.statedetection.data

/**
 * The common blocks' data that the state detection shows below its result: the order selector's
 * orders (dGetCyborgOrderList) and the hot map's recommendation (dHeatMapRecommend).
 */
data class StateDetectCommonData(
    val orderList: StateDetectSelectorOrderListResponse.Data? = null,
    val hotMap: StateDetectHotMapRecommendResponse.RecommendData? = null
)

/** The view model's name for the common blocks' data. */
typealias CommonDataBean = StateDetectCommonData
