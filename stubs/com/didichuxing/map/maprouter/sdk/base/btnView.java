/*
 * Stand-in for the map router kit's button area (a renderer, not rebuilt): the callback through which a
 * view asks the map page to put a bubble up over the map or take it down.
 */
package com.didichuxing.map.maprouter.sdk.base;

import android.view.View;

public class btnView {

    public interface Callback {
        void addBubble(View bubble);

        void removeBubble(View bubble);
    }
}
