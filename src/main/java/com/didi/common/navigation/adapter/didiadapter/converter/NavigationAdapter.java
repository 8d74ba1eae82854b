/*
 * Translates between the app's navigation models and callbacks and the navigation engine's types,
 * using only static methods that keep no state, so they can be called in any order. Data
 * converters build a new object on the other side and copy fields across; most of them return null
 * for null input, and the list converters call the single-item converters once per element.
 * Listener converters wrap an app callback in an anonymous engine listener that forwards the
 * engine's events, turning route lists into RouteHolder lists through convertRoutes and
 * coordinates through MapModelConverter. Some listener converters return null for a null callback;
 * others always return a listener and check for a null callback on each event.
 */
package com.didi.common.navigation.adapter.didiadapter.converter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.adapter.didiadapter.converter.MapModelConverter;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavListenerProvider;
import com.didi.common.navigation.callback.navi.RouteLoadListener;
import com.didi.common.navigation.callback.navi.RouteRequestListener;
import com.didi.common.navigation.callback.route.LatLngCallback;
import com.didi.common.navigation.callback.route.RouteResultCallback;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.common.navigation.data.NavEventInfo;
import com.didi.common.navigation.data.RouteHolder;
import com.didi.common.navigation.data.NodeInfo;
import com.didi.common.navigation.data.RecordResult2;
import com.didi.common.navigation.data.NavParams;
import com.didi.common.navigation.data.RouteDetail;
import com.didi.common.navigation.data.NavEvent;
import com.didi.common.navigation.data.NavMessage;
import com.didi.common.navigation.data.RouteType;
import com.didi.common.navigation.data.NavPoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.hawaii.DidiSCTXRouteDriver;
import com.didi.map.hawaii.RouteResultListener;
import com.didi.map.hawaii.listener.MarkerPositionListener;
import com.didi.map.navi.Section;
import com.didi.map.navi.listener.RouteEventListener;
import com.didi.map.hundredthirtysixseqtrsa.hundredthirtysixqveafzck.RouteListener;
import com.didi.map.navi.zoom.ZoomListener;
import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.NaviPoints;
import com.didi.navi.outer.navigation.NaviViewInfo;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviRouteInfo;
import com.didi.navi.outer.navigation.NaviRouteProvider;
import com.didi.navi.outer.navigation.NaviSection;
import com.didi.navi.outer.navigation.NaviStep;
import com.didi.navi.outer.navigation.NaviEventCallback;
import com.didi.navi.outer.route.NaviRouteResult;
import com.didi.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Convert navigation models and callbacks to and from the DiDi engine ones.
 */
public class NavigationAdapter {

    /**
     * Hides the engine route inside a DidiRouteWrapper held by a RouteHolder, so the app side only
     * sees the holder; convert(RouteHolder) below is the way back.
     */
    public static RouteHolder convert(NaviRoute route) {
        if (null == route) {
            return null;
        }

        com.didi.common.navigation.adapter.didiadapter.DidiRouteWrapper inner = new com.didi.common.navigation.adapter.didiadapter.DidiRouteWrapper(
                route);
        return new RouteHolder(inner);
    }

    public static NaviRoute convert(RouteHolder holder) {
        // Only a holder whose inner object is a DidiRouteWrapper, such as one made by
        // convert(NaviRoute), can be unwrapped; a null holder or any other inner type gives null.
        if (null != holder && holder.getInner() instanceof com.didi.common.navigation.adapter.didiadapter.DidiRouteWrapper) {
            return ((com.didi.common.navigation.adapter.didiadapter.DidiRouteWrapper) holder.getInner()).convert();
        }

        return null;
    }

    /**
     * Copies index and type unchanged and converts the location with MapModelConverter.
     * convert(NodeInfo) below does the same in the other direction, so a round trip keeps index
     * and type.
     */
    public static NodeInfo convert(NavigationNodeDescriptor node) {
        if (null == node) {
            return null;
        }

        NodeInfo out = new NodeInfo();
        out.index = node.index;
        out.type = node.type;
        out.location = MapModelConverter.convert(node.location);
        return out;
    }

