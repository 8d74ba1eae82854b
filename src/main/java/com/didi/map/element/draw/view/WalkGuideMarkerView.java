package com.didi.map.element.draw.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The label of a walk-guide point on the map: the point's display name, drawn into a marker icon.
 */
public class WalkGuideMarkerView extends TextView {

    public WalkGuideMarkerView(Context context) {
        super(context);
    }

    public void setPoiDisplayname(String displayName) {
        setText(displayName);
    }
}
