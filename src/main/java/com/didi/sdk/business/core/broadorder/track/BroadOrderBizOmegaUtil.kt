/*
 * Builds analytics payloads for the order-broadcast and listening screens and passes each one to
 * the shared EventTracker singleton under a fixed event name. Every reporter sits on the companion
 * object and keeps no state, so calls are independent and need no particular order. Most card-show
 * and click reporters follow one pattern: they set order_id and order_type, then merge the
 * caller's optional extras on top. The strive-result reporter sends nothing unless a
 * BroadOrderView check allows it.
 */
package com.didi.sdk.business.core.broadorder.track

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.broadorder.view.BroadOrderView

/**
 * 听单页面 ，omega埋点工具
 */
class BroadOrderBizOmegaUtil {
    companion object {

        // 听单页
        const val PAGE_TYPE_BROADORDER = "broadorder"

        // 全国推单
        const val PAGE_TYPE_SPEED_BROADORDER = "broadorder_speed"

        // 有效订单推单
        const val PAGE_TYPE_GRAB_BROADORDER = "broadorder_grab"

        /**
         * 弹出抢单卡片事件
         */
        @JvmStatic
        fun reportBroadcastNewOrder(oids: String?, token: String?, isSerial: Int?, isZhipai: Int?, pushType: Int?) {

            // mapOf keeps entries whose value is null, so a null oids or token is still sent as a
            // key with a null value rather than being dropped.
            val data = mapOf(
                "oids" to oids,
                "push_token" to token,
                "is_serial" to isSerial,
                "is_zhipai" to isZhipai,
                "src_type" to pushType
            )

            // Event name and key spellings must match what the tracking backend expects; renaming
            // a key here changes the reported field.
            EventTracker.getInstance().trackEvent("hh_broadcast_new_order_st", data)
        }

        /**
         * filterKeys is a non-null Int, so a value is always present, while the order ids and
         * token may be null.
         */
        @JvmStatic
        fun reportOrderFiltered(oids: String?, token: String?, filterKeys: Int) {
            EventTracker.getInstance()
                .trackEvent(
                    "hh_order_filtered_en",
                    mapOf(
                        "oids" to oids,
                        "push_token" to token,
                        "filter_keys" to filterKeys
                    )
                )
        }

        /**
         * Uses the singular key "oid", unlike the "oids" key in the two reporters above.
         */
        @JvmStatic
        fun reportPullOrder(orderId: String?, token: String?) {
            EventTracker.getInstance()
                .trackEvent(
                    "hh_pull_order_en",
                    mapOf(
                        "oid" to orderId,
                        "push_token" to token
                    )
                )
        }

        /**
         * 秒抢：曝光“秒抢”订单卡片
         */
        @JvmStatic
        fun reportGrabOrderCardShow(orderId: String, orderType: Int, params: Map<String, Any?>?) {
            // A fresh HashMap is built on each call, so the caller's params map is only read and
            // never changed.
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            // With null params, only the two base keys are sent.
            if (params != null) {
                // putAll runs after the base keys, so an extra named "order_id" or "order_type"
                // replaces the argument. For example, orderType 1 with params {"order_type" to 2}
                // sends 2.
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_grab_order_card_sw", data)
        }

        /**
         * 听单：曝光“听单”订单卡片
         */
        @JvmStatic
        fun reportListeningOrderInCardShow(orderId: String, orderType: Int, params: Map<String, Any?>?) {

            // Same build-then-merge order as the grab card reporter, so the same override rule for
            // colliding keys applies.
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            if (params != null) {
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_listening_orderincard_sw", data)
        }


        /**
         * 听单：点击“忽略”按钮
         */
        @JvmStatic
        fun reportListeningRefuseClick(orderId: String, orderType: Int, params: Map<String, Any?>?) {
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            if (params != null) {
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_listening_refuse_ck", data)
        }

        /**
         * 听单：点击“应答”按钮
         */
        @JvmStatic
        fun reportListeningAcceptClick(orderId: String, orderType: Int, params: Map<String, Any?>?) {
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            if (params != null) {
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_listening_accept_ck", data)
        }

        /**
         * 秒抢：点击“拒绝”按钮
         */
        @JvmStatic
        fun reportGrabOrderCardRefuseClick(orderId: String?, orderType: Int, params: Map<String, Any?>?) {
            // orderId is nullable here, unlike the show and listening reporters above, so a null
            // id is stored as a null value under order_id.
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            if (params != null) {
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_grab_order_card_refuse_ck", data)
        }

        /**
         * 秒抢：点击“确认”按钮
         */
        @JvmStatic
        fun reportGrabOrderCardConfirmClick(orderId: String?, orderType: Int, params: Map<String, Any?>?) {
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            if (params != null) {
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_grab_order_card_confirm_ck", data)
        }


        /**
         * 唯一：曝光“全国抢单”订单卡片
         */
        @JvmStatic
        fun reportSfcGrabOrderCardShow(orderId: String?, orderType: Int, params: Map<String, Any?>?) {
            // Same build-then-merge order, so an extra with a base key name overrides the
            // argument.
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            if (params != null) {
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_sfc_grab_order_card_sw", data)
        }


        /**
         * 唯一：点击“拒绝”按钮
         */
        @JvmStatic
        fun reportSfcGrabOrderCardRefuseClick(orderId: String?, orderType: Int, params: Map<String, Any?>?) {
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            if (params != null) {
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_sfc_grab_order_card_refuse_ck", data)
        }

        /**
         * 点击“抢单”按钮
         */
        @JvmStatic
        fun reportSfcGrabOrderCardConfirmClick(orderId: String?, orderType: Int, params: Map<String, Any?>?) {
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_type"] = orderType

            if (params != null) {
                data.putAll(params)
            }

            EventTracker.getInstance().trackEvent("hh_sfc_grab_order_card_confirm_ck", data)
        }


        /**
         * Sends exactly two keys, and there is no extras map, so callers cannot add fields to this
         * event.
         */
        @JvmStatic
        fun reportListeningOrderRightsShow(orderId: String?, orderTag: String?) {
            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            data["order_tag"] = orderTag

            EventTracker.getInstance().trackEvent("hh_listening_order_rights_sw", data)
        }


        /**
         * 听单：订单卡片司得益tag曝光
         * @param orderType 1:秒抢单 2:唯一单
         * @param tagTxt tag内容
         */
        @JvmStatic
        fun reportAdvantageTagShow(orderId: String?, orderType: Int, tagTxt: String?) {

            // orderType is passed through unchecked, so values outside the documented 1 and 2 are
            // sent as given.
            val data = HashMap<String, Any?>()
            // Unlike the other reporters, this one also sends a "page" field, fixed to the
            // listening page constant.
            data["page"] = PAGE_TYPE_BROADORDER
            data["order_id"] = orderId
            data["order_type"] = orderType
            data["tag_txt"] = tagTxt
            EventTracker.getInstance().trackEvent("hh_advantage_tag_sw", data)
        }

        /**
         *  价格走势 ET
         */
        @JvmStatic
        fun reportListeningPriceTrendShow(orderId: String?, text: String?) {

            val data = HashMap<String, Any?>()
            data["order_id"] = orderId
            // The same text value is sent under both txt_list and order_tag.
            data["txt_list"] = text
            data["order_tag"] = text
            EventTracker.getInstance().trackEvent("hh_listening_price_trend_sw", data)
        }

        /**
         * 拉单接口不同拿单结果在新广播点击时上报
         * @param version 1表示V1版本，2表示V2版本
         */
        @JvmStatic
        fun reportBroadcastNewOrderStriveResult(result: Int, version: Int) {

            // The enable check runs before the map is built, so when it returns false the call
            // returns without sending any event.
            if (!BroadOrderView.isStriveResultEnabled()) {
                return
            }

            // Values are typed Any rather than Any?, since both entries come from non-null Int
            // arguments.
            val params = HashMap<String, Any>()
            params["result"] = result
            params["version"] = version

            // For result 1 and version 2, the payload is {"result" to 1, "version" to 2}.
            EventTracker.getInstance().trackEvent("hh_broadcast_new_order_strive_result_st", params)
        }

    }
}
