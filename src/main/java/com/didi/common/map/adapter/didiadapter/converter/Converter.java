package com.didi.common.map.adapter.didiadapter.converter;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.collision.AnchorBitmap;
import com.didi.common.map.model.collision.RecordResult2;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.ArrayList;
import java.util.List;

/** The map kit's values as the map engine takes them, and back: points, icons, collision marker settings. */
public final class Converter {
    private Converter() {
    }

    public static com.didi.map.outer.model.LatLng toOuterLatLng(LatLng latLng) {
        return latLng == null ? null : new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public static LatLng toCommonLatLng(com.didi.map.outer.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    public static List<com.didi.map.outer.model.LatLng> toOuterLatLngList(List<LatLng> points) {
        List<com.didi.map.outer.model.LatLng> result = new ArrayList<>();
        if (points != null) {
            for (LatLng point : points) {
                result.add(toOuterLatLng(point));
            }
        }
        return result;
    }

    /** Each icon with its anchor; an icon with no bitmap is left out. */
    public static List<AnchorBitmapDescriptor> toAnchorBitmaps(List<AnchorBitmap> bitmaps) {
        List<AnchorBitmapDescriptor> result = new ArrayList<>();
        if (bitmaps != null) {
            for (AnchorBitmap bitmap : bitmaps) {
                BitmapDescriptor descriptor = bitmap == null ? null : bitmap.descriptor;
                if (descriptor != null && descriptor.getBitmap() != null) {
                    result.add(new AnchorBitmapDescriptor()
                            .descriptor(BitmapDescriptorFactory.fromBitmap(descriptor.getBitmap()))
                            .anchorX(bitmap.anchorX).anchorY(bitmap.anchorY));
                }
            }
        }
        return result;
    }

    public static CollisionMarkerOption toCollisionMarkerOption(RecordResult2 option) {
        return new CollisionMarkerOption()
                .position(toOuterLatLng(option.position))
                .allAnchorBitmap(toAnchorBitmaps(option.anchorBitmaps))
                .zIndex(option.zIndex)
                .priority(option.priority)
                .type(option.type)
                .collisionType(option.collisionType)
                .clickable(option.clickable)
                .visible(option.visible);
    }
}
