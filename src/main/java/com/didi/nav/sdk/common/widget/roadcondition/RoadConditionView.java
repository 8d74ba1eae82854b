package com.didi.nav.sdk.common.widget.roadcondition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A navigation widget's road condition view (the traffic along the route ahead). */
public class RoadConditionView extends View {
    public RoadConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
