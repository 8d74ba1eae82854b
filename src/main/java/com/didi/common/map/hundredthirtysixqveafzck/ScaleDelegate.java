/*
 * Adds a float scale setter to all CameraDelegate operations.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

public interface ScaleDelegate extends CameraDelegate {
    void setScale(float scale);
}
