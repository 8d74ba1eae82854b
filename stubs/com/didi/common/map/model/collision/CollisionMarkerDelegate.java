/*
 * Stand-in for the map kit's collision model (the map is a renderer): what a map vendor's collision
 * marker does for the kit.
 */
package com.didi.common.map.model.collision;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface CollisionMarkerDelegate {
    void remove();

    void setVisible(boolean visible);

    int getHeight(Context context);

    int getWidth(Context context);

    Rect getScreenRect();

    void setPosition(LatLng position);

    LatLng getPosition();

    void setOnClickListener(CollisionOverlay.OnClickListener listener);

    void setCollisionOption(RecordResult2 option);

    String getId();

    int getType();

    void setCollisionType(int type);

    int getPriority();

    void setPriority(int priority);

    float getAlpha();

    void setAlpha(float alpha);

    void setAnchorBitmap(List<AnchorBitmap> bitmaps);

    void setZIndex(int index);

    int getZIndex();

    boolean isVisible();

    boolean isClickable();

    Object getMarker();

    List<LatLng> getRoute();
}
