package com.sdk.address.address.confirm.search.page.map;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.overlay.MapModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 地图元素注册表
 * 按 source 维护地图元素列表
 * 支持一对多映射：一个 source 可对应多个地图元素
 */
public class MapItemRegistry {

    /**
     * 元素注册表
     * key: source 字符串标识
     * value: MapItemEntry（包含元素列表和关联数据）
     */
    private Map<String, MapItemEntry> entries = new ConcurrentHashMap<>();

    // ========== 查询相关 ==========

    /**
     * 获取指定 source 的条目
     */
    public MapItemEntry getEntry(String source) {
        if (source != null) {
            return entries.get(source);
        }
        return null;
    }

    /**
     * 获取指定 source 关联的数据
     */
    public Object getData(String source) {
        if (source != null) {
            MapItemEntry entry = entries.get(source);
            if (entry != null) {
                return entry.data;
            }
        }
        return null;
    }

    /**
     * 获取指定 source 的第一个元素
     */
    public MapElement getFirstItem(String source) {
        return getItem(source, 0);
    }

    /**
     * 获取指定 source 的指定索引元素
     */
    public MapElement getItem(String source, int index) {
        if (source != null) {
            MapItemEntry entry = entries.get(source);
            // An out-of-range index, missing entry or empty list returns null instead of throwing.
            if (entry != null && entry.items != null && !entry.items.isEmpty() && index >= 0 && index < entry.items.size()) {
                return entry.items.get(index);
            }
        }
        return null;
    }

    /**
     * 获取指定 source 的所有元素
     */
    public List<MapElement> getItems(String source) {
        if (source != null) {
            MapItemEntry entry = entries.get(source);
            if (entry != null && entry.items != null && !entry.items.isEmpty()) {
                // An empty list is reported as null, so callers only need to check for null. The
                // stored list is returned as is, not copied.
                return entry.items;
            }
        }
        return null;
    }

    /**
     * 获取指定 source 的第一个 Marker
     */
    public Marker getMarker(String source) {
        MapElement item = getFirstItem(source);
        // Returns null when the first element is not a Marker, even if a later one is.
        return item instanceof Marker ? (Marker) item : null;
    }

    /**
     * 获取指定 source 的指定索引 Marker
     */
    public Marker getMarker(String source, int index) {
        MapElement item = getItem(source, index);
        return item instanceof Marker ? (Marker) item : null;
    }

    /**
     * 获取指定 source 的第一个 Model
     */
    public MapModel getModel(String source) {
        MapElement item = getFirstItem(source);
        // Returns null when the first element is not a MapModel.
        return item instanceof MapModel ? (MapModel) item : null;
    }

    /**
     * 获取指定 source 的指定索引 Model
     */
    public MapModel getModel(String source, int index) {
        MapElement item = getItem(source, index);
        return item instanceof MapModel ? (MapModel) item : null;
    }

    /**
     * 获取所有注册表条目
     */
    public Map<String, MapItemEntry> getAll() {
        // A snapshot copy of the map; later registrations do not show in it, but the entries
        // themselves are shared.
        return new HashMap<>(entries);
    }

    /**
     * 检查指定 source 是否存在
     */
    public boolean contains(String source) {
        return source != null && entries.containsKey(source);
    }

    // ========== 注册相关 ==========

    /**
     * 注册单个元素到指定 source
     *
     * @param source 元素标识
     * @param item   地图元素
     */
    public void addItem(String source, MapElement item) {
        addItem(source, item, null);
    }

    /**
     * 注册单个元素到指定 source（带关联数据）
     *
     * @param source 元素标识
     * @param item   地图元素
     * @param data   关联的业务数据
     */
    public void addItem(String source, MapElement item, Object data) {
        if (source != null && item != null) {
            List<MapElement> list = new ArrayList<>(1);
            list.add(item);
            entries.put(source, new MapItemEntry(list, data));
        }
    }

    /**
     * 注册元素列表到指定 source
     *
     * @param source 元素标识
     * @param list   元素列表
     * @param data   关联的业务数据
     */
    public void addItems(String source, List<MapElement> list, Object data) {
        // A null or empty list is ignored and keeps any existing entry. The list is stored by
        // reference.
        if (source != null && list != null && !list.isEmpty()) {
            entries.put(source, new MapItemEntry(list, data));
        }
    }

    // ========== 删除相关 ==========

    /**
     * 删除指定 source 的所有元素
     */
    public void removeItems(String source) {
        if (source != null) {
            // Only unregisters; the elements stay on the map unless the caller removes them.
            entries.remove(source);
        }
    }

    // ========== 其他操作 ==========

    /**
     * 获取所有已注册的 source key
     */
    public Set<String> getKeys() {
        // A live view backed by the concurrent map, which reflects later changes.
        return entries.keySet();
    }

    /**
     * 获取注册表大小
     */
    public int size() {
        return entries.size();
    }

    /**
     * 清空所有注册
     */
    public void clear() {
        // Clears the registry only; map elements are not removed here.
        entries.clear();
    }
}
