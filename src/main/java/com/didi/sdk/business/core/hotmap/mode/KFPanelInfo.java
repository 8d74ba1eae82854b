package com.didi.sdk.business.core.hotmap.mode;

import java.util.ArrayList;
import java.util.List;

/** The hot map's panel: its rows, each a typed item (a title or a recommendation card). */
public class KFPanelInfo {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_RECOMMEND = 2;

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

    /** The panel for a recommendation answer: its title row, then one card per recommended place. */
    public static List<IMultiItemType> of(RecommendListResponse.RecommendInfo info) {
        List<IMultiItemType> rows = new ArrayList<>();
        if (info == null) {
            return rows;
        }
        rows.add(new Item(TYPE_TITLE, info.title));
        if (info.list != null) {
            for (RecommendListResponse.RecommendItem item : info.list) {
                rows.add(new Item(TYPE_RECOMMEND, item));
            }
        }
        return rows;
    }
}
