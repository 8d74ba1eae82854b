package com.didi.sdk.business.core.home.model

import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/**
 * A home message as a card of the home list: a message with a bottom link and no action button is
 * a weak card, the others normal cards.
 */
class HomeMsgItem(override val data: HomeMsg) : HomeItemViewType.ItemData {
    override val type: Int =
        if (!data.mBottom?.mText.isNullOrEmpty() && data.mActionButton?.mText.isNullOrEmpty()) TYPE_WEAK else TYPE_NORMAL

    companion object {
        const val TYPE_NORMAL = 5
        const val TYPE_WEAK = 6
    }
}
