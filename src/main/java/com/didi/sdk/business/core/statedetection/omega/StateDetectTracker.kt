package com.didi.sdk.business.core.statedetection.omega

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.tools.utils.StringUtil

/**
 *  生态新状态发布页埋点类
 */
object StateDetectTracker {

        //检测模版弱阻断
        const val WEAK_BLOCK_TYPE = 0
        // 检测模版强阻断
        const val STRONG_BLOCK_TYPE = 1

        /**
         * 中间页的曝光
         *
         * @param from 来源
         */
        fun showMiddlePageSw(from: Int) {
            val map = hashMapOf<String, Any?>()
            map["from"] = from
            EventTracker.getInstance().trackEvent("hh_listening_middle_pg_sw", map)
        }

        /**
         * 状态检测页的曝光
         *
         * @param from 来源
         */
        fun showPageSw(from: Int) {
            val map = hashMapOf<String, Any?>()
            map["from"] = from
            EventTracker.getInstance().trackEvent("hh_listening_pg_sw", map)
        }

        /**
         * 点击重新检测按钮
         */
        fun clickRecheck() {
            // trackSimpleEvent sends the event with no parameters.
            EventTracker.getInstance().trackSimpleEvent("hh_listening_recheck_ck")
        }

        /**
         * 异常弹窗曝光
         *
         * @param detectType 检测结果 0:弱阻断 1:强阻断
         * @param errorType 异常 id
         */
        fun showErrorCardSw(detectType: Int, errorType: Int) {
            val map = hashMapOf<String, Any?>()
            // detectType is expected to be WEAK_BLOCK_TYPE (0) or STRONG_BLOCK_TYPE (1), and is
            // sent without checking.
            map["detect_type"] = detectType
            map["error_type"] = errorType
            EventTracker.getInstance().trackEvent("hh_listening_error_card_sw", map)
        }

        /**
         * 异常弹窗点击
         *
         * @param detectType 检测结果 0:弱阻断 1:强阻断
         * @param errorType 异常 id
         * @param btTxt 点击按钮文案
         */
        fun clickErrorCard(detectType: Int, errorType: Int, btTxt: String) {
            val map = hashMapOf<String, Any?>()
            // The same detect_type and error_type keys as the exposure event let a card's clicks
            // be matched to its exposure.
            map["detect_type"] = detectType
            map["error_type"] = errorType
            map["bt_txt"] = btTxt
            EventTracker.getInstance().trackEvent("hh_listening_error_card_ck", map)
        }


        /**
         * “边跑边推”快速抢单模块的曝光
         */
        fun showQuickStriveModuleSw() {
            EventTracker.getInstance().trackSimpleEvent("hh_quick_strive_order_module_sw")
        }

        /** The quick order card shown and clicked (it opens the order selector), as the card reports them. */
        fun orderCardShow() = showQuickStriveModuleSw()

        fun orderCardClick() = clickQuickStriveModuleMore()

        /** The hot map card shown and its head clicked (it opens the hot map), as the card reports them. */
        fun trackHotMapRecommendShow() = showHotMapModuleSw()

        fun trackHotMapRecommendClick() = clickMoreHotMap()

        /**
         * “边跑边推”快速抢单模块“更多”按钮的点击
         */
        fun clickQuickStriveModuleMore() {
            EventTracker.getInstance().trackSimpleEvent("hh_quick_strive_order_module_more_ck")
        }

        /**
         * “边跑边推”快速抢单模块里订单卡片的曝光
         *
         * @param orderId orderId
         */
        fun showQuickStriveOrderCardSw(orderId: String) {
            val map = hashMapOf<String, Any?>()
            map["order_id"] = orderId
            EventTracker.getInstance().trackEvent("hh_quick_strive_order_card_sw", map)
        }

        /**
         * “边跑边推”快速抢单模块里订单卡片的点击
         *
         * @param orderId orderId
         */
        fun clickQuickStriveOrderCard(orderId: String) {
            val map = hashMapOf<String, Any?>()
            map["order_id"] = orderId
            EventTracker.getInstance().trackEvent("hh_quick_strive_order_card_ck", map)
        }

        /**
         * “热力图推荐热区”模块的曝光
         */
        fun showHotMapModuleSw() {
            val map = hashMapOf<String, Any?>()
            map["page"] = "listening"
            EventTracker.getInstance().trackEvent("hh_hotmap_recommend_module_sw", map)
        }

        /**
         * “热力图推荐热区”模块里热区推荐卡片的曝光
         *
         * @param recommend recommend
         */
        fun showHotMapRecommendCardSw(recommend: StateDetectHotMapRecommendResponse.RecommendData.Recommend?) {
            val map = hashMapOf<String, Any?>()
            // Recommend fields go in first, so the "page" value set next always wins over any key
            // with the same name.
            map.putAll(buildRecommendParams(recommend))
            map["page"] = "listening"
            EventTracker.getInstance().trackEvent("hh_hotmap_recommend_card_sw", map)
        }

        /**
         * “热力图推荐热区”模块里热区推荐卡片的点击
         *
         * @param recommend recommend
         */
        fun clickHotMapRecommendCard(recommend: StateDetectHotMapRecommendResponse.RecommendData.Recommend?) {
            val map = hashMapOf<String, Any?>()
            // Put the recommend fields before the fixed keys, so "online_status" and "page" always
            // keep the values set here.
            map.putAll(buildRecommendParams(recommend))
            // Online state is read from OnlineStateManager when the click happens and reported as 1
            // or 0, not taken from the card data.
            map["online_status"] = if (OnlineStateManager.getInstance().isOnline()) 1 else 0
            map["page"] = "listening"
            EventTracker.getInstance().trackEvent("hh_hotmap_recommend_card_ck", map)
        }

        /**
         * “热力图推荐热区”模块“更多热区”按钮的点击
         */
        fun clickMoreHotMap() {
            EventTracker.getInstance().trackSimpleEvent("hh_more_hotmap_ck")
        }

        /**
         * 组装热力图埋点公参
         *
         * @param recommend recommend
         * @return 组装好的 map
         */
        private fun buildRecommendParams(recommend: StateDetectHotMapRecommendResponse.RecommendData.Recommend?): Map<String, Any?> {
            // A null recommend gives an empty map, so the card events then carry only their fixed
            // keys.
            val map = hashMapOf<String, Any?>()
            // hot_tag is left out entirely when the text is null or empty, rather than sent blank.
            if (!StringUtil.isEmpty(recommend?.hotTag?.text)) {
                map["hot_tag"] = recommend?.hotTag?.text
            }
            // distance is added only when it is non-null, and is passed through unchanged.
            recommend?.distance?.apply {
                map["distance"] = this
            }

            // recommend 的 features 字段需要拼接一下上报：["a","b","c"]
            val featureBuilder = StringBuilder()
            // Tags are joined with commas: features tagged "a","b","c" give "a,b,c". A comma
            // goes before each tag except the first one appended, and features with an
            // empty tag add nothing.
            recommend?.features?.apply {
                this.forEachIndexed { index, feature ->
                    if (!StringUtil.isEmpty(feature.tag)) {
                        if (featureBuilder.isNotEmpty()) {
                            featureBuilder.append(",")
                        }
                        featureBuilder.append(feature.tag)
                    }
                }
            }
            val featureTag = featureBuilder.toString()
            // feature_tag is left out when no tag was appended, including when features is null or
            // empty.
            if (!StringUtil.isEmpty(featureTag)) {
                map["feature_tag"] = featureTag
            }
            return map
        }

}
