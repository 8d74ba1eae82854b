package com.didi.map.outer.model;

import android.graphics.Bitmap;

/** Stand-in for the map engine's icon factory under its hidden name: {@link BitmapDescriptorFactory}. */
public final class hundredthirtysixkfhbxuvo {
    private hundredthirtysixkfhbxuvo() {
    }

    public static BitmapDescriptor hundredthirtysixqveafzck(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
