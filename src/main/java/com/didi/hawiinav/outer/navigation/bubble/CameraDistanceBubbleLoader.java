/*
 * Loader that only passes its Context to NavBubbleBitmapLoader and adds a log tag constant.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;

public class CameraDistanceBubbleLoader extends NavBubbleBitmapLoader {

    public static final String TAG = "CameraDistanceBubbleBitmapLoader";

    public CameraDistanceBubbleLoader(Context context) {
        super(context);
    }
}
