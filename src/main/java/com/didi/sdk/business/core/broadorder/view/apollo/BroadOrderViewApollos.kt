/*
 * Holds only string constants: the names of two remote text configs, one for the passenger-cancel
 * card and one for the strived card, plus the parameter keys read inside each.
 */
package com.didi.sdk.business.core.broadorder.view.apollo

class BroadOrderViewApollos {

    /**
     * The two cards use the same three key values, title, subtitle and tts, so either card's key
     * constants read the same fields.
     */
    companion object {

        /**
         *  乘客取消弹窗文案配置
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD = "hhdriver_passenger_cancel_card_text"

        /**
         *  弹窗正标题
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TITLE = "title"

        /**
         * 弹窗副标题
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_SUBTITLE = "subtitle"

        /**
         * 播报文案
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TTS = "tts"

        /**
         *  抢单弹窗文案配置
         */
        const val HHDRIVER_STRIVED_BOARD = "hhdriver_strived_card_text"

        /**
         *  弹窗正标题
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TITLE = "title"

        /**
         * 弹窗副标题
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_SUBTITLE = "subtitle"

        /**
         * 播报文案
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TTS = "tts"
    }
}
