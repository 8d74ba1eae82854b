package com.didi.sdk.business.core.home.model;

import android.text.TextUtils;

import com.didi.sdk.business.core.home.api.HomeItemViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * The home list's page data, card by card: each card is an item of the type its holder shows
 * (the holders' own type codes).
 */
public class HomePageInfo {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_REWARD_HEAD = 7;
    public static final int TYPE_REWARD_CARD = 9;
    public static final int TYPE_REWARD_WEB = 10;
    public static final int TYPE_BANNER = 11;
    public static final int TYPE_PLATFORM_RULES = 12;

    /** The reward banners' card. */
    public static class BannerInfo {
        private final List<HomeRewardInfo.Data.Banner> banners;

        public BannerInfo(List<HomeRewardInfo.Data.Banner> banners) {
            this.banners = banners;
        }

        public List<HomeRewardInfo.Data.Banner> getBanners() {
            return banners;
        }
    }

    /**
     * The header's card (the home index's {@code headerInfo}): the driver's money (number, unit,
     * the line below it, an abnormal mark's icon) and rights.
     */
    public static class HeaderInfo {
        public String money;
        public String moneyUnit;
        public String moneySubTitle;
        public String abnormalIcon;
        public HomeDIndexResponse.Data.DataRights rights;
    }

    /** The platform rules' card (the home index's {@code servInfo}): its text. */
    public static class ServInfo {
        public String desc;
    }

    /** A card of the list: its holder's type and what it shows. */
    public static class Item implements HomeItemViewType.ItemData {
        private final int type;
        private final Object data;

        public Item(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public Object getData() {
            return data;
        }
    }

    /** The home index's cards: the header's, then the platform rules' (each when the index has it). */
    public static List<HomeItemViewType.ItemData> indexCards(HomeDIndexResponse.Data index) {
        List<HomeItemViewType.ItemData> cards = new ArrayList<>();
        if (index != null && index.headerInfo != null) {
            cards.add(new Item(TYPE_HEADER, index.headerInfo));
        }
        if (index != null && index.servInfo != null) {
            cards.add(new Item(TYPE_PLATFORM_RULES, index.servInfo));
        }
        return cards;
    }

    /**
     * The reward cards of the rewards: the banners' card (when there are banners), the reward web
     * card (when it names a page), the reward list's head, then each group's activities.
     */
    public static List<HomeItemViewType.ItemData> rewardCards(HomeRewardInfo.Data rewards) {
        List<HomeItemViewType.ItemData> cards = new ArrayList<>();
        if (rewards == null) {
            return cards;
        }
        if (rewards.banners != null && !rewards.banners.isEmpty()) {
            cards.add(new Item(TYPE_BANNER, new BannerInfo(new ArrayList<>(rewards.banners))));
        }
        if (rewards.webCard != null && !TextUtils.isEmpty(rewards.webCard.url)) {
            cards.add(new Item(TYPE_REWARD_WEB, rewards.webCard));
        }
        if (rewards.head != null) {
            cards.add(new Item(TYPE_REWARD_HEAD, rewards.head));
        }
        if (rewards.groups != null) {
            for (HomeRewardInfo.Data.Group group : rewards.groups) {
                if (group.items != null) {
                    for (HomeRewardInfo.Data.Group.GroupItem item : group.items) {
                        cards.add(new Item(TYPE_REWARD_CARD, item));
                    }
                }
            }
        }
        return cards;
    }
}
