package com.didi.navi.outer.json;

import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.core.model.traffic.TrafficTime;

import java.util.List;

/** A route's traffic data: JSON bytes in their charset, or the events and traffic times already built. */
public class TrafficPayload {
    public byte[] bytes;
    public String charset = "UTF-8";
    public List<TrafficEvent> events;
    public List<TrafficTime> trafficTimes;
}
