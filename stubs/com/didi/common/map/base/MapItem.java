package com.didi.common.map.base;

import com.didi.common.map.model.LatLng;

import java.util.List;

/** Stand-in for the map kit's item contract (renderer side): an item on the map with its options. */
public interface MapItem {
    btnView getOptions();

    void setOptions(btnView options);

    String getId();

    void setZIndex(int zIndex);

    int getZIndex();

    void setSelected(boolean selected);

    boolean isShown();

    boolean isSelected();

    Object getPayload();

    List<LatLng> getPoints();
}
