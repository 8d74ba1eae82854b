package com.didi.sdk.business.core.sfc.pre.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A travel before it starts (or an invite's travel): the travel, its orders and the car and seat choice for an invite. */
class SFCTravelBeforeDetailInfo : Serializable {
    @SerializedName("travel_info")
    var travelInfo: TravelInfo? = null
    @SerializedName("order_list")
    var orderList: List<OrderInfo>? = null
    @SerializedName("confirm_info")
    var confirmInfo: ConfirmInfo? = null

    class TravelInfo : Serializable {
        @SerializedName("travel_id")
        var travelId: String? = null
        @SerializedName("oid_list")
        var oidList: List<String>? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("btn_text")
        var btnText: String? = null
        @SerializedName("order_tip")
        var orderTip: String? = null
        @SerializedName("advert_text")
        var advertText: String? = null
        @SerializedName("invite_more_flag")
        var inviteMoreFlag: Int? = null
        @SerializedName("carpool_card_info")
        var carpoolCardInfo: CarpoolCardInfo? = null
    }

    /** The invite-more card: its text and button. */
    class CarpoolCardInfo : Serializable {
        @SerializedName("text")
        var text: String? = null
        @SerializedName("btn_text")
        var btnText: String? = null
        @SerializedName("icon")
        var icon: String? = null
    }

    /** One passenger's order on the travel. */
    class OrderInfo : Serializable {
        @SerializedName("oid")
        var oid: String? = null
        @SerializedName("phone")
        var phone: String? = null
        @SerializedName("role")
        var role: Int? = null
        @SerializedName("nick_name")
        var nickName: String? = null
        @SerializedName("avatar")
        var avatar: String? = null
        @SerializedName("date")
        var date: String? = null
        @SerializedName("from_name")
        var fromName: String? = null
        @SerializedName("to_name")
        var toName: String? = null
        @SerializedName("price")
        var price: String? = null
    }

    /** The cars and the seats the driver picks from when inviting. */
    class ConfirmInfo : Serializable {
        @SerializedName("car_list")
        var carList: List<CarItem>? = null
        @SerializedName("seat_info")
        var seatInfo: SeatInfo? = null
    }

    class CarItem : Serializable {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("gvid")
        var gvid: String? = null
        @SerializedName("selected")
        var selected: Boolean = false
    }

    class SeatInfo : Serializable {
        @SerializedName("seat_count")
        var seatCount: Int? = null
    }
}
