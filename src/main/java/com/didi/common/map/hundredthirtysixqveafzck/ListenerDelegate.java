/*
 * Declares an identified holder of MapItem elements, replaced or removed together.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.model.MapItem;

import java.util.List;

public interface ListenerDelegate {
    String getId();

    void removeAll();

    void setElements(List<MapItem> elements);
}
