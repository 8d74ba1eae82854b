/*
 * Polls a server for traffic on the route a RouteInfoProvider names, and hands the parsed result
 * to a TrafficListener on the main thread. The constructor gives requestTask to a TrafficUpdater,
 * and the public control methods only forward to it. Each run of requestTask builds a protobuf
 * TrafficStatusReq and posts it. It then turns the TrafficStatusRes into a RouteTrafficInfo and
 * sends that to handler, tagged with the route id the request was built for. The handler drops the
 * result unless that id still equals the provider's current route id, so a response for a replaced
 * route never reaches the listener.
 */
package com.didi.map.hawaii.traffic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.didi.map.hawaii.NetUtils;
import com.didi.map.hawaii.NaviMode;
import com.didi.map.hawaii.UrlUtils;
import com.didi.map.hawaii.ServerConfig;
import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.proto.passenger.DoublePoint;
import com.didi.map.sdk.proto.passenger.NaviStatus;
import com.didi.map.sdk.proto.passenger.NaviTraffic;
import com.didi.map.sdk.proto.passenger.NaviTrafficSegment;
import com.didi.map.sdk.proto.passenger.TrafficItem;
import com.didi.map.sdk.proto.passenger.TrafficStatusReq;
import com.didi.map.sdk.proto.passenger.TrafficStatusRes;
import com.didi.navi.outer.navigation.NavigationStatus;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

