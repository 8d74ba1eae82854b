/*
 * Wraps one map-library CollisionMarker behind the common CollisionMarkerDelegate, converting
 * positions, collision options and anchor bitmaps through Converter. Setters and most getters go
 * straight to the marker. Position, type, priority and z-index are read instead from the option
 * object taken from the marker at construction. With a null marker, the guarded calls do nothing
 * or return a fixed fallback: 0, false, null, an empty string or defaultType.
 */
package com.didi.common.map.adapter.didiadapter.collision;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.adapter.didiadapter.converter.Converter;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.collision.AnchorBitmap;
import com.didi.common.map.model.collision.CollisionMarkerDelegate;
import com.didi.common.map.model.collision.CollisionOverlay;
import com.didi.common.map.model.collision.RecordResult2;
import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.List;

public class CollisionMarkerAdapter implements CollisionMarkerDelegate {
    private CollisionMarker marker;
    private CollisionMarkerOption options;

    /**
     * The type getType reports when no option object was captured.
     */
    public final int defaultType = 256;

    public CollisionMarkerAdapter(CollisionMarker marker) {
        this.marker = marker;
        // options is assigned only here, so later setters reach the marker but never replace this
        // field.
        if (marker != null) {
            options = marker.getOptions();
        }
    }

    @Override
    public void remove() {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        if (marker != null) {
            marker.setVisible(isVisible);
        }
    }

    @Override
    public int getHeight(Context context) {
        if (marker != null) {
            return marker.getHeight(context);
        }
        return 0;
    }

    @Override
    public int getWidth(Context context) {
        if (marker != null) {
            return marker.getWidth(context);
        }
        return 0;
    }

    @Override
    public Rect getScreenRect() {
        if (marker != null) {
            return marker.getScreenRect();
        }
        return null;
    }

    @Override
    public void setPosition(LatLng position) {
        if (marker != null) {
            marker.setPosition(Converter.toOuterLatLng(position));
        }
    }

    @Override
    public LatLng getPosition() {
        // Reads the captured options rather than the marker, and gives null when the adapter holds
        // no options.
        if (null != options) {
            return Converter.toCommonLatLng(options.getPosition());
        }
        return null;
    }

    @Override
    public void setOnClickListener(final CollisionOverlay.OnClickListener listener) {
        // Marker clicks and info-window clicks both end in listener.onClick, touches pass their
        // left and top values to listener.onTouch, and each callback returns false.
        marker.setOnClickListener(new DidiMap.OnCollisionMarkerClickListener() {
            // Plain marker clicks are handled as collision marker clicks.
            @Override
            public boolean onMarkerClick(DMarker clickedMarker) {
                return onInfoWindowClick((CollisionMarker) clickedMarker);
            }

            @Override
            public boolean onInfoWindowClick(CollisionMarker latlng) {
                listener.onClick();
                return false;
            }

            @Override
            public boolean onMarkerTouch(CollisionMarker latlng, float left, float top) {
                listener.onTouch(left, top);
                return false;
            }
        });
    }

    @Override
    public void setCollisionOption(RecordResult2 option) {
        if (null != marker) {
            // The record is converted with the same Converter call CollisionGroupAdapter.addMarker
            // uses when it first creates the marker.
            marker.setCollisionOption(Converter.toCollisionMarkerOption(option));
        }
    }

    @Override
    public String getId() {
        if (marker != null) {
            return marker.getId();
        }
        return "";
    }

    @Override
    public int getType() {
        // Type and priority come from the captured options, while setCollisionType and setPriority
        // write to the marker.
        if (options != null) {
            return options.getType();
        }
        return defaultType;
    }

    @Override
    public void setCollisionType(int type) {
        if (marker != null) {
            marker.setCollisionType(type);
        }
    }

    @Override
    public int getPriority() {
        if (options != null) {
            return options.getPriority();
        }
        return 0;
    }

    @Override
    public void setPriority(int priority) {
        if (marker != null) {
            marker.setPriority(priority);
        }
    }

    @Override
    public float getAlpha() {
        if (marker != null) {
            return marker.getAlpha();
        }
        return 0f;
    }

    @Override
    public void setAlpha(float alpha) {
        if (marker != null) {
            marker.setAlpha(alpha);
        }
    }

    @Override
    public void setAnchorBitmap(List<AnchorBitmap> bitmapList) {
        if (marker != null) {
            // The common anchor bitmaps are converted to the library's form before the marker
            // receives them.
            marker.setAnchorBitmap(Converter.toAnchorBitmaps(bitmapList));
        }
    }

    @Override
    public void setZIndex(int index) {
        if (marker != null) {
            marker.setZIndex(index);
        }
    }

    @Override
    public int getZIndex() {
        if (options != null) {
            // The option's z-index is narrowed to int by the cast.
            return (int) options.getZIndex();
        }
        return 0;
    }

    @Override
    public boolean isVisible() {
        if (marker != null) {
            return marker.isVisible();
        }
        return false;
    }

    @Override
    public boolean isClickable() {
        if (marker != null) {
            return marker.isClickable();
        }
        return false;
    }

    @Override
    public Object getMarker() {
        // Yields the wrapped library marker itself, or null if the adapter was built without one.
        return marker != null ? marker : null;
    }

    @Override
    public List<LatLng> getRoute() {
        // This adapter keeps no route and so always returns null; routes are set on the group
        // through CollisionGroupAdapter.setRoute.
        return null;
    }

}
