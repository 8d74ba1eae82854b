package com.didi.common.map.element;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Contract shared by map elements. Every method except getTag declares MapNotExistApiException, so
 * callers must catch or propagate it on each call.
 */
public interface MapElement {
    /**
     * Returns the id of this Element.
     */
    String getId() throws MapNotExistApiException;

    /**
     * Returns the {@link Object Object} associated with this element.
     */
    Object getTag();

    /**
     * remove calling Element from the map
     */
    void remove() throws MapNotExistApiException;

    /**
     * Sets whether this Element should be visible.
     */
    void setVisible(boolean visible) throws MapNotExistApiException;

    /**
     * Gets whether this Element is currently visible on the map.
     */
    boolean isVisible() throws MapNotExistApiException;

    /**
     * Gets whether this Element is enabled.
     */
    boolean isEnabled() throws MapNotExistApiException;

    /**
     * Sets the z-index of this Element.
     */
    void setZIndex(int zIndex) throws MapNotExistApiException;

    /**
     * Gets the z-index.
     */
    int getZIndex() throws MapNotExistApiException;
}