    /**
     * Mirror of convert(NavigationNodeDescriptor), used by convertNodesBack for each element.
     */
    public static NavigationNodeDescriptor convert(NodeInfo node) {
        if (null == node) {
            return null;
        }

        NavigationNodeDescriptor out = new NavigationNodeDescriptor();
        out.index = node.index;
        out.type = node.type;
        out.location = MapModelConverter.convert(node.location);
        return out;
    }

    /**
     * An empty list gives null rather than an empty list, so callers must check for null in both
     * cases. A null element is kept as a null entry, because convert(NavigationNodeDescriptor)
     * returns null for it; for example, three descriptors with one null give three entries, one of
     * them null.
     */
    public static List<NodeInfo> convertNodes(List<NavigationNodeDescriptor> nodes) {
        if (null == nodes || nodes.isEmpty()) {
            return null;
        }

        int size = nodes.size();
        // Sized to the input, since exactly one output entry is added per input element.
        List<NodeInfo> out = new ArrayList<>(size);
        for (NavigationNodeDescriptor node : nodes) {
            out.add(convert(node));
        }
        return out;
    }

    /**
     * Same rules as convertNodes in the other direction: an empty or null list gives null, and
     * null elements stay as null entries.
     */
    public static List<NavigationNodeDescriptor> convertNodesBack(List<NodeInfo> nodes) {
        if (null == nodes || nodes.isEmpty()) {
            return null;
        }

        int size = nodes.size();
        List<NavigationNodeDescriptor> out = new ArrayList<>(size);
        for (NodeInfo node : nodes) {
            out.add(convert(node));
        }
        return out;
    }

    /**
     * Copies the nine recorded route fields one to one into the engine's route data. The provider
     * built by convert(NavListenerProvider) calls this each time the engine asks for route data.
     */
    public static com.didi.navi.outer.navigation.NaviRouteData convert(RecordResult2 info) {
        if (null == info) {
            return null;
        }
        com.didi.navi.outer.navigation.NaviRouteData out = new com.didi.navi.outer.navigation.NaviRouteData();
        out.routeId = info.routeId;
        out.routeName = info.routeName;
        out.distance = info.distance;
        out.duration = info.duration;
        out.steps = info.steps;
        out.type = info.type;
        out.tag = info.tag;
        out.timestamp = info.timestamp;
        out.extra = info.extra;
        return out;
    }

    /**
     * Copies name, latitude and longitude into a new engine point without changing units; a null
     * point gives null.
     */
    public static NaviPoints.Point convert(NavPoint point) {
        if (null == point) {
            return null;
        }

        NaviPoints.Point out = new NaviPoints.Point();
        out.name = point.name;
        out.latitude = point.latitude;
        out.longitude = point.longitude;
        return out;
    }

    /**
     * Always returns a listener, even for a null callback, because the null check happens on each
     * event. The three marker positions are converted with MapModelConverter and passed on in the
     * order they arrive.
     */
    public static MarkerPositionListener convertLatLngListener(final LatLngCallback callback) {
        return new MarkerPositionListener() {
            @Override
            public void onMarkerPositions(LatLng start, LatLng end, LatLng waypoint) {
                if (null != callback) {
                    callback.onLatLngs(MapModelConverter.convert(start), MapModelConverter.convert(end), MapModelConverter.convert(waypoint));
                }
            }
        };
    }

    /**
     * The wrapper is built even when callback is null; events are then dropped one by one instead
     * of failing. The id and type go through unchanged.
     */
    public static NaviEventCallback convert(final com.didi.common.navigation.callback.EventCallback callback) {
        return new NaviEventCallback() {
            @Override
            public void onEvent(int id, String type) {
                if (null != callback) {
                    callback.onEvent(id, type);
                }
            }
        };
    }

