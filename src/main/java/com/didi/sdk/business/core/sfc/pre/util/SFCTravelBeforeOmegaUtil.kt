/*
 * Sends analytics events for the carpool flow before boarding. Each companion function packs its
 * arguments into a map, using the field names the tracking schema expects, and passes it to
 * EventTracker's shared instance under a fixed event name. Nothing is kept between calls. Callers
 * choose the page value, usually one of the two page-type constants.
 */
package com.didi.sdk.business.core.sfc.pre.util

import com.didi.sdk.business.api.EventTracker

/**
 * sfc上车前埋点
 *
 */
class SFCTravelBeforeOmegaUtil {

    companion object {

        /**
         * Value for the `page` argument when the event comes from the trip detail page.
         */
        const val PAGE_TYPE_SFC_TRAVEL_DETAIL = "sfc_travel_detail"
        /**
         * Value for the `page` argument when the event comes from the order detail page.
         */
        const val PAGE_TYPE_SFC_ORDER_DETAIL = "sfc_order_detail"

        /**
         * 埋点：btnclick 行程步骤条
         * "page","sfc_travel_detail"代表行程详情页
         * "order_id":string；被点击的步骤条绑定的订单id
         * "travel_id":string；当前行程id
         */
        @JvmStatic
        fun hh_sfc_trip_step_ck(page: String, orderId: String?, travelId: String?) {
            // Null order or travel ids are not filtered out and stay in the map as null entries.
            val map = mapOf<String, Any?>("page" to page, "order_id" to orderId, "travel_id" to travelId)
            EventTracker.getInstance().trackEvent("hh_sfc_trip_step_ck", map)
        }

        /**
         * 埋点：btnclick 一次性行程订单的连续拼车
         * "page","sfc_travel_detail"代表行程详情页,"sfc_order_detail"代表订单详情页
         * "order_id":string；订单 id
         * "travel_id":string；行程id
         */
        @JvmStatic
        fun hh_sfc_onemore_order_ck(page: String, orderId: String?, travelId: String?) {
            // Same key layout as the trip-step click; only the event name differs.
            val map = mapOf<String, Any?>("page" to page, "order_id" to orderId, "travel_id" to travelId)
            EventTracker.getInstance().trackEvent("hh_sfc_onemore_order_ck", map)
        }

        /**
         * 埋点：btnclick 接新乘客单按钮的点击
         * "page","sfc_travel_detail"代表行程详情页,"sfc_order_detail"代表订单详情页
         * "travel_id":string；行程id
         */
        @JvmStatic
        fun hh_sfc_more_pickuporder_ck(page: String, travelId: String?) {
            // No order id is reported here, only the page and the travel id.
            val map = mapOf<String, Any?>("page" to page, "travel_id" to travelId)
            EventTracker.getInstance().trackEvent("hh_sfc_more_pickuporder_ck", map)
        }

        /**
         * 埋点：调整为接送单弹窗展示
         * "travel_id":string；行程id
         */
        @JvmStatic
        fun hh_sfc_adjust_order_popup_sw(travelId: String?) {
            // The popup-shown event carries only the travel id, with no page field.
            val map = mapOf<String, Any?>("travel_id" to travelId)
            EventTracker.getInstance().trackEvent("hh_sfc_adjust_order_popup_sw", map)
        }

        /**
         * 埋点：btnclick 调整为接送单按钮的点击
         * "travel_id":string；行程id
         * "bt_txt":string；按钮文案
         */
        @JvmStatic
        fun hh_sfc_adjust_order_popup_ck(travelId: String?, btnTxt: String?) {
            // The parameter btnTxt is sent under the key "bt_txt".
            val map = mapOf<String, Any?>("travel_id" to travelId, "bt_txt" to btnTxt)
            EventTracker.getInstance().trackEvent("hh_sfc_adjust_order_popup_ck", map)
        }

        /**
         * 埋点：hh_im_ck 点击im按钮
         * "page"："sfc_travel_detail"表示接驾中，"sfc_order_detail"代表接驾后
         * "order_id":string；订单 id
         * "travel_id":string；行程id
         * "order_status":int；订单当前状态 status
         */
        fun hh_im_ck(page: String, orderId: String?, travelId: String?, orderState: Int) {
            // This function has no @JvmStatic, so Java callers must reach it through Companion.
            // orderState is sent unchanged as an Int under "order_status".
            val map = mapOf<String, Any?>("page" to page, "order_id" to orderId, "travel_id" to travelId,
                    "order_status" to orderState)
            EventTracker.getInstance().trackEvent("hh_im_ck", map)
        }

        /**
         * 埋点：hh_phone_ck 点击电话按钮
         * "page"："sfc_travel_detail"表示接驾中，"sfc_order_detail"代表接驾后
         * "order_id":string；订单 id
         * "travel_id":string；行程id
         * "order_status":int；订单当前状态 status
         */
        fun hh_phone_ck(page: String, orderId: String?, travelId: String?, orderState: Int) {
            // Same fields as hh_im_ck; only the event name is different.
            val map = mapOf<String, Any?>("page" to page, "order_id" to orderId, "travel_id" to travelId,
                    "order_status" to orderState)
            EventTracker.getInstance().trackEvent("hh_phone_ck", map)
        }

        /**
         * 埋点：hh_pickup_more_bt_ck 点击顺路接单按钮
         * "page"：所在页面
         * "order_id":string；订单id
         * "travel_id":string；行程id
         */
        fun kf_wait_moreOperate_ck(page: String, orderId: String?, travelId: String?) {
            // The function name does not match the event it sends. Search logs for
            // "hh_pickup_more_bt_ck", not for the function name.
            val map = mapOf<String, Any?>("page" to page, "order_id" to orderId, "travel_id" to travelId)
            EventTracker.getInstance().trackEvent("hh_pickup_more_bt_ck", map)
        }

        /**
         * 埋点：开始行程的接口结果
         * "travel_id":string；行程id
         * "code":int；结果码，为空时记为 -1
         */
        @JvmStatic
        fun trackBeginTravel(travelId: String?, code: Int?) {
            // A null code is replaced before sending. For example, trackBeginTravel("t1", null)
            // records code -1, while a real code of 0 is sent as 0.
            val map = mapOf<String, Any?>("travel_id" to travelId, "code" to (code ?: -1))
            EventTracker.getInstance().trackEvent("hh_tech_sfc_begin_travel_result_ck", map)
        }
    }
}
