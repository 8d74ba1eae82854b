package com.didi.common.map.model.hundredthirtysixqveafzck;

/**
 * One entry of an overlay's data list, handed to the shape that draws the overlay.
 */
public class OverlayItem {
}