    /**
     * Copies road name, length, speed and section id into a new engine Section; a null params
     * gives null.
     */
    public static Section convert(NavParams params) {
        if (null == params) {
            return null;
        }

        Section out = new Section();
        out.roadName = params.roadName;
        out.length = params.length;
        out.speed = params.speed;
        out.sectionId = params.sectionId;
        return out;
    }

    /**
     * Passes each engine route result as an event on the app callback, with the same id and
     * message. A null callback is tolerated here, so the returned listener never throws on it.
     */
    public static RouteResultListener convertRouteListener(final RouteResultCallback callback) {
        return new RouteResultListener() {
            @Override
            public void onResult(int id, String msg) {
                if (null != callback) {
                    callback.onEvent(id, msg);
                }
            }
        };
    }

    /**
     * Builds a listener with the same behaviour as convertLatLngListener: the car, end and
     * destination positions are converted and passed to onLatLngs in that order, and a null
     * callback is skipped on each event.
     */
    public static MarkerPositionListener convertPositionListener(final LatLngCallback callback) {
        return new MarkerPositionListener() {
            @Override
            public void onMarkerPositions(LatLng carMarker, LatLng endMarker, LatLng destMarker) {
                if (null != callback) {
                    callback.onLatLngs(MapModelConverter.convert(carMarker), MapModelConverter.convert(endMarker), MapModelConverter.convert(destMarker));
                }
            }
        };
    }

