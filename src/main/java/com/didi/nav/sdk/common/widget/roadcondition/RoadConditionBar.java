package com.didi.nav.sdk.common.widget.roadcondition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The navigation view's road condition bar (the traffic along the route ahead). */
public class RoadConditionBar extends View {
    public RoadConditionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
