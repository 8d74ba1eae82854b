/*
 * Defines integer view-type ids for message cards, counting up from 0; the annotation is kept at
 * runtime.
 */
package com.didi.sdk.business.core.msg.api.config

@Retention(AnnotationRetention.RUNTIME)
annotation class CardViewType {

    companion object {

        // 通告 id = 0
        const val HOLDER_TYPE_BROADCAST = 0

        // 本地消息 id = 1
           const val HOLDER_TYPE_TEXT = 1

        // 服务通知 id = 2
           const val HOLDER_TYPE_SERVICE_NOTICE = 2

            /**
             * Picture card id = 3.
             */
            const val HOLDER_TYPE_PIC = 3

    }
}
