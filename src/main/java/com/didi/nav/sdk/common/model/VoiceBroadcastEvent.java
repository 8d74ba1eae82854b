package com.didi.nav.sdk.common.model;

import com.didi.nav.sdk.common.RoutePlanner;

/** A broadcast the view shows beside the big view: its text and the planner of the route it speaks of. */
public class VoiceBroadcastEvent {
    public RoutePlanner planner;
    public String text;
}
