package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;

/** The navigation's camera bubble loader under the name its distance bubble extends. */
public class NavBubbleBitmapLoader extends CameraBitmapLoader {

    public NavBubbleBitmapLoader(Context context) {
        super(context);
    }
}
