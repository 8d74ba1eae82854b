package com.didi.sdk.business.core.hotmap.mode;

import java.util.ArrayList;
import java.util.List;

/** The hot map's panel: its rows, each a typed item (a title or a recommendation card). */
public class KFPanelInfo {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_TOP_CARD = 3;
    public static final int TYPE_REWARD_TITLE = 4;
    public static final int TYPE_REWARD = 5;
    public static final int TYPE_BROADCAST = 6;

    /** One row of the panel: its type and the data the row's holder binds. */
    public interface IMultiItemType {
        int getItemType();

        Object getData();
    }

    /** A row of the given type with its data. */
    public static final class Item implements IMultiItemType {
        private final int itemType;
        private final Object data;

        public Item(int itemType, Object data) {
            this.itemType = itemType;
            this.data = data;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        @Override
        public Object getData() {
            return data;
        }
    }

    /** The panel for a recommendation answer: its broadcast, its title row, one card per recommended place, then its reward places under their header. */
    public static List<IMultiItemType> of(RecommendListResponse.RecommendInfo info) {
        List<IMultiItemType> rows = new ArrayList<>();
        if (info == null) {
            return rows;
        }
        if (info.broadcast != null) {
            rows.add(new Item(TYPE_BROADCAST, info.broadcast));
        }
        rows.add(new Item(TYPE_TITLE, info.title));
        if (info.list != null) {
            for (RecommendListResponse.RecommendItem item : info.list) {
                rows.add(new Item(TYPE_RECOMMEND, item));
            }
        }
        if (info.rewardList != null && !info.rewardList.isEmpty()) {
            rows.add(new Item(TYPE_REWARD_TITLE, info.rewardTitleIcon));
            for (RewardRecommend reward : info.rewardList) {
                rows.add(new Item(TYPE_REWARD, reward));
            }
        }
        return rows;
    }
}
