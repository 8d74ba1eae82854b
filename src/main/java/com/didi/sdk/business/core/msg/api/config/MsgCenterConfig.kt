/*
 * Groups the message center's business, data, card-factory and tracker hooks into one read-only
 * config, built through a chained Builder or the build lambda; any hook may be null.
 */
package com.didi.sdk.business.core.msg.api.config

import com.didi.sdk.business.core.msg.track.MsgTracker

class MsgCenterConfig(
    val businessFunction: IBusinessFunction?,
    val msgData: IMsgData?,
    val cardFactory: ICardFactory?,
    val tracker: MsgTracker.ITrackerDelegate?
) {

    companion object {
        /**
         * Inlined, so the lambda runs directly on a new Builder, then build() captures what its
         * setters set.
         */
        inline fun build(block: Builder.() -> Unit): MsgCenterConfig {
            val builder = Builder()
            block.invoke(builder)
            return builder.build()
        }
    }

    class Builder {
        private var mBusinessFunction: IBusinessFunction? = null
        private var mMsgData: IMsgData? = null
        private var mCardFactory: ICardFactory? = null
        private var mTracker: MsgTracker.ITrackerDelegate? = null

        /**
         * Each setter replaces any earlier value and returns this Builder for chaining.
         */
        fun businessFunction(businessFunction: IBusinessFunction): Builder {
            mBusinessFunction = businessFunction
            return this
        }

        fun msgData(msgData: IMsgData): Builder {
            mMsgData = msgData
            return this
        }

        fun cardFactory(cardFactory: ICardFactory): Builder {
            mCardFactory = cardFactory
            return this
        }

        /**
         * Fields left unset are passed as null.
         */
        fun build(): MsgCenterConfig {
            return MsgCenterConfig(mBusinessFunction, mMsgData, mCardFactory, mTracker)
        }
    }
}
