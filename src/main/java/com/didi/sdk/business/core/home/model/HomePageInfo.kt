package com.didi.sdk.business.core.home.model

import com.didi.sdk.business.core.home.api.HomeItemViewType

/**
 * The home list's page data, card by card: each card is an item of the type its holder shows
 * (the holders' own type codes).
 */
class HomePageInfo {

    /** The reward banners' card. */
    class BannerInfo(val banners: List<HomeRewardInfo.Data.Banner>?)

    /** A card of the list: its holder's type and what it shows. */
    class Item(override val type: Int, override val data: Any?) : HomeItemViewType.ItemData

    companion object {
        const val TYPE_REWARD_HEAD = 7
        const val TYPE_REWARD_CARD = 9
        const val TYPE_BANNER = 11

        /**
         * The reward cards of [rewards]: the banners' card (when there are banners), the reward
         * list's head, then each group's activities.
         */
        @JvmStatic
        fun rewardCards(rewards: HomeRewardInfo.Data?): List<HomeItemViewType.ItemData> {
            rewards ?: return emptyList()
            val cards = ArrayList<HomeItemViewType.ItemData>()
            if (!rewards.banners.isNullOrEmpty()) {
                cards.add(Item(TYPE_BANNER, BannerInfo(ArrayList(rewards.banners))))
            }
            rewards.head?.let { cards.add(Item(TYPE_REWARD_HEAD, it)) }
            rewards.groups?.forEach { group ->
                group.items?.forEach { cards.add(Item(TYPE_REWARD_CARD, it)) }
            }
            return cards
        }
    }
}
