/*
 * Declares the calls OverlayWrapper forwards to the object behind an overlay: it receives options,
 * position, scale, z-index, level, layer, selection, a click listener and the item list, and
 * reports size, bounds, padding, id and a tag that the wrapper returns as its payload.
 */
package com.didi.common.map.model.hundredthirtysixqveafzck;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface ShapeDelegate {
    void setOptions(OverlayOptions options);
    boolean isVisible();
    void setLevel(int level);
    void setPosition(LatLng latLng);
    LatLng getPosition();
    void setScale(float scale);
    float getScale();
    void setZIndex(int zIndex);
    int getZIndex();
    void setLayer(int layer);
    int getLayer();
    void setSelected(boolean selected);
    List<LatLng> getPoints();
    void setClickListener(OverlayWrapper.ClickListener clickListener);
    void setDataList(List<OverlayItem> dataList);
    boolean isFlat();
    void remove();
    String getId();
    int getWidth(Context context);
    int getHeight(Context context);
    Rect getBounds();
    int getPadding();
    Object getTag();
}
