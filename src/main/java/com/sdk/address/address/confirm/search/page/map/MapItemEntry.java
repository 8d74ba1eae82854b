/*
 * Pairs map elements with associated data; isEmpty is true when the list is null or has no
 * elements.
 */
package com.sdk.address.address.confirm.search.page.map;

import com.didi.common.map.element.MapElement;

import java.util.List;

public class MapItemEntry {

    // 地图元素
    public List<MapElement> items;
    // 关联数据
    public Object data;

    public MapItemEntry(List<MapElement> items, Object data) {
        this.items = items;
        this.data = data;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
