/*
 * Declares an identified marker icon that takes a Bitmap with IconOptions and can be removed.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import android.graphics.Bitmap;

import com.didi.common.map.model.IconOptions;

public interface MarkerIconDelegate {
    String getId();

    void setIcon(Bitmap bitmap, IconOptions descriptor);

    void remove();
}
