/*
 * Binds an OverlayOptions object to a ShapeDelegate and presents the pair as a MapItem. Setters
 * such as setPosition, applyZIndex, applyLayer and setScale write the value into the options and
 * into the delegate, skipping whichever is null. Most getters read from the delegate and fall back
 * to null, 0 or tileSize when there is none, while selection, shown state and the MapItem z-index
 * read from the options. Options stay null until setOptions receives an OverlayOptions instance,
 * so calls made before that reach only the delegate.
 */
package com.didi.common.map.model.hundredthirtysixqveafzck;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.base.MapItem;
import com.didi.common.map.base.btnView;
import com.didi.common.map.model.LatLng;

import java.util.List;

public class OverlayWrapper implements MapItem {
    @Override
    public btnView getOptions() {
        return getOverlayOptions();
    }

    /**
     * Passed unchanged to ShapeDelegate.setClickListener; the wrapper never calls either onClick
     * itself.
     */
    public interface ClickListener {
        boolean onClick();
        boolean onClick(float x, float y);
    }

    private OverlayOptions options;
    private ShapeDelegate delegate;
    public final int tileSize = OverlayOptions.TILE_SIZE;

    public OverlayWrapper(ShapeDelegate delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        if (delegate != null) {
            delegate.remove();
        }
    }

    public void setClickListener(final ClickListener clickListener) {
        if (delegate != null) {
            delegate.setClickListener(clickListener);
        }
    }

    public void setDataList(List<OverlayItem> dataList) {
        if (delegate != null) {
            delegate.setDataList(dataList);
        }
    }

    public Rect getBounds() {
        if (delegate != null) {
            return delegate.getBounds();
        }
        return null;
    }

    public void setPosition(LatLng latLng) {
        if (options != null) {
            options.setPosition(latLng);
        }
        if (delegate != null) {
            delegate.setPosition(latLng);
        }
    }

    public LatLng getPosition() {
        if (delegate != null) {
            return delegate.getPosition();
        }
        return null;
    }

    public int getWidth(Context context) {
        if (delegate != null) {
            return delegate.getWidth(context);
        }
        return 0;
    }

    public int getHeight(Context context) {
        if (delegate != null) {
            return delegate.getHeight(context);
        }
        return 0;
    }

    /**
     * Returns delegate.getZIndex when a delegate exists; without one it returns tileSize, i.e.
     * 256.
     */
    public int getSize() {
        if (delegate != null) {
            return delegate.getZIndex();
        }
        return tileSize;
    }

    /**
     * Writes OverlayOptions.zIndex and delegate.setZIndex; the MapItem setZIndex below writes the
     * separate level value instead, so the two values move independently.
     */
    public void applyZIndex(int zIndex) {
        if (options != null) {
            options.setZIndex(zIndex);
        }
        if (delegate != null) {
            delegate.setZIndex(zIndex);
        }
    }

    public void applyLayer(int layer) {
        if (options != null) {
            options.setLayer(layer);
        }
        if (delegate != null) {
            delegate.setLayer(layer);
        }
    }

    public void setScale(float scale) {
        if (options != null) {
            options.setScale(scale);
        }
        if (delegate != null) {
            delegate.setScale(scale);
        }
    }

    public int getPadding() {
        if (delegate != null) {
            return delegate.getPadding();
        }
        return 0;
    }

    /**
     * Falls back to 0 without a delegate, not to the options' default scale of 1.
     */
    public float getScale() {
        if (delegate != null) {
            return delegate.getScale();
        }
        return 0;
    }

    @Override
    public void setOptions(btnView options) {
        if (!(options instanceof OverlayOptions)) {
            return;
        }
        this.options = (OverlayOptions) options;
        if (delegate != null) {
            delegate.setOptions((OverlayOptions) options);
        }
    }

    public OverlayOptions getOverlayOptions() {
        return options;
    }

    @Override
    public String getId() {
        if (delegate != null) {
            return delegate.getId();
        }
        return null;
    }

    @Override
    public void setZIndex(int zIndex) {
        if (delegate != null) {
            delegate.setLevel(zIndex);
        }
        if (options != null) {
            options.setLevel(zIndex);
        }
    }

    @Override
    public int getZIndex() {
        if (options != null) {
            return options.getLevel();
        }
        return 0;
    }

    @Override
    public void setSelected(boolean selected) {
        if (delegate != null) {
            delegate.setSelected(selected);
        }
        if (options != null) {
            options.setSelected(selected);
        }
    }

    @Override
    public boolean isShown() {
        if (options != null) {
            return options.isShown();
        }
        return false;
    }

    @Override
    public boolean isSelected() {
        if (options != null) {
            return options.isSelected();
        }
        return false;
    }

    @Override
    public Object getPayload() {
        if (delegate != null) {
            return delegate.getTag();
        }
        return null;
    }

    @Override
    public List<LatLng> getPoints() {
        return null;
    }
}