public class TrafficStatusRequester {
    /**
     * Message code for a finished traffic result; the code below uses the literal 101 in its
     * place, so the two values must stay equal.
     */
    private static final int MSG_ROUTE_TRAFFIC = 101;
    private Context context = null;
    private com.didi.map.hawaii.traffic.TrafficUpdater updater = null;
    private RouteInfoProvider provider = null;
    private TrafficListener listener = null;
    /**
     * Bound to the main looper, so onTrafficUpdate always runs on the main thread, whichever
     * thread ran requestTask.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Results are only delivered if they still belong to the provider's current route.
            if (msg.what == 101 && (msg.obj instanceof com.didi.navi.outer.json.RouteTrafficInfo) && TrafficStatusRequester.this.listener != null && TrafficStatusRequester.this.provider != null) {
                String currentRouteId = TrafficStatusRequester.this.provider.getRouteId();
                if (TextUtils.isEmpty(currentRouteId)) {
                    return;
                }
                // The bundle holds the route id the request was built for, set in requestTask
                // before sending.
                Bundle bundle = msg.getData();
                if (bundle == null) {
                    return;
                }
                String routeId = bundle.getString("routeId");
                if (TextUtils.isEmpty(routeId)) {
                    return;
                }
                // For example, a result requested for route "123" arrives after the provider has
                // switched to "456", so it is silently dropped.
                if (currentRouteId.equals(routeId)) {
                    TrafficStatusRequester.this.listener.onTrafficUpdate((com.didi.navi.outer.json.RouteTrafficInfo) msg.obj);
                }
            }
        }
    };
    /**
     * One polling round. Nothing is sent when the provider is missing, the route id is empty or
     * the request bytes are empty. A network or parse failure prints the stack trace and ends the
     * round without posting a message.
     */
    private Runnable requestTask = new Runnable() {
        public void run() {
            com.didi.navi.outer.json.RouteTrafficInfo trafficData;
            if (TrafficStatusRequester.this.provider != null) {
                String routeId = TrafficStatusRequester.this.provider.getRouteId();
                if (!TextUtils.isEmpty(routeId)) {
                    byte[] data = buildRequest(routeId);
                    if (data != null) {
                        if (data.length != 0) {
                            TrafficStatusRes trafficStatusRes;
                            try {
                                // Posts the request bytes to the traffic status URL, built from
                                // the server config and the context. A null or empty reply ends
                                // the round silently.
                                byte[] rsa = NetUtils.doPost(UrlUtils.buildUrl(ServerConfig.getTrafficStatusUrl(), TrafficStatusRequester.this.context), data);
                                if (rsa == null || rsa.length == 0) {
                                    return;
                                }
                                trafficStatusRes = new Wire().parseFrom(rsa, TrafficStatusRes.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            // A result is built only when ret is 0 and at least one traffic item
                            // came back; otherwise no message is sent and the listener keeps its
                            // previous data.
                            if (!(trafficStatusRes == null || trafficStatusRes.ret.intValue() != 0 || trafficStatusRes.traffic == null || trafficStatusRes.traffic.isEmpty())) {
                                trafficData = new com.didi.navi.outer.json.RouteTrafficInfo();
                                List<TrafficItem> trafficItems = trafficStatusRes.traffic;
                                List<NaviTrafficSegment> segments = trafficStatusRes.traffic_segments;
                                if (!(segments == null || segments.isEmpty())) {
                                    List<com.didi.navi.core.model.traffic.TrafficSegment> segmentsList = new ArrayList();
                                    // A null entry still adds a default TrafficSegment, so each
                                    // list position matches the same position in the response.
                                    for (NaviTrafficSegment naviTrafficSegment : segments) {
                                        com.didi.navi.core.model.traffic.TrafficSegment trafficSegment = new com.didi.navi.core.model.traffic.TrafficSegment();
                                        if (naviTrafficSegment != null) {
                                            trafficSegment.segIndex = naviTrafficSegment.segidx;
                                            trafficSegment.timeS = naviTrafficSegment.time_s;
                                        }
                                        segmentsList.add(trafficSegment);
                                    }
                                    trafficData.trafficSegments = segmentsList;
                                }
                                // While navigating, the raw navigation events are passed on instead of single traffic items.
                                if (NaviMode.isNavigating()) {
                                    if (!(trafficStatusRes == null || trafficStatusRes.naviEvents == null)) {
                                        // The event bytes are re-serialized and passed on
                                        // unconverted; trafficEvents stays unset in this branch.
                                        trafficData.naviEvents = trafficStatusRes.naviEvents.toByteArray();
                                    }
                                } else {
                                    // Outside navigation, each TrafficItem becomes a TrafficEvent;
                                    // null items still add an empty event so positions stay
                                    // aligned.
                                    List<com.didi.navi.core.model.traffic.TrafficEvent> trafficItemList = new ArrayList();
                                    for (TrafficItem trafficItem : trafficItems) {
                                        com.didi.navi.core.model.traffic.TrafficEvent item = new com.didi.navi.core.model.traffic.TrafficEvent();
                                        if (trafficItem != null) {
                                            if (trafficItem.navi_traffic != null) {
                                                NaviTraffic naviTraffic = trafficItem.navi_traffic;
                                                // A missing event id becomes 0.
                                                item.eventId = naviTraffic.event_id == null ? 0 : naviTraffic.event_id.intValue();
                                                item.eventType = naviTraffic.event_type;
                                                item.informType = naviTraffic.inform_type;
                                                item.shapeType = naviTraffic.shape_type;
                                                item.speed = naviTraffic.speed;
                                            }
                                            item.startIndex = trafficItem.startIndex;
                                            item.endIndex = trafficItem.endIndex;
                                            if (trafficItem.startPoint != null) {
                                                // Coordinates are narrowed to float by floatValue
                                                // before building the LatLng.
                                                item.startPoint = new LatLng(trafficItem.startPoint.lat.floatValue(), trafficItem.startPoint.lng.floatValue());
                                            }
                                            if (trafficItem.endPoint != null) {
                                                item.endPoint = new LatLng(trafficItem.endPoint.lat.floatValue(), trafficItem.endPoint.lng.floatValue());
                                            }
                                        }
                                        trafficItemList.add(item);
                                    }
                                    trafficData.trafficEvents = trafficItemList;
                                }
                                // The message carries the route id read at the start of this
                                // round, not a later one, so the handler can tell whether the
                                // route changed meanwhile.
                                Message msg = Message.obtain();
                                Bundle data2 = new Bundle();
                                data2.putString("routeId", routeId);
                                msg.what = 101;
                                msg.obj = trafficData;
                                msg.setData(data2);
                                if (TrafficStatusRequester.this.handler != null) {
                                    TrafficStatusRequester.this.handler.sendMessage(msg);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Returns the serialized request, or null for an empty id. The route id must be decimal
        // text that fits a long, because Long.valueOf parses it.
        private byte[] buildRequest(String routeId) {
            if (TextUtils.isEmpty(routeId)) {
                return null;
            }
            TrafficStatusReq.Builder sdkmaptype = new TrafficStatusReq.Builder().routeId(Long.valueOf(routeId)).sdkmaptype("didi");
            // A missing ticket or phone number is sent as an empty string rather than left out.
            String ticket = "";
            if (TrafficStatusRequester.this.provider != null && !TextUtils.isEmpty(TrafficStatusRequester.this.provider.getTicket())) {
                ticket = TrafficStatusRequester.this.provider.getTicket();
            }
            sdkmaptype = sdkmaptype.ticket(ticket).routeEngineType("didi").role(1);
            // The same variable is reused to hold the phone number.
            ticket = "";
            if (TrafficStatusRequester.this.provider != null && !TextUtils.isEmpty(TrafficStatusRequester.this.provider.getPhoneNum())) {
                ticket = TrafficStatusRequester.this.provider.getPhoneNum();
            }
            sdkmaptype = sdkmaptype.phoneNum(ticket).version("6");
            // is_navi is 2 while navigating and 1 otherwise.
            if (NaviMode.isNavigating()) {
                sdkmaptype = sdkmaptype.is_navi(2);
            } else {
                sdkmaptype = sdkmaptype.is_navi(1);
            }
            if (NaviMode.isNavigating()) {
                // While navigating, a NaviStatus is attached, built from the static
                // NavigationStatus start coordinate and the phone position, narrowed to float.
                LatLng phoneLatLng = NavigationStatus.phoneLatLng;
                sdkmaptype.status = new NaviStatus.Builder().coorStart(NavigationStatus.coorStart).position(new DoublePoint.Builder().lat((float) phoneLatLng.latitude).lng((float) phoneLatLng.longitude).build()).build();
            }
            return sdkmaptype.build().toByteArray();
        }
    };

    /**
     * getRouteId is read when a request is built and again when its result is delivered.
     */
    public interface RouteInfoProvider {
        String getPhoneNum();

        String getRouteId();

        String getTicket();
    }

    public interface TrafficListener {
        void onTrafficUpdate(com.didi.navi.outer.json.RouteTrafficInfo trafficInfo);
    }

    /**
     * A null context leaves the field null and skips NetUtils.init, but the updater is still
     * created, so later null checks on it always pass.
     */
    public TrafficStatusRequester(Context context) {
        if (context != null) {
            this.context = context;
            NetUtils.init(context.getApplicationContext());
        }
        this.updater = new com.didi.map.hawaii.traffic.TrafficUpdater(this.requestTask);
    }

    public void reset() {
        if (this.updater != null) {
            this.updater.reset();
        }
    }

    /**
     * Also removes result messages already queued but not yet handled, so the listener gets
     * nothing more from those.
     */
    public void stop() {
        if (this.updater != null) {
            this.updater.stop();
        }
        if (this.handler != null) {
            this.handler.removeMessages(101);
        }
    }

    public void setPaused(boolean pausedFlag) {
        if (this.updater != null) {
            this.updater.setPaused(pausedFlag);
        }
    }

    /**
     * Reports true when there is no updater.
     */
    public boolean isRunning() {
        return this.updater != null ? this.updater.isRunning() : true;
    }

    public boolean isBusy() {
        return this.updater != null ? this.updater.isBusy() : false;
    }

    /**
     * Swapping the provider changes the route id, which makes any pending results stale.
     */
    public void setProvider(RouteInfoProvider provider) {
        this.provider = provider;
    }

    public void setListener(TrafficListener listener) {
        this.listener = listener;
    }
}
