package com.didi.sdk.business.core.msg.api.config

import com.didi.sdk.business.core.msg.api.common.MsgViewHolder

/**
 * A message card's holder, as a card factory makes it: the message view holder, bound with one
 * message.
 */
typealias Holder = MsgViewHolder
