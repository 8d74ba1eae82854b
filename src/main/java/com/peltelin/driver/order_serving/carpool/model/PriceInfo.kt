package com.peltelin.driver.order_serving.carpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 小绿条X头部费用信息model
 */
class PriceInfo(
        @SerializedName("price_title") val priceTitle:String?
):Serializable{
}
