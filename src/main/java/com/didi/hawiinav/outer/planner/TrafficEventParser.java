/*
 * Turns route-search responses and traffic payloads into lists of traffic events and traffic
 * times, kept in public fields that callers read after a call. parse decodes a protobuf response
 * through RouteParser, keeps the events and trajectory parameter of the first route, and returns
 * that route's payload bytes. parseJson fills the same lists either from a JSON document in the
 * payload or from lists already carried on it. Before it replaces the event list, parseJson runs
 * checkEvents, which enforces ordering rules on the coordinate indices. parse is synchronized
 * while parseJson is not, so the two calls do not share a lock.
 */
package com.didi.hawiinav.outer.planner;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.model.result.RouteSearchResult;
import com.didi.hawiinav.outer.route.RouteParser;
import com.didi.hawaii.utils.JsonUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.core.model.traffic.TrafficTime;
import com.didi.navi.outer.json.TrafficPayload;
import com.didi.util.ExceptionReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrafficEventParser {
    /**
     * Handed to RouteParser.parseProto on every parse call.
     */
    private final NavigationWrapper_V2 navigationWrapper;

    /**
     * These lists are cleared and refilled in place, so a reference a caller already holds sees
     * the new contents after each successful parse.
     */
    public ArrayList<TrafficEvent> routeEvents = new ArrayList<>();
    /**
     * Set only by parse, from the first route; it stays null until then, and parseJson never
     * changes it.
     */
    public String trajsParam = null;
    public ArrayList<TrafficTime> trafficTimes = new ArrayList<>();

    private static final String KEY_ROUTE_EVENTS = "routeEvents";
    private static final String KEY_TRAFFIC_TIMES = "trafficTimes";

    private static final String KEY_TRAFFIC_TIME = "trafficTime";

    private static final String KEY_EVENT_ID = "eventID";
    private static final String KEY_EVENT_TYPE = "eventType";
    private static final String KEY_INFORM_TYPE = "informType";
    private static final String KEY_SHAPE_TYPE = "shapeType";
    private static final String KEY_SPEED = "speed";
    private static final String KEY_COORDINATE_START = "coordinateStart";
    private static final String KEY_COORDINATE_END = "coordinateEnd";
    private static final String KEY_ARROW_PIC_URL = "arrowPicUrl";

    /**
     * These values are passed to LatLng as (y, x) and (endY, endX), so the y values go in the
     * first argument.
     */
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String KEY_END_X = "endX";
    private static final String KEY_END_Y = "endY";

    public TrafficEventParser(NavigationWrapper_V2 navigationWrapper) {
        super();
        this.navigationWrapper = navigationWrapper;
    }

    /**
     * Decodes the response, keeps the events of the first route and returns that route's payload.
     */
    public synchronized byte[] parse(byte[] respData) {
       try {
           RouteSearchResult response = RouteParser.parseProto(respData, null, -1, navigationWrapper, -1L);
           // A null response or one with no routes returns null and leaves the fields from the
           // previous call in place.
           if (response == null || response.routes == null || response.routes.size() < 1) {
               return null;
           }
           Route r = response.routes.get(0);
           if (r == null) {
               return null;
           }
           // A first route with no events returns null even if it carries a payload, and the
           // earlier events and trajsParam are kept.
           if (r.events == null || r.events.size() < 1) {
               return null;
           }
           routeEvents.clear();
           routeEvents.addAll(r.events);
           trajsParam = r.getTrajsParam();
           return r.payload;
       } catch (Exception e) {
           ExceptionReporter.report(e);
       }
       return null;
    }

    /**
     * Uses the JSON text in payload.bytes, decoded with payload.charset, when bytes are present;
     * otherwise it copies the prebuilt lists on the payload. Malformed JSON or a failed event
     * check throws to the caller.
     */
    private void parseJson(TrafficPayload payload) throws Exception {
        if (payload.bytes != null) {
            String content = new String(payload.bytes, payload.charset);
            JSONObject object = new JSONObject(content);
            if (object.has(KEY_ROUTE_EVENTS)) {
                JSONArray array = JsonUtils.getJsonArray(object, KEY_ROUTE_EVENTS);
                if (array != null) {
                    ArrayList<TrafficEvent> eventList = new ArrayList<>();

                    // getJSONObject throws if an element is not an object, which aborts the whole
                    // call before routeEvents is touched.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject eventObject = array.getJSONObject(i);
                        TrafficEvent trafficEvent = new TrafficEvent();

                        trafficEvent.eventId = JsonUtils.getInt(eventObject, KEY_EVENT_ID);
                        trafficEvent.eventType = JsonUtils.getInt(eventObject, KEY_EVENT_TYPE);
                        trafficEvent.informType = JsonUtils.getInt(eventObject, KEY_INFORM_TYPE);
                        trafficEvent.shapeType = JsonUtils.getInt(eventObject, KEY_SHAPE_TYPE);
                        trafficEvent.speed = JsonUtils.getInt(eventObject, KEY_SPEED);
                        trafficEvent.startIndex = JsonUtils.getInt(eventObject, KEY_COORDINATE_START);
                        trafficEvent.endIndex = JsonUtils.getInt(eventObject, KEY_COORDINATE_END);

                        double x = JsonUtils.getDouble(eventObject, KEY_X);
                        double y = JsonUtils.getDouble(eventObject, KEY_Y);
                        LatLng latLng = new LatLng(y,x);
                        trafficEvent.startPoint = new LatLng(latLng);

                        double endX = JsonUtils.getDouble(eventObject, KEY_END_X);
                        double endY = JsonUtils.getDouble(eventObject, KEY_END_Y);
                        LatLng latLng2 = new LatLng(endY,endX);
                        trafficEvent.endPoint = new LatLng(latLng2);

                        eventList.add(trafficEvent);
                    }

                    // Validation runs before the swap, so a rejected list leaves the previous
                    // events in place.
                    checkEvents(eventList);
                    routeEvents.clear();
                    routeEvents.addAll(eventList);
                }
            }

            if (object.has(KEY_TRAFFIC_TIMES)) {
                JSONArray array = JsonUtils.getJsonArray(object, KEY_TRAFFIC_TIMES);
                if (array != null) {
                    ArrayList<TrafficTime> trafficTimeList = new ArrayList<>();

                    // One default TrafficTime is created per array element, so the list length
                    // matches the array length.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject eventObject = array.getJSONObject(i);
                        TrafficTime trafficTime = new TrafficTime();
                        trafficTimeList.add(trafficTime);
                    }

                    trafficTimes.clear();
                    trafficTimes.addAll(trafficTimeList);
                }
            }
        } else {
            // Each list is replaced only when the payload's list is non-null; a null list keeps
            // the previous contents.
            if (payload.events != null) {
                checkEvents(payload.events);
                routeEvents.clear();
                routeEvents.addAll(payload.events);
            }
            if (payload.trafficTimes != null) {
                trafficTimes.clear();
                trafficTimes.addAll(payload.trafficTimes);
            }
        }
    }

    // Rejects empty lists and events whose coordinate ranges are out of order.
    private void checkEvents(List<TrafficEvent> events) throws IOException {
        if (events == null || events.size() == 0) {
            throw new IOException("Traffic exception: empty traffic");
        }

        // Starting both values at 0 means the first event's start index must not be negative.
        int lastEnd = 0;
        int lastStart = 0;

        for (TrafficEvent evt : events) {
            if (evt.endIndex < evt.startIndex) {
                throw new IOException("Traffic exception: the end is less than the start");
            }

            // Start indices must not decrease from one event to the next; equal starts are
            // allowed.
            if (evt.startIndex < lastStart) {
                throw new IOException("Traffic exception: the start is less than the last start");
            }

            // Overlap with the previous event is rejected only when shapeType is 1. With events
            // (0,5) then (3,8), the second event fails here if its shapeType is 1 and passes
            // otherwise.
            if (evt.startIndex < lastEnd && evt.shapeType == 1) {
                throw new IOException("Traffic exception: the start is less than the last end");
            }

            // Only the previous event's values are kept, not the largest end seen so far, so each
            // overlap check compares against the immediate predecessor alone.
            lastEnd = evt.endIndex;
            lastStart = evt.startIndex;
        }
    }
}
