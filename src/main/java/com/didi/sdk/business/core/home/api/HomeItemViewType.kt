/*
 * Keeps the integer view-type codes for home list items as constants inside a runtime-retained
 * annotation. ItemData pairs one of these codes with its payload. The codes leave gaps, for
 * example 1, 2, 4, 13 and 15 are unused, so they cannot serve as dense array indexes.
 */
package com.didi.sdk.business.core.home.api

class HomeItemViewType {

    @Retention(value = AnnotationRetention.RUNTIME)
    annotation class ItemViewType {

        companion object {

            const val JIN_GANG_WEI = 0

            const val TYPE_HEADER = 3

            /**
             * home card
             */
            const val TYPE_HOME_CARD = 5

            const val TYPE_LOC = 6

            const val TYPE_MESSAGE_CARD_WEAK = 7

            const val TYPE_MSG_CARD_NORMAL = 8

            const val TYPE_MSG_CARD_SERVE_NOTICE = 9

            const val TYPE_MSG_CARD_WITH_PICTURE = 10

            /**
             * platform rules
             */
            const val TYPE_PLATFORM_RULES = 11

            const val TYPE_REWARD_BANNER_CARD = 12

            const val TYPE_REWARD_CARD = 14

            const val TYPE_REWARD_LIST_GROUP_TITLE = 16

            /**
             * 奖励列表头部
             */
            const val TYPE_REWARD_LIST_HEADER = 20

            const val TYPE_REWARD_WEB_CONTAINER_CARD = 21
        }
    }

    interface ItemData {

        /**
         * Annotating the property with ItemViewType marks which constants are expected here, but
         * any Int still compiles.
         */
        @ItemViewType
        val type: Int

        val data: Any?
    }
}