    /**
     * The two enums are different types, so they are matched by their toString() text. For
     * example, a value whose toString() equals that of the engine's DIDI_NATIVE constant maps to
     * that constant. Six engine constants are checked in turn, and a value that matches none of
     * them gives null.
     */
    public static DidiSCTXRouteDriver.DriverNavType convert(DriverNavType navType) {
        if (navType == null) {
            return null;
        }

        if (navType.toString().equals(DidiSCTXRouteDriver.DriverNavType.AMAP_NATIVE.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.AMAP_NATIVE;
        } else if (navType.toString().equals(DidiSCTXRouteDriver.DriverNavType.AMAP_THIRD.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.AMAP_THIRD;
        } else if (navType.toString().equals(DidiSCTXRouteDriver.DriverNavType.BAIDU_THIRD.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.BAIDU_THIRD;
        } else if (navType.toString().equals(DidiSCTXRouteDriver.DriverNavType.SOSO_NATIVE.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.SOSO_NATIVE;
        } else if (navType.toString().equals(DidiSCTXRouteDriver.DriverNavType.SOSO_THIRD.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.SOSO_THIRD;
        } else if (navType.toString().equals(DidiSCTXRouteDriver.DriverNavType.DIDI_NATIVE.toString())) {
            return DidiSCTXRouteDriver.DriverNavType.DIDI_NATIVE;
        }
        return null;
    }

    /**
     * Empty input gives an empty list, not null, unlike convertNodes. Entries that convert to
     * null, which here means null routes, are dropped, so the result can be shorter than the
     * input: four routes with one null give three holders, and later entries move up in index.
     */
    public static ArrayList<RouteHolder> convertRoutes(ArrayList<NaviRoute> routes) {
        if (routes == null) {
            return null;
        }
        ArrayList<RouteHolder> result = new ArrayList<>();
        int len = routes.size();
        for (int i = 0; i < len; i++) {
            RouteHolder holder = convert(routes.get(i));
            if (null != holder) {
                result.add(holder);
            }
        }
        return result;
    }

    /**
     * Converts app coordinates to engine LatLng with MapModelConverter and skips any point whose
     * conversion returns null, so the output can be shorter than the input and indexes may shift.
     * A null list gives null, while an empty list gives an empty list.
     */
    public static ArrayList<LatLng> toLatLngList(List<com.didi.common.map.model.LatLng> points) {

        if (points == null) {
            return null;
        }
        ArrayList<LatLng> result = new ArrayList<>();
        int len = points.size();
        for (int i = 0; i < len; i++) {
            LatLng item = MapModelConverter.convert(points.get(i));
            if (null != item) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Null callback gives null, so the engine gets no listener at all. Otherwise the start of a
     * request maps to onRequestStart, and each result list goes through convertRoutes before
     * reaching onRequestResult; a null list from the engine arrives as null.
     */
    public static RouteListener convert(final RouteRequestListener callback) {
        if (null == callback) {
            return null;
        }

        return new RouteListener() {
            @Override
            public void onRequest() {
                callback.onRequestStart();
            }

            @Override
            public void onResult(ArrayList<NaviRoute> routes, String result) {
                callback.onRequestResult(NavigationAdapter.convertRoutes(routes), result);
            }
        };
    }

    /**
     * Null callback gives null. In the returned listener, cancel and error events are not
     * forwarded, so the callback hears nothing in those cases. Every progress event calls
     * onLoadStart whatever its value, a route change delivers the converted routes and route name
     * as a success, and the isNavigation flag is not passed on.
     */
    public static RouteEventListener convert(final RouteLoadListener callback) {
        if (null == callback) {
            return null;
        }

        return new RouteEventListener() {

            @Override
            public void onCancel() {
                // nothing.
            }

            @Override
            public void onError(ArrayList<NaviRoute> routes, String error) {
                // nothing.
            }

            @Override
            public void onProgress(int i) {
                callback.onLoadStart();
            }

            @Override
            public void onRouteChanged(ArrayList<NaviRoute> routes, String routeName, boolean isNavigation) {
                callback.onLoadSuccess(NavigationAdapter.convertRoutes(routes), routeName);
            }

            @Override
            public void onRetry() {
                callback.onLoadRetry();
            }

            @Override
            public void onFinish() {
                callback.onLoadDone();
            }
        };
    }

    /**
     * The provider's route is read and converted again on every getRouteData call rather than once
     * when wrapping, so the engine sees whatever route the provider holds at that moment. A null
     * route from the provider turns into null route data.
     */
    public static NaviRouteProvider convert(final NavListenerProvider provider) {
        if (null == provider) {
            return null;
        }

        return new NaviRouteProvider() {
            @Override
            public com.didi.navi.outer.navigation.NaviRouteData getRouteData() {
                return NavigationAdapter.convert(provider.getRoute());
            }
        };
    }

    /**
     * Builds the engine event data from route id, type and tag through its constructor; a null
     * data gives null.
     */
    public static com.didi.navi.outer.navigation.NaviEventData convert(NavEventInfo data) {
        if (null == data) {
            return null;
        }

        return new com.didi.navi.outer.navigation.NaviEventData(data.routeId, data.type, data.tag);
    }

    /**
     * Used by the guidance listener's onNotice to convert each notice before forwarding it. The
     * notice point is converted with MapModelConverter; a null notice gives null, and onNotice
     * passes that null on.
     */
    public static NavEvent convert(com.didi.navi.outer.navigation.NaviNotice notice) {
        if (null == notice) {
            return null;
        }

        NavEvent out = new NavEvent();
        out.type = notice.distance;
        out.routeId = notice.routeId;
        out.tag = notice.steps;
        out.routeName = notice.name;
        out.location = MapModelConverter.convert(notice.point);
        return out;
    }

    /**
     * Each engine get* method casts the DMarker to Marker and hands it to the matching convert*
     * method. Those methods ignore the marker and ask the provider for its views, so every marker
     * shows the same content, window and overturned window that the provider returns at that
     * moment. A DMarker that is not a Marker makes the cast throw ClassCastException.
     */
    public static DidiMap.InfoWindowAdapter convert(final Map.InfoWindowProvider provider) {
        if (null == provider) {
            return null;
        }

        return new DidiMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(DMarker m) {
                Marker inner = (Marker) m;
                return convertView(inner);
            }

            @Override
            public View[] getInfoWindow(DMarker m) {
                Marker inner = (Marker) m;
                return convertViews(inner);
            }

            @Override
            public View[] getOverturnInfoWindow(DMarker m) {
                Marker inner = (Marker) m;
                return convertOverturnViews(inner);
            }

            @Override
            public View[] convertViews(Marker m) {
                return provider.getInfoWindow();
            }

            @Override
            public View[] convertOverturnViews(Marker m) {
                return provider.getOverturnInfoWindow();
            }

            @Override
            public View convertView(Marker m) {
                return provider.getInfoContents();
            }
        };
    }

    /**
     * Builds an adapter that behaves like the one from convert(Map.InfoWindowProvider): the marker
     * is cast and then ignored, and all views come from the provider. A null provider gives null.
     */
    public static DidiMap.InfoWindowAdapter convertInfoWindow(final Map.InfoWindowProvider provider) {
        if (null == provider) {
            return null;
        }

        return new DidiMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(DMarker m) {
                Marker inner = (Marker) m;
                return convertView(inner);
            }

            @Override
            public View[] getInfoWindow(DMarker m) {
                Marker inner = (Marker) m;
                return convertViews(inner);
            }

            @Override
            public View[] getOverturnInfoWindow(DMarker m) {
                Marker inner = (Marker) m;
                return convertOverturnViews(inner);
            }

            @Override
            public View[] convertViews(Marker m) {
                return provider.getInfoWindow();
            }

            @Override
            public View[] convertOverturnViews(Marker m) {
                return provider.getOverturnInfoWindow();
            }

            @Override
            public View convertView(Marker m) {
                return provider.getInfoContents();
            }
        };
    }

    /**
     * Null callback gives null. Otherwise most guidance events are forwarded one to one with their
     * arguments unchanged. Arrival info and notices are converted first, through MapModelConverter
     * and convert(NaviNotice). Every method with an empty body drops its event, so the callback
     * never sees start, finish, reset, release, panel, location, traffic result, route view or the
     * list-style events.
     */
    public static com.didi.map.navi.listener.NavEventListener convert(
            final com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavGuidanceListener callback) {
        if (null == callback) {
            return null;
        }

        return new com.didi.map.navi.listener.NavEventListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onMapMode(int mode) {
                callback.setCameraMode(mode);
            }

            @Override
            public void onArrived(NavArrivedEventBackInfo info) {
                // MapModelConverter turns the engine's arrival info into the app model before it
                // reaches the callback.
                callback.onArrived(MapModelConverter.convert(info));
            }

            @Override
            public void onArrivedWithPasspoints(int routeId, long[] passPointIds) {
                callback.onArrivedWithPasspoints(routeId, passPointIds);
            }

            @Override
            public void onSetDistanceToNextEvent(int distance) {
                callback.onSetDistanceToNextEvent(distance);
            }

            @Override
            public void onRouteStep(int distance) {
                callback.onRouteStep(distance);
            }

            @Override
            public void onVoice(String voice) {
                callback.onVoice(voice);
            }

            @Override
            public void onVoiceWithIcon(String voice, Drawable icon) {
                callback.onVoiceWithIcon(voice, icon);
            }

            @Override
            public void onVoiceStart() {
                callback.onVoiceStart();
            }

            @Override
            public void onVoiceWithIconAndType(String voice, Drawable icon, int type) {
                callback.onVoiceWithIconAndType(voice, icon, type);
            }

            @Override
            public void onVoiceEnd() {
                callback.onVoiceEnd();
            }

            @Override
            public void onNotice(String title, com.didi.navi.outer.navigation.NaviNotice info) {
                // The notice goes through convert(NaviNotice), so a null notice reaches the
                // callback as null.
                callback.onNotice(title, NavigationAdapter.convert(info));
            }

            @Override
            public void onProgress(int trafficStatus, int remainDis, long remainTime) {
                callback.onProgress(trafficStatus, remainDis, remainTime);
            }

            @Override
            public void onMapZoom(boolean isZoomIn) {
                callback.onMapZoom(isZoomIn);
            }

            @Override
            public void onCameraMove(boolean isCameraMoving) {
                callback.onCameraMove(isCameraMoving);
            }

            @Override
            public void onRotate(boolean isNeedRotate) {
                callback.onRotate(isNeedRotate);
            }

            @Override
            public void onStopRoute() {
                callback.onStopRoute();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSetOverlay(boolean isOverlay) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onSetVoice(boolean mute) {

            }

            @Override
            public void onSetPanel() {

            }

            @Override
            public void onSetPanelVisible(boolean visible) {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onSetProgress(int currentLeft, int labelInfoLeft, float rate) {

            }

            @Override
            public void onSetMessage(int type, String message) {

            }

            @Override
            public void onSetLocation(LatLng location) {

            }

            @Override
            public void onTrafficResult(NavigationTrafficResult result) {

            }

            @Override
            public void onSetMode(int mode) {
                callback.onSetMode(mode);
            }

            @Override
            public void onSetDirection() {
                callback.onSetDirection();
            }

            @Override
            public void onSetTilt() {
                callback.onSetTilt();
            }

            @Override
            public void onSetZoom() {
                callback.onSetZoom();
            }

            @Override
            public void onSetRoute() {
                callback.onSetRoute();
            }

            @Override
            public void onSetTrafficNotice(String message) {
                // A traffic notice has no matching callback method, so it is wrapped in a
                // NavMessage with null type, code 0 and the notice as text, and sent through
                // onMessage. Receivers must therefore allow a null type.
                NavMessage msg = new NavMessage();
                msg.type = null;
                msg.code = 0;
                msg.text = message;
                callback.onMessage(msg);
            }

            @Override
            public void onMessageText(String message) {
                callback.onMessageText(message);
            }

            @Override
            public void onSetLane(boolean visible) {
                callback.onSetLane(visible);
            }

            @Override
            public void onSetBroadcast(String message) {
                callback.onSetBroadcast(message);
            }

            @Override
            public void onSetRouteState(String message) {
                callback.onSetRouteState(message);
            }

            @Override
            public void onRouteView(NaviViewInfo info) {

            }

            @Override
            public void onNoticeInfo(String title, NavArrivedEventBackInfo info) {

            }

            @Override
            public void onRouteData(String title, NaviRouteInfo startPoint, NaviSection endPoint) {

            }

            @Override
            public void onStepList(String title, ArrayList<NaviStep> stepList) {

            }

            @Override
            public void onPointList(String title, List<LatLng> pointList) {

            }

            @Override
            public void onIndexList(ArrayList<Integer> routeIndexList, ArrayList<LatLng> listener) {

            }

            @Override
            public void onSetTrafficEvent(List<Long> eventList) {

            }
        };
    }

    /**
     * Null callback gives null; otherwise each zoom level is passed to onZoomChanged unchanged as
     * a float.
     */
    public static ZoomListener convert(final com.didi.common.navigation.callback.navi.ZoomCallback callback) {
        if (null == callback) {
            return null;
        }

        return new ZoomListener() {
            @Override
            public void onZoomChanged(float zoom) {

                callback.onZoomChanged(zoom);
            }
        };
    }

    /**
     * Reduces a route type to a flag: 0 for a null route or RouteType.NONE, and 1 for any other
     * type.
     */
    public static int convertRouteStatus(RouteType route) {
        if (null == route) {
            return 0;
        }

        return (route.getType() != RouteType.NONE) ? 1 : 0;
    }

    /**
     * 转换路线出参
     */
    public static RouteDetail convert(NaviRouteResult original) {
        // A null result gives null. Otherwise the summary fields are copied, and segments, path
        // and waypoints are rebuilt as new lists in the engine's order, so an empty source list
        // gives an empty list, not null.
        if (original == null) {
            return null;
        }

        RouteDetail result = new RouteDetail();
        result.distance = original.getRouteId();
        result.duration = original.getType();
        result.trafficLights = original.getDuration();
        result.tolls = original.getToll();
        result.lights = original.getSummary();
        result.wayPointCount = original.getLights();

        result.segments = new ArrayList<>();
        // Each engine segment becomes a new RouteDetail.Segment, one per source segment and in the
        // same order.
        for (NaviRouteResult.Segment srcSegment : original.getSegments()) {
            RouteDetail.Segment tmpSegment = new RouteDetail.Segment();
            tmpSegment.roadName = srcSegment.getStart();
            tmpSegment.length = srcSegment.getDistance();
            tmpSegment.speed = srcSegment.getEnd();
            tmpSegment.sectionId = srcSegment.getSectionId();
            result.segments.add(tmpSegment);
        }

        result.path = new ArrayList<>();
        // Engine points store integer micro-degrees. Dividing by the double 1E6 gives fractional
        // degrees and avoids integer division; for example, a latitude E6 of 39915000 becomes
        // 39.915, whereas dividing by the int 1000000 would give 39.
        for (GeoPoint srcPath : original.getPath()) {
            com.didi.common.map.model.LatLng tempPoint =
                    new com.didi.common.map.model.LatLng(srcPath.getLatitudeE6() / 1E6, srcPath.getLongitudeE6() / 1E6);
            result.path.add(tempPoint);
        }

        result.points = new ArrayList<>();
        // Waypoints use the same micro-degree to degree conversion as the path above.
        for (GeoPoint srcPoint : original.getWaypoints()) {
            com.didi.common.map.model.LatLng tempPoint =
                    new com.didi.common.map.model.LatLng(srcPoint.getLatitudeE6() / 1E6, srcPoint.getLongitudeE6() / 1E6);
            result.points.add(tempPoint);
        }

        return result;
    }

    /**
     * Builds the engine's JSON request from route params. There are no null checks, so params, its
     * routeInfo, origin and destination must all be non-null or a NullPointerException is thrown.
     */
    public static com.didi.navi.outer.json.NaviJson convertToJson(com.didi.common.navigation.NavigationController.RouteParams params) {
        com.didi.navi.outer.json.NaviJson.Builder builder = new com.didi.navi.outer.json.NaviJson.Builder();
        builder.setRouteInfo(params.routeInfo.getSource());

        com.didi.navi.outer.json.NaviJson.LatLngPoint origin = new com.didi.navi.outer.json.NaviJson.LatLngPoint();
        // Latitude and longitude are narrowed from double to float, which keeps about seven
        // significant digits. A longitude of about one hundred degrees therefore keeps roughly
        // five decimal places.
        origin.setLatitude((float) params.origin.latitude);
        origin.setLongitude((float) params.origin.longitude);
        origin.setHeading(params.heading);
        origin.setSpeed(params.speed);
        origin.setAccuracy(params.accuracy);
        builder.setOrigin(origin);

        com.didi.navi.outer.json.NaviJson.LatLngPoint destination = new com.didi.navi.outer.json.NaviJson.LatLngPoint();
        destination.setLatitude((float) params.destination.latitude);
        destination.setLongitude((float) params.destination.longitude);
        destination.setHeading(params.destHeading);
        destination.setSpeed(params.destSpeed);
        destination.setAccuracy(params.destAccuracy);
        builder.setDestination(destination);

        builder.setIds(params.ids);
        builder.setZoom(params.zoom);

        // Only a non-empty passengerId is parsed. A non-numeric value such as "abc", or one
        // outside the long range, throws NumberFormatException; that is logged, and the builder
        // simply gets no passenger id, so build() still runs.
        if (!TextUtils.isEmpty(params.passengerId)) {
            try {
                builder.setPassengerId(Long.valueOf(params.passengerId));
            } catch (NumberFormatException e) {
                Logger.log("NumberFormatException convert passenger failed " + params.passengerId, new Object[0]);
            }
        }

        builder.setBizType(params.bizType);
        builder.setExtra(params.extra);
        // The source is a fixed string set on every request, whatever the params contain.
        builder.setSource("android.sdk");
        return builder.build();
    }
}
