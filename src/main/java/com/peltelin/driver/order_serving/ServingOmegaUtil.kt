/*
 * Reports user-interface and order events to the shared EventTracker singleton, with one stateless
 * function per event. Each function builds a fresh map of parameters and passes it with a fixed
 * event name to trackEvent; a few send the name alone. Some functions also add the business id and
 * car level, read from AppInfo at call time. Nothing is kept between calls and no call order is
 * required, so any function can be called at any moment.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.EventTracker
import com.peltelin.driver.util.StringUtils

class ServingOmegaUtil {

    companion object {

        /**
         * Page names written under the page key. PAGE_ORDER_SERVING_MORE and PAGE_TRIP_END are
         * filled in by functions here, and callers of functions that take a page argument can pass
         * any of these.
         */
        const val PAGE_ORDER_SERVING = "order_serving"
        const val PAGE_TRIP_END = "trip_end"
        const val PAGE_ORDER_SERVING_MORE = "order_serving_more"
        const val PAGE_ORDER_SERVING_BILL = "order_serving_bill"
        const val PAGE_TRIP_CANCEL = "trip_cancel"

        @JvmStatic
        fun trackTripDrunkCardSwitch(orderId: String?) {
            // A null orderId leaves the order_id key out entirely rather than storing a null
            // value, so in that case the event carries an empty map.
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            EventTracker.getInstance().trackEvent("hh_trip_drunkcard_sw", map)
        }

        @JvmStatic
        fun trackTripDrunkCardClick(orderId: String?) {
            var map = HashMap<String, Any?>()
            // Same payload as trackTripDrunkCardSwitch; the switch and click events differ only in
            // event name.
            orderId?.let { map["order_id"] = it }
            EventTracker.getInstance().trackEvent("hh_trip_drunkcard_ck", map)
        }

        fun trackDriverInquirySwitch(orderId: String?, questionText: String) {
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            map["ask_txt"] = questionText
            EventTracker.getInstance().trackEvent("hh_secur_dri_inquiry_sw", map)
        }

        /**
         * Only answerText is required. orderId and questionText are each left out when null, so
         * (null, null, "ok") sends just answer_txt=ok.
         */
        fun trackDriverInquiryClick(orderId: String?, questionText: String?, answerText: String) {
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            questionText?.let { map["ask_txt"] = it }
            map["answer_txt"] = answerText
            EventTracker.getInstance().trackEvent("hh_secur_dri_inquiry_ck", map)
        }

        fun trackPasDrunkClick(orderId: String?) {
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            EventTracker.getInstance().trackEvent("hh_secur_pas_drunk_ck", map)
        }

        fun trackPasDrunkConfirmCardSwitch(orderId: String?) {
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            EventTracker.getInstance().trackEvent("hh_secur_pas_drunk_confirm_card_sw", map)
        }

        /**
         * The yes and no events carry identical payloads, so the event name alone records which
         * choice was made.
         */
        fun trackPasDrunkConfirmYesClick(orderId: String?) {
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            EventTracker.getInstance().trackEvent("hh_secur_pas_drunk_confirm_yes_ck", map)
        }

        fun trackPasDrunkConfirmNoClick(orderId: String?) {
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            EventTracker.getInstance().trackEvent("hh_secur_pas_drunk_confirm_no_ck", map)
        }

        @JvmStatic
        fun trackTrip110Click(orderId: String?, travelId: String?) {
            var map = HashMap<String, Any?>()

            // Unlike the functions above, every key is set even when its value is null. A null
            // orderId or travelId still appears as an entry with a null value, and page is fixed
            // rather than passed in.
            map["page"] = PAGE_ORDER_SERVING_MORE
            // businessId and carLevel are read from the AppInfo singleton on every call, so they
            // reflect its state at the moment the event fires.
            map["business_id"] = AppInfo.getInstance().businessId
            map["order_id"] = orderId
            map["travel_id"] = travelId
            map["carlevel"] = AppInfo.getInstance().carLevel
            EventTracker.getInstance().trackEvent("hh_110_ck", map)
        }

        fun trackPassAddConfirmSwitch(orderId: String?) {
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            EventTracker.getInstance().trackEvent("hh_trip_confirm_passadd_sw", map)
        }

        /**
         * Confirm switch and click send identical payloads; only the event name differs.
         */
        fun trackPassAddConfirmClick(orderId: String?) {
            var map = HashMap<String, Any?>()
            orderId?.let { map["order_id"] = it }
            EventTracker.getInstance().trackEvent("hh_trip_confirm_passadd_ck", map)
        }

        @JvmStatic
        fun trackTripFinishBlackCardClick(page: String?, orderId: String?) {
            var map = HashMap<String, Any?>()

            // The four black-card functions share one payload of page, business_id, order_id and
            // carlevel and differ only in event name. Page comes from the caller, and nulls are
            // stored as null values.
            map["page"] = page
            map["business_id"] = AppInfo.getInstance().businessId
            map["order_id"] = orderId
            map["carlevel"] = AppInfo.getInstance().carLevel
            EventTracker.getInstance().trackEvent("hh_tripfinish_black_ck", map)
        }


        @JvmStatic
        fun trackTripFinishBlackCardSwitch(page: String?, orderId: String?) {
            var map = HashMap<String, Any?>()

            map["page"] = page
            map["business_id"] = AppInfo.getInstance().businessId
            map["order_id"] = orderId
            map["carlevel"] = AppInfo.getInstance().carLevel
            EventTracker.getInstance().trackEvent("hh_tripfinish_blackcard_sw", map)
        }

        @JvmStatic
        fun trackTripFinishBlackCardCancelClick(page: String?, orderId: String?) {
            var map = HashMap<String, Any?>()

            map["page"] = page
            map["business_id"] = AppInfo.getInstance().businessId
            map["order_id"] = orderId
            map["carlevel"] = AppInfo.getInstance().carLevel
            EventTracker.getInstance().trackEvent("hh_tripfinish_blackcardcancel_ck", map)
        }

        @JvmStatic
        fun trackTripFinishBlackCardOkClick(page: String?, orderId: String?) {
            var map = HashMap<String, Any?>()

            map["page"] = page
            map["business_id"] = AppInfo.getInstance().businessId
            map["order_id"] = orderId
            map["carlevel"] = AppInfo.getInstance().carLevel
            EventTracker.getInstance().trackEvent("hh_tripfinish_blackcardok_ck", map)
        }

        fun trackCommentEmojiClick(emojiId: Int) {
            var map = HashMap<String, Any?>()
            // The Int is boxed into the Any? map. There is no null handling because the parameter
            // cannot be null.
            map["emoji_id"] = emojiId
            EventTracker.getInstance().trackEvent("hh_tripfinish_comtemoji_card_ck", map)
        }


        @JvmStatic
        fun trackCommentCloseClick() {
            // Uses the trackEvent overload that takes only an event name, so no parameter map is
            // sent.
            EventTracker.getInstance().trackEvent("hh_tripfinish_comt_close_ck")
        }

        @JvmStatic
        fun trackCommentSubmitClick(btTxt: String?) {
            var map = HashMap<String, Any?>()
            // Whatever StringUtils.isEmpty reports as empty becomes "", and anything else keeps
            // btTxt. The !! then asserts a non-null result, which holds for a null btTxt only if
            // StringUtils.isEmpty counts null as empty.
            val name = (if (StringUtils.isEmpty(btTxt))
                ""
            else
                btTxt)!!
            map["bt_txt"] = name
            EventTracker.getInstance().trackEvent("hh_tripfinish_comt_submit_ck", map)
        }

        @JvmStatic
        fun trackCommentMoreClick(btTxt: String?) {
            var map = HashMap<String, Any?>()
            // Same empty-to-"" step as trackCommentSubmitClick, so the bt_txt key is always set.
            val name = (if (StringUtils.isEmpty(btTxt))
                ""
            else
                btTxt)!!
            map["bt_txt"] = name
            EventTracker.getInstance().trackEvent("hh_tripfinish_comt_more_ck", map)
        }

        @JvmStatic
        fun trackCommentDetailClick(btTxt: String?) {
            var map = HashMap<String, Any?>()
            // Same normalisation again; only the event name differs from the submit and more
            // clicks.
            val name = (if (StringUtils.isEmpty(btTxt))
                ""
            else
                btTxt)!!
            map["bt_txt"] = name
            EventTracker.getInstance().trackEvent("hh_tripfinish_comt_detail_ck", map)
        }

        @JvmStatic
        fun trackTripFinishMaskSwitch(orderId: String?) {
            var map = HashMap<String, Any?>()
            map["page"] = PAGE_TRIP_END
            map["business_id"] = AppInfo.getInstance().businessId
            map["carlevel"] = AppInfo.getInstance().carLevel
            // Unlike the black-card events, an orderId that StringUtils.isEmpty reports as empty
            // is sent as "" instead of as-is.
            map["order_id"] = if (StringUtils.isEmpty(orderId)) "" else orderId
            EventTracker.getInstance().trackEvent("hh_tripfinish_mask_sw", map)
        }

        @JvmStatic
        fun trackTripFinishMaskAnswerClick(
            orderId: String?,
            stateEvaluate: Int,
            answerText: String?,
            questionId: String?,
            answerStage: Int
        ) {
            var map = HashMap<String, Any?>()
            map["page"] = PAGE_TRIP_END
            map["business_id"] = AppInfo.getInstance().businessId
            map["carlevel"] = AppInfo.getInstance().carLevel
            // Worked example: orderId "", answerText "ok", questionId "" and answerStage 1 give
            // page=trip_end, business_id, carlevel, order_id="", answer_txt="ok", question_id=""
            // and answer_stage=1. The two AppInfo values are read at call time.
            map["order_id"] = if (StringUtils.isEmpty(orderId)) "" else orderId
            map["answer_txt"] = if (StringUtils.isEmpty(answerText)) "" else answerText
            map["question_id"] = if (StringUtils.isEmpty(questionId)) "" else questionId
            map["answer_stage"] = answerStage
            EventTracker.getInstance().trackEvent("hh_tripfinish_mask_answer_ck", map)
        }

        @JvmStatic
        fun trackMoreOfflineBtSwitch(orderId: String?) {
            var map = HashMap<String, Any?>()
            // order_id is stored even when null, unlike the inquiry and drunk-card events, which
            // drop the key.
            map["order_id"] = orderId
            EventTracker.getInstance().trackEvent("hh_more_offline_bt_sw", map)
        }

        @JvmStatic
        fun trackTripFinishOffYetClick(page: String) {
            val map = HashMap<String, Any?>()
            // page is a non-null String here, so the page entry always holds a real value.
            map["page"] = page
            EventTracker.getInstance().trackEvent("hh_tripFinish_offYet_ck", map)
        }

        @JvmStatic
        fun trackTripFinishPriceClick(orderId: String?) {
            val map = HashMap<String, Any?>()
            // Page is fixed to PAGE_TRIP_END, while order_id is passed through, null included.
            map["page"] = PAGE_TRIP_END
            map["order_id"] = orderId
            EventTracker.getInstance().trackEvent("hh_tripfinish_price_ck", map)
        }

        @JvmStatic
        fun trackTripNavCardStartClick() {
            // The navigation-card start and close events, like trackMoreOfflineBtClick, carry no
            // parameters.
            EventTracker.getInstance().trackEvent("hh_trip_navcardstart_ck")
        }

        @JvmStatic
        fun trackTripNavCardCloseClick() {
            EventTracker.getInstance().trackEvent("hh_trip_navcardclose_ck")
        }

        @JvmStatic
        fun trackMoreOfflineBtClick() {
            EventTracker.getInstance().trackEvent("hh_more_offline_bt_ck")
        }

        @JvmStatic
        fun trackPasVerifyCodeSwitch(orderId: String?) {
            var map = HashMap<String, Any?>()
            // order_id is always present: input that StringUtils.isEmpty reports as empty becomes
            // "", and anything else is sent unchanged.
            map["order_id"] = if (StringUtils.isEmpty(orderId)) "" else orderId
            EventTracker.getInstance().trackEvent("hh_pas_verify_code_pg_sw", map)
        }

        /**
         * 订单结束事件
         */
        @JvmStatic
        fun trackDriverCancelSerialOrder(orderId: String?) {
            // All five order-end functions send the same event name, tech_order_cancel. They are
            // told apart only by the type value, 1 through 5 in the order they appear here. The id
            // goes under oid rather than order_id, in a read-only mapOf map.
            EventTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf("oid" to orderId, "type" to 1)
            )
        }

        @JvmStatic
        fun trackDriverCancelServingOrder(orderId: String?) {
            EventTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf("oid" to orderId, "type" to 2)
            )
        }

        @JvmStatic
        fun trackOrderStateError(orderId: String?) {
            EventTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf("oid" to orderId, "type" to 3)
            )
        }

        @JvmStatic
        fun trackPsgCancelSerialOrder(orderId: String?) {
            EventTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf("oid" to orderId, "type" to 4)
            )
        }

        @JvmStatic
        fun trackPsgCancelServingOrder(orderId: String?) {
            EventTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf("oid" to orderId, "type" to 5)
            )
        }

        /**
         * 加单界面-加单列表-点击
         *
         * @param page     来源页面名
         * @param travelId 顺风车订单号
         */
        @JvmStatic
        fun trackSfcMorePickupOrderClick(page: String, travelId: String?) {
            // Read-only mapOf payload. page is required, while travel_id may be null and is then
            // sent as a null value.
            EventTracker.getInstance().trackEvent(
                "hh_sfc_more_pickuporder_ck",
                mapOf("page" to page, "travel_id" to travelId)
            )
        }

        /**
         * 加单界面-接送单列表-点击
         *
         * @param orderId     子单号
         * @param travelId 顺风车订单号
         * @param orderStatus 当前接送单状态
         */
        @JvmStatic
        fun trackSfcPickupSubOrderClick(orderId: String?, travelId: String?, orderStatus: Int) {
            // orderStatus is boxed as an Int, so the status reaches the tracker as a number rather
            // than a string.
            EventTracker.getInstance().trackEvent(
                "hh_sfc_pickup_suborder_ck",
                mapOf("order_id" to orderId, "travel_id" to travelId, "order_status" to orderStatus)
            )
        }
    }
}
