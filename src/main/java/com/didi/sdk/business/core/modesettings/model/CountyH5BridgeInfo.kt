/*
 * Gson-mapped holder for the county choice under county_order_info, Serializable so it can be
 * passed whole.
 */
package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CountyH5BridgeInfo(
        @SerializedName("county_order_info") val chooseCountyInfo: CountyOrder.ChooseCountyInfo?
): Serializable
