package com.didi.sdk.business.core.sfc.api.model

import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo

/** An invite to send for an order (it publishes the travel that takes it): the order, the travel, the passenger, the car and seats chosen, the security string. */
class InviteParam(val oid: String?) : PublishTravelParam() {
    var phone: String? = null
    var travelId: String? = null
    var role: Int? = null
    var confirmInfo: SFCTravelBeforeDetailInfo.ConfirmInfo? = null
    var securityStr: String? = null
    var gvid: String? = null
    var seatCount: Int? = null
    /** The order card it is sent from, its city and the touch that pressed the invite (the anti-cheat info). */
    var cardId: String? = null
    var cityId: String? = null
    var cheatInfo: String? = null

    class Builder {
        private var cardId: String? = null
        private var seatCount: Int? = null
        private var cityId: String? = null
        private var cheatInfo: String? = null
        private var phone: String? = null
        private var travelId: String? = null
        private var role: Int? = null
        private var confirmInfo: SFCTravelBeforeDetailInfo.ConfirmInfo? = null
        private var securityStr: String? = null

        fun setPhone(phone: String?) = apply { this.phone = phone }

        fun setTravelId(travelId: String?) = apply { this.travelId = travelId }

        fun setRole(role: Int?) = apply { this.role = role }

        fun setConfirmInfo(confirmInfo: SFCTravelBeforeDetailInfo.ConfirmInfo?) = apply { this.confirmInfo = confirmInfo }

        fun setSecurityStr(securityStr: String?) = apply { this.securityStr = securityStr }

        fun setCardId(cardId: String?) = apply { this.cardId = cardId }

        fun setSeatCount(seatCount: Int?) = apply { this.seatCount = seatCount }

        fun setCityId(cityId: String?) = apply { this.cityId = cityId }

        fun setCheatInfo(cheatInfo: String?) = apply { this.cheatInfo = cheatInfo }

        fun build(oid: String?): InviteParam = InviteParam(oid).also {
            it.cardId = cardId
            it.seatCount = seatCount
            it.cityId = cityId
            it.cheatInfo = cheatInfo
            it.phone = phone
            it.travelId = travelId
            it.role = role
            it.confirmInfo = confirmInfo
            it.securityStr = securityStr
        }
    }
}
