/*
 * Builds, sends and decodes route and traffic requests for in-order navigation, and searches
 * return null unless a route request JSON has been stored first. buildSearchRequest (through
 * searchRoute) records the tag, simple-route and navi flags and the search mode, and
 * requestRouteOnce reuses them for reroutes. Route searches go through doSearch, which extends a
 * signed URL with state read from the shared NavigationState, then through doRouteGet, which
 * either issues a GET or posts a protobuf DriverOrderRouteReq; the reply bytes are parsed into
 * RouteData and wrapped as SearchResult. Traffic refreshes take a separate path:
 * buildTrafficRequest encodes a TrafficStatusReq, postTraffic or fetchTraffic send it, and
 * parseTraffic splits the reply into main and other route lines. Data the wrapper needs, such as
 * event bytes and unreasonable-route icons, is posted to it on the main looper.
 */
package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.common.utils.GeoUtils;
import com.didi.hawiinav.common.utils.HawaiiApollo;
import com.didi.hawiinav.common.utils.TrackReporter;
import com.didi.hawiinav.core.engine.RouteLocation;
import com.didi.hawiinav.core.model.MapPoint;
import com.didi.hawiinav.core.model.car.CarInfo;
import com.didi.hawiinav.outer.ErrorReporter;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.outer.navigation.DriverIdHolder;
import com.didi.hawiinav.outer.navigation.SearchResult;
import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.hawiinav.outer.state.NavigationState;
import com.didi.hawiinav.outer.state.PassengerSwitchInfo;
import com.didi.hawiinav.outer.route.RouteParser;
import com.didi.hawiinav.route.data.ParsedRoutes;
import com.didi.hawiinav.route.data.RouteData;
import com.didi.hawiinav.route.data.RouteDataParser;
import com.didi.hawiinav.hundredthirtysixfpxze.model.LocationItem;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.search.RouteResponse;
import com.didi.hawiinav.hundredthirtysixkfhbxuvo.RouteRequestSigner;
import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.MapApolloHawaii;
import com.didi.map.common.utils.ByteUtils;
import com.didi.map.common.utils.MapStateController;
import com.didi.map.constant.NaviConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.request.RouteRequestParams;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.RouteLineInfo;
import com.didi.navi.outer.json.RouteRequestJson;
import com.didi.navi.outer.json.RouteResultJson;
import com.didi.navi.outer.json.SceneUtils;
import com.didi.navi.outer.navigation.GpsLocation;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.hawiinav.outer.navigation.NavigationGlobal;
import com.didi.util.ExceptionHandler;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocSdk;
import com.google.gson.GsonBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.googlecode.protobuf.format.JsonFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import order_route_api_proto.Basic;
import order_route_api_proto.OrderRouteApi;

/**
 * Only the route JSON accessors and setters hold the instance lock, and requestRouteWithRetry
 * waits on that same lock, so its wait releases the lock to them.
 */
public class NavigationPlannerJson {
   /**
    * Shared with the wrapper when one is given. It supplies current and last locations, bind data
    * and the order id to URLs and traffic requests, and it receives the scene source and order id
    * from doRouteGet.
    */
   private final NavigationState navigationFlag;
   private final NavigationWrapper_V2 navigationWrapper;
   /**
    * Preferred request JSON: getRouteJson returns it first, and getFallbackRouteJson returns it
    * only when the secondary one is null.
    */
   private RouteRequestJson primaryRouteJson;
   private RouteRequestJson secondaryRouteJson;
   /**
    * routeTag, simpleRoute, naviFlag and searchMode are written by buildSearchRequest and read
    * again by requestRouteOnce, so a reroute reuses the options of the last initial search.
    */
   private String routeTag;
   private boolean simpleRoute;
   private boolean naviFlag;
   private int searchMode;
   /**
    * Picks the event type for requests in doRouteGet that no other rule covers: true gives 0,
    * false gives 2.
    */
   private boolean defaultFlag = true;
   /**
    * Extra points set through setViaPoints. Both request builders copy them into the request's
    * points list, which is separate from the via points passed with each call.
    */
   private List<LatLng> viaPoints = null;
   /**
    * Held by reference and attached to every request made by buildSearchRequest.
    */
   private List<GpsLocation> historyPoints = null;
   /**
    * Background thread of the last arrival notification; a new notification interrupts the
    * previous one.
    */
   private Thread routeThread;
   private boolean reroutingFlag = false;
   /**
    * lastRequestTime is stamped before each posted request and lastSearchTime after a non-empty
    * type 6 reply; the gap between them blocks type 5 requests for 30 seconds.
    */
   private long lastRequestTime = 0;
   private long lastSearchTime = 0;
   final private int maxRetry = 4;
   /**
    * Posts wrapper callbacks to the main looper, so the wrapper is updated on the UI thread while
    * searches run on the callers' threads.
    */
   Handler mainHandler = new Handler(Looper.getMainLooper());

   /**
    * Converts degrees to units of 1e-5 degrees; for example, latitude 39.9 becomes 3990000.
    */
   private static final double COORD_SCALE = 100000;

   /**
    * Reuses the wrapper's NavigationState so both sides see the same locations and order id.
    * Without a wrapper it creates a private state from isNotGuidance, and the steps that need the
    * wrapper later skip themselves.
    */
   public NavigationPlannerJson(NavigationWrapper_V2 v2, boolean isNotGuidance) {
      this.navigationWrapper = v2;
      final NavigationState state;
      if (v2 != null) {
         state = v2.getNavigationFlag();
      } else {
         state = new NavigationState(isNotGuidance);
      }
      navigationFlag = state;
   }
   
   /**
    * Returns the primary JSON, else the secondary, else null. doSearch, buildTrafficRequest, the
    * traffic senders and doRouteGet all read the request through here.
    */
   public synchronized RouteRequestJson getRouteJson() {
      if (primaryRouteJson != null) {
         return primaryRouteJson;
      } else if (secondaryRouteJson != null) {
         return secondaryRouteJson;
      }
      return null;
   }
   
   /**
    * Mirror of getRouteJson that prefers the secondary request; doSearch uses it when
    * lastValueFlag is set, which searchRoute passes as useFallbackJson.
    */
   public synchronized RouteRequestJson getFallbackRouteJson() {
      if (secondaryRouteJson != null) {
         return secondaryRouteJson;
      } else if (primaryRouteJson != null) {
         return primaryRouteJson;
      }
      return null;
   }
   
   public synchronized void setPrimaryRouteJson(RouteRequestJson routeJson) {
      this.primaryRouteJson = routeJson;
   }
   
   public synchronized void setSecondaryRouteJson(RouteRequestJson routeJson) {
      this.secondaryRouteJson = routeJson;
   }
   
   public void setDefaultFlag(boolean flag) {
      defaultFlag = flag;
   }
   
   /**
    * Always clears the old contents first, so passing null or an empty list removes every stored
    * via point while keeping the list object; a non-empty list is copied, not kept.
    */
   public void setViaPoints(List<LatLng> points) {
      if (this.viaPoints != null) {
         this.viaPoints.clear();
      }
      
      if (points == null
            || points.size() == 0) {
         return;
      }
      
      if (this.viaPoints == null) {
         this.viaPoints = new ArrayList<LatLng>();
      }
      
      this.viaPoints.addAll(points);
   }

   /**
    * Clears the contents of the previously stored list, then keeps the caller's list by reference.
    */
   public void setHistoryPoints(List<GpsLocation> historyPoints) {
      if (this.historyPoints != null) {
         this.historyPoints.clear();
      }

      this.historyPoints = historyPoints;
   }
   
   /**
    * Initial search: builds the request, runs doSearch as method 4 without rerouting, and converts
    * the RouteData to a SearchResult. A null response gives null. Status 7 gives an empty route
    * list plus the flag. Any status other than 2, or null or empty routes, returns only code, tag
    * and params. Tracker start, result and failure events fire only for searchType 0.
    */
   public SearchResult searchRoute(Context context, LatLng startPoint, LatLng endPoint, float direction,
                                   boolean simpleRoute, boolean naviFlag, boolean isYaw, boolean isCalculateRoute,
                                   List<LatLng> viaPoints, int accuracy, float speed, String routeTag, int searchType,
                                   int passFork, String routeScene, long lastRouteId, boolean useFallbackJson,
                                   int retry, String rankerJson, boolean needBestJam) throws Exception {
      
      RouteSearchRequest param = buildSearchRequest(startPoint, endPoint, direction, simpleRoute, naviFlag, isYaw, isCalculateRoute, viaPoints, accuracy, speed, routeTag);

      RouteResponse result = null;
      result = doSearch(4, param, false, searchType, passFork, routeScene, lastRouteId, useFallbackJson, retry, rankerJson, needBestJam);
      RouteRequestJson routeJson = getRouteJson();
      DriverRouteParamReq routeRequestItem;
      String cateogrySubType = null;
      // Sources 5 to 8, the same set isHotScene accepts, are reported to the tracker under the
      // heat subtype.
      if (routeJson != null && (routeRequestItem = routeJson.getParam()) != null
            && (routeRequestItem.source == 5 || routeRequestItem.source == 6 || routeRequestItem.source == 7 || routeRequestItem.source == 8)) {
         cateogrySubType = "heat";
      }
      if (result == null) {
         if (searchType == 0) {
            NavigationGlobal.RouteTracker.onSearchFailed(cateogrySubType, "");
         }
         return null;
      } else if (searchType == 0) {
         NavigationGlobal.RouteTracker.onSearchResult(String.valueOf(result.code), cateogrySubType);
      }
      RouteData data = (RouteData) result.data;
      SearchResult searchResult = new SearchResult();
      searchResult.routeParams = result.routeParams;
      searchResult.routeTag = result.tag;
      searchResult.code = result.code;
      if (data == null) {
         return searchResult;
      }

      try {
         // Status 7 is its own case: callers get an empty but non-null route list together with
         // the server flag.
         if (data.status == 7) {
            searchResult.flag = data.flag;
            searchResult.routes = new ArrayList<RouteResult>(0);
            return searchResult;
         }

         if (data.status != 2) {
            return searchResult;
         }

         if (data.routes == null) {
            return searchResult;
         }
         
         int size = data.routes.size();
         
         if (size == 0) {
            return searchResult;
         }

         ArrayList<RouteResult> finRoutes = new ArrayList<RouteResult>(size);
         // Null routes are dropped, so the result list can be shorter than data.routes.
         for (int i = 0; i < size; ++i) {
            Route r = data.routes.get(i);
            if (r != null) {
               RouteResult routeResult = new RouteResult(r);
               finRoutes.add(routeResult);
            }
         }
         searchResult.routes = finRoutes;
         searchResult.flag = data.flag;
      } catch (Exception e) {
         // A conversion failure is rethrown only when the response has no tag; with a tag the
         // exception goes to ExceptionHandler and the partly filled result is returned.
         if (TextUtils.isEmpty(searchResult.routeTag)) {
            throw e;
         }
         ExceptionHandler.handle(e);
      }
      return searchResult;
   }
   
   /**
    * Creates the request and, as a side effect, records simpleRoute, naviFlag, routeTag and
    * searchMode for later reroutes. Start, end and each non-null via point are copied into new
    * LatLng objects. Example: isYaw false gives searchMode 2, and isYaw true leaves it at 0.
    */
   public RouteSearchRequest buildSearchRequest(LatLng startPoint, LatLng endPoint,
                                         float direction, boolean simpleRoute, boolean naviFlag,
                                         boolean isYaw, boolean isCalculateRoute, List<LatLng> viaPoints,
                                         int accuracy, float speed, String routeTag) {
      this.simpleRoute = simpleRoute;
      this.naviFlag = naviFlag;
      this.routeTag = routeTag;
      
      RoutePoint routeStartPoint = new RoutePoint();
      routeStartPoint.location = new LatLng(startPoint);
      
      RoutePoint routeEndPoint = new RoutePoint();
      routeEndPoint.location = new LatLng(endPoint);
      
      searchMode = 0;
      if (!isYaw) {
         searchMode = 2;
      }

      List<ViaPoint> viaPointList = null;
      if (viaPoints != null) {
         final int size = viaPoints.size();
         if (size > 0) {
            viaPointList = new ArrayList<>();
            for (int i = 0; i < size; ++i) {
               LatLng viaPoint = viaPoints.get(i);
               if (viaPoint != null) {
                  RoutePoint newPoint = new RoutePoint();
                  newPoint.location = new LatLng(viaPoint);
                  viaPointList.add(new ViaPoint(newPoint));
               }
            }
         }
      }

      // The zero, empty strings and zero index fill the slots that requestRouteOnce fills with the
      // current and new route ids and the passed index.
      RouteSearchRequest param = new RouteSearchRequest(
            routeStartPoint,
            routeEndPoint,
            searchMode,
            this.simpleRoute,
            this.naviFlag,
            0,
            "",
            direction,
            "",
            "",
            0,
            isCalculateRoute,
            viaPointList,
            this.routeTag);
      param.setAccuracy(accuracy);
      param.setSpeed(speed);
      // The points list is emptied and refilled from the stored viaPoints field, not from the
      // viaPoints argument, which already went into viaPointList above.
      if (!param.points.isEmpty()) {
         param.points.clear();
      }

      if (this.viaPoints != null) {
         int size = this.viaPoints.size();
         for (int i = 0; i < size; ++i) {
            LatLng viaPoint = new LatLng(this.viaPoints.get(i));
            param.points.add(viaPoint);
         }
      }

      // Shares the list by reference, so later changes to it show up in this request.
      if (this.historyPoints != null) {
         param.historyPoints = this.historyPoints;
      }
      return  param;
   }
   
   /**
    * Repeats requestRouteOnce while isGuidance is 0 and the code is 30009, pausing up to 3 seconds
    * on this object's monitor between tries. It stops when that code arrives with routes or once
    * setRerouting(true) has been called. Any other outcome, including null, returns at once, and
    * code 31005 is first reported as a rejected route.
    */
   public SearchResult requestRouteWithRetry(int isGuidance, Route currentRoute,
                                             Route newRoute, int switchType,
                                             long lastRouteId, int retryCount, GpsLocation mapMatchedLocation,
                                             int passedIndex) {
      while (true) {
         SearchResult result = requestRouteOnce(currentRoute, newRoute, switchType, lastRouteId, retryCount, mapMatchedLocation, passedIndex);
         if (isGuidance == 0 && result != null && result.code == 30009) {
            if (result.routes != null && result.routes.size() > 0) {
               return result;
            }

            if (isRerouting()) {
               return result;
            }

            try {
               synchronized (this) {
                  // wait releases the monitor, so the synchronized getters and setters can run
                  // during the pause, and a notify on this object ends the pause early.
                  wait(3000);
               }
            } catch (InterruptedException e) {
               e.printStackTrace();
               // Restores the interrupt status that catching InterruptedException cleared, so
               // callers higher up can still see it.
               Thread.currentThread().interrupt();
            }
         } else {
            if (result != null && result.code == 31005) {
               TrackReporter.reportRouteRejected();
            }
            return result;
         }
      }
   }
   
   /**
    * Decodes a TrafficStatusRes; a parse error or a nonzero ret gives null. Expiry, timestamp,
    * ETAs, optional-route ETAs, event bytes and extend bytes are copied over. The navigation event
    * bytes are logged and parsed as route data, and each parsed route goes to mainRouteLine if its
    * id equals last_routeid, otherwise to otherRouteLines.
    */
   public RouteResultJson parseTraffic(String last_routeid, byte[] result) {
      RouteResultJson routeJson = new RouteResultJson();
      
      OrderRouteApi.TrafficStatusRes trafficStatusRes = null;
      
      try {
         trafficStatusRes = OrderRouteApi.TrafficStatusRes.parseFrom(result);
      } catch (InvalidProtocolBufferException e) {
         e.printStackTrace();
      }
      
      if (trafficStatusRes == null
            || trafficStatusRes.getRet() != 0) {
         return null;
      }


      routeJson.rainbowExpireTime = trafficStatusRes.getRainbowExpireTimeMS();
      routeJson.serverTimestamp = trafficStatusRes.getServerTimestampNS();

      if (trafficStatusRes.getEtasList() != null) {
         routeJson.etas = trafficStatusRes.getEtasList();
      }

      if (trafficStatusRes.getOpRouteResCount() > 0) {
         // Sized for two entries but grows as needed; each optional route adds one entry with its
         // id and ETA list.
         routeJson.optionalRoutes = new ArrayList<RouteResultJson.OptionalRouteEta>(2);
         for (Basic.OptionalRouteRes optionalRouteRes : trafficStatusRes.getOpRouteResList()) {
            RouteResultJson.OptionalRouteEta optionalRoute = new RouteResultJson.OptionalRouteEta();
            optionalRoute.routeId = optionalRouteRes.getRouteId();
            optionalRoute.etaSecs = optionalRouteRes.getEtaSecList();
            routeJson.optionalRoutes.add(optionalRoute);
         }
      }

      if (trafficStatusRes.getEvent() != null) {
         int totalSize = trafficStatusRes.getEvent().size();
         HWLog.i("hw", "setTrafficEventData size=" + totalSize);
         routeJson.eventData = trafficStatusRes.getEvent().toByteArray();
      }

      if (trafficStatusRes.getExtendData() != null) {
         int totalSize = trafficStatusRes.getExtendData().size();
         HWLog.i("navsdk", "extendData=" + totalSize);
         routeJson.extendData = trafficStatusRes.getExtendData().toByteArray();
      }

      if (trafficStatusRes.getNaviEvents() != null) {
         routeJson.data = trafficStatusRes.getNaviEvents().toByteArray();
         HWLog.i("hw", "Get TrafficData FromServer " + routeJson.data.length);
         long timestamp = HWSystem.currentTime();
         HWLog.i("pblog", "pblog3 save time:" + HWSystem.currentTime());
         // Logged with the same timestamp as saveTime, so the binary log entry can be matched to
         // this result.
         logTrafficWithSeq(routeJson.data, timestamp);
         routeJson.saveTime = timestamp;
      }

      // Set before route parsing, so a reply without route lines still counts as an update and
      // returns its timing and event fields.
      routeJson.trafficUpdated = true;
      RouteData routeData = RouteParser.parseRouteData(routeJson.data, null, -1, null, -1L);
      
      if (routeData == null
            || routeData.routes == null
            || routeData.routes.size() <= 0) {
         return routeJson;
      }
      
      routeJson.otherRouteLines = new ArrayList<RouteLineInfo>();
      for (int i = 0; i < routeData.routes.size(); i++) {
         Route te = routeData.routes.get(i);
         
         // If no route matches last_routeid, mainRouteLine stays unset and every route lands in
         // otherRouteLines. getRouteId() must be non-null here.
         if (te.getRouteId().equals(last_routeid)) {
            routeJson.mainRouteLine = new RouteLineInfo();
            routeJson.mainRouteLine.geoPoints = te.points;
            routeJson.mainRouteLine.trafficSegments = te.statusLines;
            routeJson.mainRouteLine.routeId = te.getRouteId();
         } else {
            RouteLineInfo tempViaRouteLine = new RouteLineInfo();
            tempViaRouteLine.geoPoints = te.points;
            tempViaRouteLine.trafficSegments = te.statusLines;
            tempViaRouteLine.routeId = te.getRouteId();
            routeJson.otherRouteLines.add(tempViaRouteLine);
         }
      }
      
      return routeJson;
   }
   
   /**
    * Sends the same request as fetchTraffic but returns the raw reply bytes, leaving parsing to
    * parseTraffic. Returns null when no body can be built, the route request or its params are
    * missing, the reply is null or empty, or the post throws.
    */
   public byte[] postTraffic(String last_routeid, boolean needRainbow, boolean isMultiRoute, HashMap<Long, RouteLocation> pointHashMap) {
      // Called outside the try block, so a NumberFormatException from a non-numeric route id in
      // buildTrafficRequest reaches the caller.
      byte[] body = buildTrafficRequest(last_routeid, needRainbow, isMultiRoute, pointHashMap);
      if (body == null || body.length == 0) {
         return null;
      }
      
      if (getRouteJson() == null
            || getRouteJson().getParam() == null) {
         return null;
      }
      int sceneId = getRouteJson().getParam().source;
      String url;
      // Source 10000 picks the test URL, a self-navigation scene picks the special URL, and every
      // other source uses the normal traffic URL. fetchTraffic repeats the same selection.
      if (sceneId == 10000) {
         url = NaviConstants.trafficTestUrl;
      } else if (SceneUtils.isSelfNavScene(getRouteJson().getParam().source)) {
         url = NaviConstants.trafficSpecialUrl;
      } else {
         url = NaviConstants.trafficUrl;
      }
      
      byte[] result = null;
      try {
         NetUtil.NetResponse response = NetUtil.doPost(NavigationGlobal.getServerUrl(url), body);
         
         if (response == null) {
            return null;
         }
         
         if (response.bytResponse != null
               && response.bytResponse.length != 0) {
            result = response.bytResponse;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return result;
   }

   /**
    * Builds, posts and parses in one call and tags the result with needRainbow. An exception from
    * the post or the parse is printed and gives null.
    */
   public RouteResultJson fetchTraffic(String last_routeid, boolean needRainbow, boolean isMultiRoute, HashMap<Long, RouteLocation> pointHashMap) {
      byte[] body = buildTrafficRequest(last_routeid, needRainbow, isMultiRoute, pointHashMap);
      if (body == null || body.length == 0) {
         return null;
      }

      if (getRouteJson() == null
              || getRouteJson().getParam() == null) {
         return null;
      }
      int sceneId = getRouteJson().getParam().source;
      String url;
      if (sceneId == 10000) {
         url = NaviConstants.trafficTestUrl;
      } else if (SceneUtils.isSelfNavScene(getRouteJson().getParam().source)) {
         url = NaviConstants.trafficSpecialUrl;
      } else {
         url = NaviConstants.trafficUrl;
      }

      RouteResultJson routeJson = null;
      try {
         NetUtil.NetResponse response = NetUtil.doPost(NavigationGlobal.getServerUrl(url), body);

         if (response == null) {
            return null;
         }

         if (response.bytResponse != null
                 && response.bytResponse.length != 0) {

            routeJson = parseTraffic(last_routeid, response.bytResponse);
            if (routeJson != null) {
               routeJson.needRainbow = needRainbow;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return routeJson;
   }
   /**
    * Encodes a TrafficStatusReq for route last_routeid. It needs a non-empty id, a stored route
    * request, and a ticket taken from the params or from the global driver ticket; without a
    * ticket it reports the error and returns null. The id is parsed with Long.valueOf, so a
    * non-numeric id throws.
    */
   private byte[] buildTrafficRequest(String last_routeid, boolean needRainbow, boolean isMultiRoute, HashMap<Long, RouteLocation> pointHashMap) {
      RouteRequestJson routeJson = getRouteJson();
      if (TextUtils.isEmpty(last_routeid)
            || routeJson == null) {
         return null;
      }
      
      byte[] body = null;
      
      OrderRouteApi.TrafficStatusReq.Builder trafficReqBuilder = OrderRouteApi.TrafficStatusReq.newBuilder();
      DriverRouteParamReq param = routeJson.getParam();

      if (param != null
          && param.ticket != null
          && !param.ticket.equals("")){
         trafficReqBuilder.setTicket(param.ticket);
      } else {
         String token = NavigationGlobal.getDriverTicket();
         if (token == null || token.equals("")) {
            TrackReporter.reportError("driverTicket is null,server return 20002");
            HWLog.i("nv", "token get failed");
            return null;
         }else{
            trafficReqBuilder.setTicket(token);
         }
      }
      
      param = routeJson.getParam();
      if (param != null) {
         trafficReqBuilder = trafficReqBuilder.setBizType(param.bizType);
      }

      // Here param is dereferenced directly. A route JSON without params returns no body instead.
      if (param == null) {
         return null;
      }
      // Only biz type 1000 asks for mission data, and it uses the HawaiiApollo switch to do so.
      if (param.bizType == 1000) {
         trafficReqBuilder = trafficReqBuilder.setNeedMission(HawaiiApollo.needMission);
      }
      trafficReqBuilder = trafficReqBuilder.setNgVersion(CarInfo.ngVersion).setRouteId(Long.valueOf(last_routeid))
         .setSdkmaptype("didi").setVersion("6").setRouteEngineType("didi");

      // Every non-null key becomes an optional route id, and a key with a non-null location also
      // gets its own status. Example: a location at latitude 39.9 and longitude 116.4 is sent as
      // 3990000.0 and 11640000.0.
      if (pointHashMap != null && pointHashMap.size() > 0) {
         Map<Long, RouteLocation> pointMap = pointHashMap;

         for (Map.Entry<Long, RouteLocation> entry :  pointMap.entrySet()) {
            Long routeId = entry.getKey();
            if (routeId != null) {
               trafficReqBuilder.addOptionalRouteIds(routeId);
            }

            RouteLocation routeLocation = entry.getValue();
            if (routeLocation != null) {
               Basic.OptionalRouteReq.Builder optionalRouteReq = Basic.OptionalRouteReq.newBuilder();
               optionalRouteReq.setRouteId(entry.getKey());

               Basic.DoublePoint point =  Basic.DoublePoint.newBuilder().setLat((float) (routeLocation.position.latitude * COORD_SCALE)).setLng((float) (routeLocation.position.longitude * COORD_SCALE)).build();
               Basic.NaviStatus optionalRouteSta = Basic.NaviStatus.newBuilder()
                  .setPosition(point)
                  .setAccuracy(routeLocation.accuracy)
                  .setAngle(routeLocation.angle)
                  .setCoorStart(routeLocation.prePointIndex)
                  .setSpeed(routeLocation.speed)
                  .build();               
               optionalRouteReq.setStatus(optionalRouteSta);
               
               trafficReqBuilder.addOpRoutes(optionalRouteReq.build());
            }
         }
      }
      
      // The field is negated, so rainbow data is requested only when needRainbow is true.
      trafficReqBuilder = trafficReqBuilder.setIsNavi(2).setNoNeedRainbow(!needRainbow)
         .setShowEvent(true);
      
      // The main route status carries only the current location, scaled like the optional ones,
      // and the start coordinate index from the navigation state.
      LatLng currentGeo = navigationFlag.getCurrentLocation();

      Basic.DoublePoint point =  Basic.DoublePoint.newBuilder().setLat((float) (currentGeo.latitude * COORD_SCALE)).setLng((float) (currentGeo.longitude * COORD_SCALE)).build();
      Basic.NaviStatus curRouteStatus = Basic.NaviStatus.newBuilder().setCoorStart(navigationFlag.getCoorStart())
            .setPosition(point).build();
      
      trafficReqBuilder = trafficReqBuilder.setStatus(curRouteStatus);
      
      //是否携带MJO数据请求
      trafficReqBuilder.setNeedMjo(isMultiRoute);

      // Example: biz type 30023 gives 1 even without an order id, biz type 259 gives 0, and any
      // other type gives 1 only when the order id is non-empty.
      int parkVersion = resolveParkVersion(param.bizType, param.orderId);
      trafficReqBuilder.setParkVersion(parkVersion);

      // An absent order id is sent as an empty string.
      String orderId = "";
      if (navigationFlag.getOrderId() != null) {
         orderId = navigationFlag.getOrderId();
      }
      trafficReqBuilder.setDidiVersion(orderId);
      trafficReqBuilder.setOS(Basic.enumOSType.Android);
      trafficReqBuilder.setRole(1);
      // A driver id that is not a number leaves the field unset instead of failing the request.
      try {
         trafficReqBuilder.setDriverId(Long.valueOf(param.driverId));
      } catch (NumberFormatException e) {
      }
      HWLog.i("park_v","NavigationPlannerJson--getTraffic--:" + param.bizType
              + " source:" + param.source + " parkVersion:" + parkVersion);
      OrderRouteApi.TrafficStatusReq trafficReq = trafficReqBuilder.build();
      body = trafficReq.toByteArray();
      
      return body;
   }

   /**
    * The checks run in a fixed order, so 30023 takes precedence over the empty-id and 259 rules.
    */
   private int resolveParkVersion(int bizType, String uniqueOrderId) {
      if (30023 == bizType) {
         return 1;
      }
      if (TextUtils.isEmpty(uniqueOrderId)
              || 259 == bizType) {
         return 0;
      }
      return 1;
   }

   /**
    * Reroute request built from the current route. It starts at the map-matched location, or at
    * the state's last location for switch types 6 and 8, keeps only pass points beyond
    * passedIndex, and reuses the mode and flags stored by buildSearchRequest. Example: with
    * passedIndex 10 and pass points at indices 5 and 20, only the point at 20 is sent.
    */
   public SearchResult requestRouteOnce(Route currentRoute,
                                        Route newRoute, int switchType,
                                        long lastRouteId, int retryCount, GpsLocation mapMatchedLocation,
                                        int passedIndex) {
      LatLng startPoint = new LatLng(mapMatchedLocation.getLatitude(), mapMatchedLocation.getLongitude());
      if (switchType == 6 || switchType == 8) {
         startPoint = navigationFlag.getLastLocation();
      }

      RoutePoint newStart = new RoutePoint();
      newStart.location = startPoint;

      List<ViaPoint> viaPointList = new ArrayList<>();
      final int pointCount = currentRoute.passPointCount();
      if (pointCount > 0) {
         viaPointList = new ArrayList<>();
         for (int i = 0; i < pointCount; ++i) {
            LocationItem item = currentRoute.getPassPoint(i);
            if (item != null && item.index > passedIndex) {
               RoutePoint routePoint = new RoutePoint();
               routePoint.location = item.position;
               routePoint.heading = item.heading;
               ViaPoint viaPoint = new ViaPoint(routePoint);
               viaPointList.add(viaPoint);
            }
         }
      }

      // Unlike the initial request, this one carries the current and new route ids, the passed
      // index and the matched bearing, and it is never marked as a calculate-route request.
      RouteSearchRequest routeRequest = new RouteSearchRequest(
            newStart,
            newRoute.getEndPoint(),
            searchMode,
            simpleRoute,
            naviFlag,
            40,
            "",
            mapMatchedLocation.bearing,
            currentRoute.getRouteId(),
            newRoute.getRouteId(),
            passedIndex,
            false,
            viaPointList,
            routeTag);
      routeRequest.setAccuracy((int) mapMatchedLocation.accuracy);
      routeRequest.setSpeed(mapMatchedLocation.speed);
      routeRequest.setTrafficFlag(currentRoute.hasTraffic);
      // The new route's tag text replaces routeTag when present.
      if (newRoute.tagText != null) {
         routeRequest.setRouteTag(newRoute.tagText);
      }

      if (!routeRequest.points.isEmpty()) {
         routeRequest.points.clear();
      }

      if (viaPoints != null) {
         int size = viaPoints.size();
         for (int i = 0; i < size; ++i) {
            LatLng viaPoint = new LatLng(this.viaPoints.get(i));
            routeRequest.points.add(viaPoint);
         }
      }

      RouteResponse result = null;
      try {
         // Type 9 with rerouting set: doSearch maps this to request type 2, unless switchType is
         // 6, 8, 7, 3 or 20001, each of which selects its own type.
         result = searchWithType(9, routeRequest, true, switchType, 1, lastRouteId, retryCount);
      } catch (Exception e) {
         ExceptionHandler.handle(e);
      }

      if (result == null) {
         return null;
      }

      RouteData routeData = null;
      if (result.data != null
            && result.data instanceof RouteData) {
         routeData = (RouteData) result.data;
      }

      // Code 30009 without routes, and code 31005 in any case, return a result holding only the
      // code; requestRouteWithRetry decides on retrying and reporting from these codes.
      if (result.code == 30009 && (routeData == null
            || routeData.routes == null
            || routeData.routes.size() <= 0)) {
         SearchResult searchResult = new SearchResult();
         searchResult.code = result.code;
         return searchResult;
      }
      
      if (result.code == 31005) {
         SearchResult searchResult = new SearchResult();
         searchResult.code = result.code;
         return searchResult;
      }
      
      RouteData data = (RouteData) result.data;
      SearchResult searchResult = new SearchResult();
      if (result != null) {
         searchResult.routeTag = result.tag;
         searchResult.code = result.code;
      }
      if (data == null) {
         return searchResult;
      }

      try {
         if (data.status == 7) {
            searchResult.flag = data.flag;
            searchResult.routes = new ArrayList<RouteResult>(0);
            return searchResult;
         }

         // Accepts status 6 as well as 2, unlike searchRoute and parseRouteBytes. Any other
         // status, a null route list or a conversion error gives null instead of a partial result.
         if (data.status != 2
               && data.status != 6) {
            return null;
         }

         if (data.routes == null) {
            return null;
         }

         int size = data.routes.size();
         if (size == 0) {
            return searchResult;
         }

         ArrayList<RouteResult> finRoutes = new ArrayList<RouteResult>(size);
         for (int i = 0; i < size; ++i) {
            Route r = data.routes.get(i);
            if (r != null) {
               RouteResult routeResult = new RouteResult(r);
               finRoutes.add(routeResult);
            }
         }
         searchResult.routes = finRoutes;
         searchResult.flag = data.flag;
      } catch (Exception e) {
         ExceptionHandler.handle(e);
         return null;
      }

      return searchResult;
   }

   /**
    * Runs doSearch for reroutes with no scene, the primary route request, no ranker JSON and no
    * best-jam route.
    */
   private RouteResponse searchWithType(int type, RouteSearchRequest param, boolean rerouting, int naviType, int passFork, long lastid, int retry) throws Exception {
      return doSearch(type, param, rerouting, naviType, passFork, null, lastid, false, retry, null, false);
   }
   
   /**
    * Turns a search request into a signed URL, appends query parameters chosen by rerouting and
    * naviType, fetches the reply through doRouteGet and parses it; method is only logged. Returns
    * null if the request or route JSON is missing, the URL is empty, no signer can be built, or
    * the fetch fails.
    */
   private RouteResponse doSearch(int method, RouteSearchRequest param,
                                  boolean rerouting, int naviType, int passFork, String scene, long lastid,
                                  boolean lastValueFlag, int retry, String rankerJson, boolean needBestJam) throws Exception {
      RouteRequestJson json = getRouteJson();
      if (lastValueFlag) {
         json = getFallbackRouteJson();
      }
      if (param != null && json != null) {
         String url = param.buildUrl(rerouting, naviType, json.getParam());
         if (StringUtils.isEmpty(url)) {
            ErrorReporter.report(null, "search", "url== null");
            return null;
         }

         // The request type starts at 1 for a first search and 2 for a reroute, then becomes 20001
         // for naviType 20001, 7 for 7 and 9 for 3. Later branches may change it again, and
         // doRouteGet receives the absolute value, so -5 arrives as 5.
         int reqtype = 1;
         if (rerouting) {
            reqtype = 2;
         }
         
         // Built before the type mapping but checked after it, so a missing start point returns
         // null before the URL is signed.
         RouteRequestSigner signer = buildSigner(param);
         if (20001 == naviType) {
            reqtype = 20001;
         } else if (naviType != 0) {
            if (7 == naviType) {
               reqtype = 7;
            } else if (3 == naviType) {
               reqtype = 9;
            }
         }

         if (signer == null) {
            return null;
         }

         url = signer.sign(url);
         LatLng otherCur = navigationFlag.getCurrentLocation();
         // Reroute parameters: the last route id, then bind data from the state for ordinary yaws,
         // or the current and bind point taken from the last location for switch types 6 and 8,
         // which also become the request type.
         if (rerouting) {
            url += "&lastrouteid=" + lastid;

            if (naviType != 6 && naviType != 8) {
               if (navigationFlag.getLastBindLocation() != null) {
                  Point bindLastPoint = GeoUtils.toPoint(navigationFlag.getLastBindLocation());
                  // lastbindpos lists the x and y of the converted point, the bind bearing, the
                  // total distance and the bind timestamp, in that order.
                  url += "&lastbindpos=" + bindLastPoint.x + "," + bindLastPoint.y + "," + navigationFlag.getBindBearing() + "," + navigationFlag.getTotalDistance() + "," + navigationFlag.getBindTimestamp();
               }
               url += "&yawtype=" + navigationFlag.getLanePosition();
               // is_first_yaw is added only when the lane position is not 1, guidance is not
               // active, the state retry count is exactly 4, and the first-yaw switch is on.
               if (navigationFlag.getLanePosition() != 1 && !navigationFlag.isGuiding() &&
                       navigationFlag.getRetryCount() == 4 && HawaiiApollo.firstYawEnabled) {
                  url += "&is_first_yaw=1";
               }
            } else {
               if (navigationFlag.getLastLocation() != null) {
                  Point otherCurPoint = GeoUtils.toPoint(navigationFlag.getLastLocation());
                  url += "&curpoint=" + otherCurPoint.x + "," + otherCurPoint.y + "," + navigationFlag.getCoorStart();
                  url += "&lastbindpos=" + otherCurPoint.x + "," + otherCurPoint.y + "," + navigationFlag.getCoorStart() + "," + navigationFlag.getLastDistance() + "," + navigationFlag.getLastLinkIndex();
               }
               reqtype = naviType;
            }

            url += "&yaw_v=" + (HawaiiApollo.isYawV2Enabled() && navigationFlag.isEnabled() ? "2" : "1");
            url += "&passfork=" + passFork;
            String trace_id = NavigationGlobal.getTraceId();
            url += "&traceid=" + trace_id;
            url += "&dia_upgrade=" + HawaiiApollo.getDiaUpgrade();
         } else {
            // For a plain first search (naviType 0) the last route id is forced to 0 and curpoint
            // is sent as zeros.
            if (naviType == 0) {
               lastid = 0;
            }
            url += "&lastrouteid=" + lastid;
            if (naviType == 0) {
               url += "&curpoint=0,0,0";
               url += "&passfork=" + passFork;
            } else if (naviType == 5) {
               if (otherCur != null) {
                  Point tmpPoint = GeoUtils.toPoint(otherCur);
                  url += "&curpoint=" + tmpPoint.x + "," + tmpPoint.y + "," + navigationFlag.getCoorStart();
               }
               url += "&passfork=" + passFork;
               if (scene != null) {
                  url += "&routescene=" + scene;
               }
               reqtype = 5;
            } else if (naviType == -5) {
               if (otherCur != null) {
                  Point tmpPoint = GeoUtils.toPoint(otherCur);
                  url += "&curpoint=" + tmpPoint.x + "," + tmpPoint.y + "," + navigationFlag.getCoorStart();
               }
               url += "&passfork=" + passFork;

               if (scene != null) {
                  url += "&routescene=" + scene;
               }

               if (needBestJam) {
                  url += "&need_bestjam_route=1";
               } else {
                  url += "&need_bestjam_route=0";
               }
               reqtype = -5;
            } else if (naviType == 11 || naviType == 13) {
               reqtype = naviType;
            }
         }

         // The ranker JSON is attached only for naviType 5 and -5.
         if (rankerJson != null && Math.abs(naviType) == 5) {
            url += "&to_ranker_json=" + rankerJson;
         }

         HWLog.i("park_v","NavigationPlannerJson--search--type:" + method + " searchType:" + naviType);

         if (HawaiiApollo.isTrafficEventEnabled()) {
            url += "&trfcevent=1";
         }
      
         // time holds the last distance, the current time in whole seconds and the elapsed time,
         // comma separated; for example, a current time of 12,345,678 ms gives 12345 as the middle
         // value.
         url += "&time=" + navigationFlag.getLastDistance() + "," + (HWSystem.currentTime() / 1000) + "," +
                navigationFlag.getElapsedTime();

          // routecnt is added only when the wrapper has a current route.
          if (navigationWrapper != null && navigationWrapper.getCurrentRoute() != null) {
              url += "&routecnt=" + navigationWrapper.getAllRouteCount();
         }
          if (MapApolloHawaii.isOpenFbRoadName()) {
             url += "&fb_roadname=1";
          } else {
             url += "&fb_roadname=0";
          }
         DriverRouteParamReq routeRequestItem = json.getParam();
          String cateogrySubType = null;
          if (routeRequestItem != null && (routeRequestItem.source == 5 || routeRequestItem.source == 6
                  || routeRequestItem.source == 7 || routeRequestItem.source == 8)) {
              cateogrySubType = "heat";
          }
          if (naviType == 0) {
              NavigationGlobal.RouteTracker.onSearchStart(cateogrySubType);
          }

         RouteResultJson resultJson = null;

         // With a session, the URL also carries the session id and sequence, and doRouteGet
         // reports its event type through eventTypeList so that a 40000 reply can be tracked with
         // the recorded request map. Both branches pass the same route params.
         if (MapStateController.isSessionEnabled()) {
            String sessionId = MapStateController.getSessionId();
            String seq = MapStateController.getSeq();
            url += "&sessionId=" + sessionId + "&seq=" + seq;
            HWLog.i("hw", "doRouteGet:" + url);
            int[] eventTypeList = new int[1];

            try {
               resultJson = doRouteGet(routeRequestItem,
                       Math.abs(reqtype), url, signer, eventTypeList, retry);
            } catch (Exception e) {
               ExceptionHandler.handle(e);
               resultJson = null;
            }

            if (resultJson == null) {
               return null;
            }
            if (resultJson.retCode == 40000) {
               //记录服务端返回各个路线失败的log
               TrackReporter.reportRouteFail(eventTypeList[0], new GsonBuilder().disableHtmlEscaping().create().toJson(AsyncNetUtils.netRequestMap));
            }
         } else {
            DriverRouteParamReq requestParam = json.getParam();
            try {
               resultJson = doRouteGet(requestParam,
                       Math.abs(reqtype), url, signer, null, retry);
            } catch (Exception e) {
               ExceptionHandler.handle(e);
               resultJson = null;
            }
         }

        // Extend data in the reply is decoded separately and handed to the wrapper on the main
        // thread; a decode failure here is only printed and does not stop the route parsing below.
        if (resultJson != null && resultJson.data != null) {
            try {
                OrderRouteApi.DriverOrderRouteRes driverOrderRouteRes = OrderRouteApi.DriverOrderRouteRes.parseFrom(resultJson.data);
                if (navigationWrapper != null && driverOrderRouteRes != null && driverOrderRouteRes.getExtendData() != null) {
                    final byte[] extenData = driverOrderRouteRes.getExtendData().toByteArray();
                    HWLog.i("mjo", "outway in order setExtendData in seq");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            navigationWrapper.setExtendEventData(extenData);
                        }
                    });
                } else {
                    HWLog.i("mjo", "outway in order setExtendData is null in seq");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

         // For reroute requests, code 30011 is rewritten to 30012 before any result is built; the
         // parse path below applies the same rewrite to its own code.
         if (reqtype == 2 && resultJson != null
                 && resultJson.retCode == 30011) {
            resultJson.retCode = 30012;
         }

         // A reply object without data becomes a RouteResponse holding only the code.
         if (resultJson != null && resultJson.data == null) {
            HWLog.i("nv", "search result ret code : " + resultJson.retCode);
            return new RouteResponse(resultJson.retCode, null);
         } else if (resultJson != null
               && resultJson.data != null
               && resultJson.data.length != 0) {
            long timestamp = HWSystem.currentTime();
            HWLog.i("pblog", "pblog2 save time:" + timestamp);
            // The route log entry is prefixed with reqtype, which is still negative for -5 because
            // only the doRouteGet call used the absolute value, and it shares its timestamp with
            // saveTime.
            logTrafficWithSeq(resultJson.data, reqtype, timestamp);
            resultJson.saveTime = timestamp;
            // The RouteData built here is given status 2, so searchRoute and requestRouteOnce both
            // take their conversion path for it.
            ParsedRoutes parser = new RouteDataParser(resultJson.data).parse(naviType, param.startPoint, param.endPoint);
            
            RouteData data = new RouteData();
            data.routes = parser.routes;
            data.flag = parser.flag;
            data.status = 2;
            resultJson.retCode = parser.code;
            resultJson.extra = parser.extra;
            RouteResponse response = new RouteResponse(parser.code, data);
            if (response.code == 0) {
               response.code = resultJson.retCode;
            }
            if (response.code == 30011) {
               response.code = 30012;
            }
            HWLog.i("nv", "search result ret code : " + response.code);
            response.routeParams = resultJson;
            data = (RouteData) response.data;
            // Only the first route's event bytes go to the wrapper, and not at all for naviType 5
            // or -5. The route is captured in a final local for the posted runnable.
            if (data.routes != null && data.routes.size() > 0) {
               Route currentRoute = data.routes.get(0);
               if (navigationWrapper != null && currentRoute != null && 5 != Math.abs(naviType)) {
                  final Route finalCurrentRoute = currentRoute;
                  mainHandler.post(new Runnable() {
                     @Override
                     public void run() {
                        navigationWrapper.setTrafficEventData(finalCurrentRoute.eventBytes, finalCurrentRoute.getRouteId());
                     }
                  });
               }

               // Icons from all routes are merged into one map keyed by integer map coordinates as
               // "x,y", so of two icons at the same point the later one is kept. The map is posted
               // even when it is empty.
               final HashMap<String, ReasonForUnreasonableRouteIconParam> unreasonableRouteParamMap = new HashMap<>();
               for (Route r : data.routes) {
                  // windowMinutes is converted to seconds for the ETA report; for example, 12
                  // minutes is sent as 720.
                  TrackReporter.reportEtaEda(r.windowMinutes * 60, r.windowDistance, "hawaii_sdk_first_etaeda_error");

                   if (r.unreasonableIcons != null) {
                       for (ReasonForUnreasonableRouteIconParam iconParam : r.unreasonableIcons) {
                           MapPoint mapPoint = new MapPoint();
                           GeoUtils.toMapPoint(iconParam.actualLocation, mapPoint);
                           unreasonableRouteParamMap.put((int) mapPoint.x + "," + (int) mapPoint.y, iconParam);
                       }
                   }
               }
                if (navigationWrapper != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            navigationWrapper.setReasonForUnreasonableRouteIcon(unreasonableRouteParamMap);
                        }
                    });
                }
            }
            return response;

         }
         return null;
      }

      // Reached when the search request or the route JSON is null.
      ErrorReporter.report(null, "search", "param == null || mDownloader == null");
      return null;
   }

   /**
    * Copies the start location, direction, speed, accuracy, last route id, non-null via locations,
    * end location and the request itself into a new signer. Without a start location it returns
    * null, which makes doSearch give up. A CustomRouteSearchRequest also passes its custom
    * parameter.
    */
   private RouteRequestSigner buildSigner(RouteSearchRequest param) {
      RouteRequestSigner signer;
      if (param != null && param.startPoint != null && param.startPoint.location != null) {
         LatLng start = new LatLng(param.startPoint.location);
         float direction = param.direction;
         float speed = param.getSpeed();
         int accuracy = param.getAccuracy();
         String lastRouteId = param.lastRouteId;
         signer = new RouteRequestSigner();
         signer.startLocation = start;
         signer.direction = direction;
         signer.speed = speed;
         signer.accuracy = accuracy;
         signer.lastRouteId = lastRouteId;
         if (param.viaPointList != null && !param.viaPointList.isEmpty()) {
            signer.viaLocations = new ArrayList<>();
            for (ViaPoint viaPoint : param.viaPointList) {
               if (viaPoint != null && viaPoint.point != null && viaPoint.point.location != null) {
                  signer.viaLocations.add(new LatLng(viaPoint.point.location));
               }
            }
         }
      } else {
         signer = null;
      }

      if (param instanceof CustomRouteSearchRequest && signer != null) {
         signer.customParam = ((CustomRouteSearchRequest) param).customParam;
      }

      if (signer != null) {
         if (param != null) {
            // The end point is read without a null check, so the request must carry an end point.
            signer.endLocation = param.endPoint.location;
         }
         signer.request = param;
      }
      return signer;
   }

   /**
    * Sends an arrival request on a background thread named HAWAII ARRIVE DEST, interrupting any
    * earlier one. The query carries rt=4 and the current route id, or an empty id, and goes
    * through doRouteGet as request type 3, which becomes event type 4. Failures are only printed.
    */
   public void notifyArriveDestination() {
      final RouteRequestJson routeJson = getRouteJson();
      if (routeJson == null) {
         return;
      }
      try {
         Thread thread = routeThread;
         if (thread != null) {
            thread.interrupt();
            routeThread = null;
         }
         (routeThread = new Thread(new Runnable() {
            @Override
            public void run() {
               try {
                  String query = "?rt=4&lastrouteid="
                        + (navigationWrapper != null && navigationWrapper.getCurrentRoute() != null
                        ? navigationWrapper.getCurrentRoute().getRouteId() : "");
                  DriverRouteParamReq req = routeJson.getParam();
                  doRouteGet(req, 3, query, null, null, 0);
               } catch (Exception e1) {
                  e1.printStackTrace();
               }
            }
         }, "HAWAII ARRIVE DEST")).start();
      } catch (Exception e) {
         ExceptionHandler.handle(e);
      } catch (Error e) {
         // Error is caught too, so a failure to start the thread is printed instead of
         // propagating.
         e.printStackTrace();
      }
   }

   /**
    * Converts locator fixes to GpsLocation, skipping nulls, and logs them all. From the extras
    * bundle it takes the fused strategy, URL-encoded as UTF-8 with the raw value kept if encoding
    * fails, and the satellite count, which defaults to -1.
    */
   private List<GpsLocation> toGpsPoints(List<DIDILocation> locations) {
      if (locations == null) {
         return null;
      }
      List<GpsLocation> points = new ArrayList<>();
      for (DIDILocation location : locations) {
         if (location == null) {
            continue;
         }
         GpsLocation point = new GpsLocation();
         point.latitude = location.getLatitude();
         point.longitude = location.getLongitude();
         point.altitude = location.getAltitude();
         point.bearing = location.getBearing();
         point.accuracy = location.getAccuracy();
         point.speed = location.getSpeed();
         point.time = location.getTime();
         point.provider = location.getProvider();
         point.localTime = location.getLocalTime();
         point.source = location.getSource();
         Bundle bundle = location.getExtra();
         if (bundle != null) {
            point.flpStrategy = bundle.getString("EXTRA_KEY_FLP_STRATEGY", "");
            try {
               point.flpStrategy = URLEncoder.encode(bundle.getString("EXTRA_KEY_FLP_STRATEGY", ""), "utf-8");
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }
            point.satelliteNum = bundle.getInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", -1);
         }
         points.add(point);
      }
      StringBuilder builder = new StringBuilder();
      for (GpsLocation point : points) {
         builder.append(point.toString());
         builder.append(", " + point.flpStrategy);
         builder.append(", " + point.satelliteNum);
         builder.append(",");
      }
      HWLog.i("navsdk", "20 gps points vdrsdk cache : " + builder.toString());
      return points;
   }

   /**
    * Fetches a route for the params: request type 20001 uses a GET with query parameters, and
    * every other type posts a DriverOrderRouteReq protobuf. It records the scene source first,
    * then returns null for source 0, type 4, type 5 with source 3 or 4, type 5 within 30 s of the
    * last type 6 reply, invalid params, or an empty reply. A successful reply is stored on the
    * current route JSON and returned as UTF-8 data.
    */
   private RouteResultJson doRouteGet(DriverRouteParamReq req, int reqType, String url,
                                      RouteRequestParams requestParams, int[] eventTypeOut, int retry) throws Exception {
      if (req == null) {
         return null;
      }
      HWLog.i("nv", req.toString() + "       " + url + " RQType:" + reqType);
      String fullUrl = url + (req != null && !TextUtils.isEmpty(req.driverId)
            ? "&userid=" + req.driverId : "&userid=");
      navigationFlag.setSceneSource(req.source);
      if (req.source == 0) {
         return null;
      }
      String emptyBizType = "&biztype=";
      NetUtil.NetResponse response;
      if (reqType == 20001) {
         if (HawaiiApollo.isFishboneEnabled()) {
            fullUrl = fullUrl + "&fishbone=" + HawaiiApollo.getFishbone();
         }
         String baseUrl = NaviConstants.routeGetUrl;
         // The order id is added only when includeOrderId is set, and biz type 0 is sent as an
         // empty biztype value.
         String withOrder = req.includeOrderId ? fullUrl + "&oid=" + req.orderId : fullUrl;
         String withScene = withOrder
               + (req != null && req.bizType != 0 ? "&biztype=" + req.bizType : emptyBizType)
               + "&scene=" + toSceneName(req.source);
         String withDispatch = withScene + "&dispatchid=" + (req.dispatchId == null ? "" : req.dispatchId);
         response = NetUtil.doGet(baseUrl + withDispatch + "&dispatchtype="
               + (req.dispatchType != null ? req.dispatchType : ""));
         if (response == null || response.bytResponse == null || response.bytResponse.length == 0) {
            HWLog.i("nv", "get route return null");
            return null;
         }
      } else {
         if (reqType == 4) {
            return null;
         }
         if ((req.source == 3 || req.source == 4) && reqType == 5) {
            return null;
         }
         // The gap is in whole seconds because the division is done on longs before the float
         // conversion. Example: 25,400 ms since the last type 6 reply gives 25, and 30,999 ms
         // gives 30, so a type 5 request is blocked in both cases. With no type 6 reply yet, the
         // gap is large and the request passes.
         float elapsed = ((lastRequestTime = HWSystem.currentTime()) - lastSearchTime) / 1000L;
         if (reqType == 5 && elapsed > 0.0F && elapsed <= 30.0F) {
            return null;
         }
         // The order id and driver id are published globally before the request is built.
         NavigationGlobal.setOrderId(req.orderId);
         navigationFlag.setOrderId(req.orderId);
         DriverIdHolder.setDriverId(req.driverId);
         OrderRouteApi.DriverOrderRouteReq.Builder builder = OrderRouteApi.DriverOrderRouteReq.newBuilder()
               .setReqFrom(NaviConstants.isDriverApp ? 1 : 2)
               .setSourceType(OrderRouteApi.SourceType.forNumber(req.sourceType.ordinal()));
         OrderRouteApi.DriverOrderRouteReq.Builder builder1 = (!TextUtils.isEmpty(req.hhSfcType)
               ? builder.setHhSfcType(req.hhSfcType) : builder)
               .setOrderId(req != null && req.orderId != null ? req.orderId : "")
               .setOrderStage(req == null ? 0 : req.orderStage)
               .setBizType(Integer.valueOf(req == null ? 0 : req.bizType));
         OrderRouteApi.DriverOrderRouteReq.Builder builder2;
         // With a signer, the start comes from its fields; otherwise it comes from the params once
         // isValid passes. Accuracy is multiplied by 100 before truncation, so 4.5 becomes 450.
         // Coordinates are sent as plain degrees, unlike the 1e-5 units of the traffic requests.
         if (requestParams != null) {
            LatLng start = requestParams.startLocation;
            float direction = requestParams.direction;
            float speed = requestParams.speed;
            int accuracy = requestParams.accuracy;
            Basic.DoublePoint.Builder pointBuilder = Basic.DoublePoint.newBuilder();
            pointBuilder.setLat((float) start.latitude);
            pointBuilder.setLng((float) start.longitude);
            builder2 = builder1.setStartPoint(pointBuilder.build()).setStartPointSpeed((int) speed)
                  .setStartPointDirection((int) direction)
                  .setStartPointAccuracy((int) (accuracy * 100.0));
         } else {
            if (!req.isValid()) {
               HWLog.i("nv", "null param ++ " + req.toString());
               return null;
            }
            Basic.DoublePoint.Builder pointBuilder = Basic.DoublePoint.newBuilder();
            pointBuilder.setLat((float) req.startLocation.latitude);
            pointBuilder.setLng((float) req.startLocation.longitude);
            builder2 = builder1.setStartPoint(pointBuilder.build())
                  .setStartPointSpeed((int) req.startLocation.speed)
                  .setStartPointDirection((int) req.startLocation.bearing)
                  .setStartPointAccuracy((int) (req.startLocation.accuracy * 100.0));
         }
         if (!req.isValid()) {
            return null;
         }
         Basic.DoublePoint.Builder endBuilder = Basic.DoublePoint.newBuilder();
         endBuilder.setLat((float) req.endLocation.latitude);
         endBuilder.setLng((float) req.endLocation.longitude);
         endBuilder.setName(req.endName);
         endBuilder.setUID(req.endUid);
         endBuilder.setChooseFlag(req.endChooseFlag);
         OrderRouteApi.DriverOrderRouteReq.Builder builder9 = builder2.setEndPoint(endBuilder.build());
         int eventType;
         // Event type is 4 for type 3, 1 for type 2, and otherwise 0 or 2 depending on
         // defaultFlag. The chain below then sets 3 for type 9 and copies types 5, 6, 7, 8, 11 and
         // 13 unchanged. Example: type 1 with defaultFlag true sends 0.
         if (reqType != 3) {
            if (reqType == 2) {
               eventType = 1;
            } else if (defaultFlag) {
               eventType = 0;
            } else {
               eventType = 2;
            }
         } else {
            eventType = 4;
         }
         if (reqType == 9) {
            eventType = 3;
         } else if (reqType == 5) {
            eventType = 5;
         } else if (reqType == 7) {
            // Type 7 also carries the passenger multi-route trace id. When the passenger switched
            // routes and the switch info has a route id other than -1, it adds a switch result
            // whose ret is 0 on success and 1 otherwise.
            builder9.setPsgMultiRouteTraceId(req != null && req.psgMultiRouteTraceId != null
                  ? req.psgMultiRouteTraceId : "");
            boolean isPassengerSwitched = navigationFlag.isPassengerSwitched();
            PassengerSwitchInfo switchInfo = navigationFlag.getPassengerSwitchInfo();
            if (isPassengerSwitched && switchInfo != null && switchInfo.getRouteId() != -1L) {
               OrderRouteApi.DriverSwitchRes.Builder switchBuilder = OrderRouteApi.DriverSwitchRes.newBuilder();
               switchBuilder.setRet(!switchInfo.isSuccess() ? 1 : 0);
               switchBuilder.setRouteId(switchInfo.getRouteId());
               switchBuilder.setReason(OrderRouteApi.SwitchReason.PsgSelect);
               switchBuilder.setSelectTime(switchInfo.getSelectTime());
               builder9.setSwitchRes(switchBuilder.build());
            }
            eventType = 7;
         } else if (reqType == 6) {
            eventType = 6;
         } else if (reqType == 8) {
            eventType = 8;
         } else if (11 == reqType || 13 == reqType) {
            eventType = reqType;
         }
         // Navi mode 0 sets the light navigation flag to 1; any other mode sets it to 0.
         OrderRouteApi.DriverOrderRouteReq.Builder builder10 = (navigationFlag.getNaviMode() == 0
               ? builder9.setLightNavi(1) : builder9.setLightNavi(0)).setEventType(eventType);
         HWLog.i("navsdk", "calculate event type=" + eventType);
         if (eventTypeOut != null) {
            eventTypeOut[0] = eventType;
         }
         // The last route id is parsed from the signer only for reroutes, and a non-numeric id
         // throws NumberFormatException to the caller.
         OrderRouteApi.DriverOrderRouteReq.Builder builder11 = (reqType == 2 && requestParams != null
               ? builder10.setLastDiDiRouteId(Long.valueOf(requestParams.lastRouteId).longValue()) : builder10)
               .setTimestamp(HWSystem.currentTime()).setImei("").setPhoneNum("");
         if (HawaiiApollo.isFishboneEnabled()) {
            fullUrl = fullUrl + "&fishbone=" + HawaiiApollo.getFishbone();
         }
         // Hot scenes (sources 5 to 8) append dispatch, phone, biz type, scene, source type and
         // the trajectory JSON to the engine URL. Every request then adds the city and optional
         // route ids before the whole string is prefixed, URL-encoded as UTF-8 and sent as bytes.
         if (isHotScene(req.source)) {
            String withDispatchId = fullUrl + "&dispatchid=" + (req.dispatchId == null ? "" : req.dispatchId);
            String withDispatchType = withDispatchId + "&dispatchtype=" + (req.dispatchType == null ? "" : req.dispatchType);
            String withPhone = withDispatchType + (req != null && !TextUtils.isEmpty(req.phone)
                  ? "&phone=" + req.phone : "&phone=");
            String withScene = withPhone + (req != null && req.bizType != 0
                  ? "&biztype=" + req.bizType : emptyBizType) + "&scene=" + toSceneName(req.source);
            String withSourceType = withScene + "&source_type=" + req.sourceType.ordinal();
            fullUrl = withSourceType + buildTrajsParam();
         }
         String withCity = fullUrl + "&city_id=" + (req.cityId == null ? "" : req.cityId);
         String optionalIds = buildOptionalRouteIds();
         String engineParams = withCity + optionalIds;
         HWLog.i("navsdk", "RouteEngineReqPack=" + optionalIds + " main:" + getMainRouteId());
         OrderRouteApi.DriverOrderRouteReq.Builder builder12 = builder11.setNaviType(isHotScene(req.source)
               ? Basic.NaviType.HOT_NAVI : Basic.NaviType.ORDER_NAVI)
               .setRouteEngineReqPack(ByteString.copyFromUtf8(URLEncoder.encode(NaviConstants.routeEnginePrefix
               + engineParams, "utf-8")));
         OrderRouteApi.DriverOrderRouteReq.Builder builder13;
         // Sources 3 and 4 use version 6 and send the traver id; all other sources use version 5.
         if (req.source != 4 && req.source != 3) {
            builder13 = builder12.setVersion("5");
         } else {
            builder13 = builder12.setVersion("6")
                  .setTraverId(req.traverId != null && req.traverId != null ? req.traverId : "");
         }
         // Each non-null OD point copies its location plus only the optional fields that are set,
         // with -1 meaning unset for order id, OD type and point type.
         if (req.odPoints != null) {
            List<Basic.OdPoint> odPointList = new ArrayList<>();
            for (DriverRouteParamReq.OdPointParam odPoint : req.odPoints) {
               if (odPoint != null) {
                  Basic.OdPoint.Builder odBuilder = Basic.OdPoint.newBuilder();
                  Basic.DoublePoint.Builder pointBuilder = Basic.DoublePoint.newBuilder();
                  pointBuilder.setLat((float) odPoint.location.latitude);
                  pointBuilder.setLng((float) odPoint.location.longitude);
                  if (!TextUtils.isEmpty(odPoint.name)) {
                     pointBuilder.setName(odPoint.name);
                  }
                  if (!TextUtils.isEmpty(odPoint.uid)) {
                     pointBuilder.setUID(odPoint.uid);
                  }
                  if (!TextUtils.isEmpty(odPoint.chooseFlag)) {
                     pointBuilder.setChooseFlag(odPoint.chooseFlag);
                  }
                  odBuilder.setPoint(pointBuilder.build());
                  if (odPoint.orderId != -1L) {
                     odBuilder.setOrderId(odPoint.orderId);
                  }
                  if (odPoint.odType != -1) {
                     odBuilder.setOdType(odPoint.odType);
                  }
                  if (odPoint.pointType != -1) {
                     odBuilder.setPointType(odPoint.pointType);
                  }
                  odPointList.add(odBuilder.build());
               }
            }
            builder13 = builder13.addAllOdPoints(odPointList);
         }
         // Long.valueOf on driverId throws for a missing or non-numeric id, whereas the traffic
         // request tolerates one.
         OrderRouteApi.DriverOrderRouteReq.Builder builder14 = builder13.setTicket(req.ticket == null
               ? "" : req.ticket).setSdkmaptype("didi")
               .setDidiVersion(req.didiVersion != null ? req.didiVersion : "")
               .setDriverId(Long.valueOf(req.driverId))
               .setPassengerId(StringUtils.toLong(req.passengerId));
         OrderRouteApi.DriverConfig.Builder configBuilder = OrderRouteApi.DriverConfig.newBuilder();
         configBuilder.setAutoStartNavi(req.autoStartNavi);
         // Without an engine name, the config falls back to a fixed default name.
         if (req.defaultNaviEngine == null) {
            configBuilder.setDefaultNaviEngine("didi-native");
         } else {
            configBuilder.setDefaultNaviEngine(req.defaultNaviEngine);
         }
         OrderRouteApi.DriverOrderRouteReq.Builder builder17 = builder14.setConfig(configBuilder.build());
         // Multi-route support is advertised unless the HawaiiApollo switch disables it.
         if (!HawaiiApollo.multiRouteDisabled) {
            builder17.setIsSupportMultiRoute(true);
         }
         // Up to 20 recent fixes from the locator are preferred, with the globally cached points
         // as the fallback; the trajectory is sent only when one of these sources is non-empty.
         List<DIDILocation> locations = LocSdk.getInstance().getRecentLocations(20);
         List<GpsLocation> points;
         if (locations != null && locations.size() != 0) {
            points = toGpsPoints(locations);
         } else {
            points = NavigationGlobal.getCachedGpsPoints();
         }
         if (points != null && points.size() > 0) {
            HWLog.i("hw", "histroyPoint = " + points.toString());
            Basic.HisTraj traj = buildHisTraj(points);
            if (traj != null) {
               builder17.setTrajs(traj);
            }
         }
         OrderRouteApi.DriverOrderRouteReq orderRouteReq = builder17.build();
         HWLog.i("navsdk", "Request orderRoute doPost " + reqType);
         Map<String, String> headers = new HashMap<>();
         // A retry header is added from the second attempt on, that is, when retry is 2 or more.
         if (retry > 1) {
            headers.put("DidiMap-Retry", String.valueOf(1));
         }
         long currentTimeMillis = System.currentTimeMillis();
         response = NetUtil.doPost(NavigationGlobal.getServerUrl(NaviConstants.orderRouteUrl),
               orderRouteReq.toByteArray(), headers);
         // Request latency is reported only for event types 0, 1, 6 and 8.
         if (eventType == 0 || eventType == 1 || eventType == 6 || eventType == 8) {
            long cost = System.currentTimeMillis() - currentTimeMillis;
            HWLog.i("navsdk", "req cost time = " + cost + ", type = " + eventType);
            TrackReporter.reportRequestCost(cost, "order", eventType);
         }
         if (response == null || response.bytResponse == null || response.bytResponse.length == 0) {
            return null;
         }
         // Only a non-empty type 6 reply restarts the 30 s window that blocks type 5 requests.
         if (reqType == 6) {
            lastSearchTime = HWSystem.currentTime();
         }
      }
      if (response != null && response.bytResponse != null && response.bytResponse.length != 0) {
         RouteRequestJson routeJson = getRouteJson();
         if (routeJson == null) {
            return null;
         }
         // The raw reply is also kept on the current route JSON; without a route JSON the reply is
         // dropped and null is returned.
         routeJson.setResponse(response.bytResponse);
         RouteResultJson resultJson = new RouteResultJson();
         resultJson.data = response.bytResponse;
         resultJson.charset = "utf-8";
         return resultJson;
      }
      return null;
   }

   /**
    * Lists the wrapper's route ids except the main one, comma separated. Example: ids 11, 12 and
    * 13 with main id 12 give &optional_route_ids=11,13. If only the main id is present, the
    * parameter is sent with an empty value, and with no ids nothing is appended.
    */
   private String buildOptionalRouteIds() {
      NavigationWrapper_V2 wrapper = this.navigationWrapper;
      String ids = "";
      if (wrapper == null) {
         return "";
      }
      List<Long> allRouteIds = wrapper.getAllRouteIds();
      if (allRouteIds != null && allRouteIds.size() > 0) {
         long mainRouteId = getMainRouteId();
         for (Long id : allRouteIds) {
            if (id != null && mainRouteId != id.longValue()) {
               ids = ids + (TextUtils.isEmpty(ids) ? id.toString() : "," + id.toString());
            }
         }
         return "&optional_route_ids=" + ids;
      }
      return "";
   }

   /**
    * Main route id from the wrapper's current route, or 0 when there is no wrapper or no current
    * route.
    */
   private long getMainRouteId() {
      NavigationWrapper_V2 wrapper = this.navigationWrapper;
      long routeId = 0L;
      if (wrapper == null) {
         return 0L;
      }
      NaviRoute currentRoute = wrapper.getCurrentRoute();
      return currentRoute != null ? StringUtils.toLong(currentRoute.getRouteId()) : routeId;
   }

   /**
    * Uses the same location source as the request body, rendered as JSON text by JsonFormat. With
    * no points or an empty rendering, the parameter is sent empty. The text is URL-encoded later
    * together with the rest of the engine parameters.
    */
   private String buildTrajsParam() {
      List<DIDILocation> locations = LocSdk.getInstance().getRecentLocations(20);
      List<GpsLocation> points;
      if (locations != null && locations.size() != 0) {
         points = toGpsPoints(locations);
      } else {
         points = NavigationGlobal.getCachedGpsPoints();
      }
      String trajsParam = "&trajs=";
      if (points != null && points.size() > 0) {
         Basic.HisTraj traj = buildHisTraj(points);
         if (traj != null) {
            String trajJson = JsonFormat.printToString(traj).trim();
            if (!TextUtils.isEmpty(trajJson)) {
               trajsParam = "&trajs=" + trajJson;
            }
         }
      }
      return trajsParam;
   }
   
   /**
    * Packs a trajectory in which the first point is the base, stored as float and double at 1e-5
    * scale, and each later point is a delta from its predecessor. Per-point lists hold time,
    * bearing and speed truncated to int, accuracy, fused strategy, satellite count and source.
    * Returns null if the list is empty or starts with null.
    */
   private Basic.HisTraj buildHisTraj(List<GpsLocation> points) {
      
      if (points == null
            || !(points.size() > 0)) {
         return null;
      }
      GpsLocation temp = points.get(0);
      
      if (temp == null) {
         return null;
      }

      Basic.DoublePoint.Builder baseGeoBuilder = Basic.DoublePoint.newBuilder();
      if (baseGeoBuilder == null) {
         return null;
      }
      baseGeoBuilder
              .setLat((float) (temp.getLatitude() * COORD_SCALE))
              .setLng((float) (temp.getLongitude() * COORD_SCALE))
              .setDlng(temp.getLongitude() * COORD_SCALE)
              .setDlat(temp.getLatitude() * COORD_SCALE);
      List<Long> gpsTimeList = new ArrayList<Long>();
      List<Integer> degreeList = new ArrayList<Integer>();
      List<Integer> speedList = new ArrayList<Integer>();
      List<Float> accuracyList = new ArrayList<Float>();
      List<String> flpStrategyList = new ArrayList<>();
      List<Integer> satellitesNumList = new ArrayList<>();
      List<Basic.LocationSource> locationSourceList = new ArrayList<>();
      List<Integer> dlatsList = new ArrayList<Integer>();
      List<Integer> dlngsList = new ArrayList<Integer>();
      
      // Null entries are skipped in the per-point lists. A delta needs both the point and its
      // predecessor, so n non-null points give n-1 deltas but n values in each of the other lists.
      for (int i = 0; i < points.size(); ++i) {
         Object item = points.get(i);
         
         if (item == null || !(item instanceof GpsLocation)) {
            continue;
         }
         
         GpsLocation point = (GpsLocation) item;
         gpsTimeList.add(point.getTime());
         degreeList.add((int) point.bearing);
         speedList.add((int) point.getSpeed());
         accuracyList.add(point.getAccuracy());
         flpStrategyList.add(point.flpStrategy);
         satellitesNumList.add(point.satelliteNum);
         Basic.LocationSource locationSource = toLocationSource(point.getProvider());
         locationSourceList.add(locationSource);
         // deltas to the previous point, in 1e-7 degrees
         if (i > 0 && points.get(i) != null && points.get(i - 1) != null) {
            // Example: a longitude change from 116.40000 to 116.40012 gives about 1200 after
            // scaling by 1e7, truncated toward zero by the int cast.
            double dlng = (points.get(i).getLongitude() - points.get(i - 1).getLongitude()) * COORD_SCALE * 100;
            double dlat = (points.get(i).getLatitude() - points.get(i - 1).getLatitude()) * COORD_SCALE * 100;
            dlatsList.add((int) dlat);
            dlngsList.add((int) dlng);
         }

      }
      
      Basic.DiffGeoPoints.Builder pointsBuilder = Basic.DiffGeoPoints.newBuilder();
      pointsBuilder.setBase(baseGeoBuilder.build());
      pointsBuilder.addAllDlats(dlatsList);
      pointsBuilder.addAllDlngs(dlngsList);
      Basic.HisTraj.Builder builder = Basic.HisTraj.newBuilder();
      builder.setHistoryTraj(pointsBuilder.build());
      builder.addAllHisTimestamp(gpsTimeList);
      builder.addAllHisDirection(degreeList);
      builder.addAllHisSpeed(speedList);
      builder.addAllHisAccuracy(accuracyList);
      builder.addAllFlpExt(flpStrategyList);
      builder.addAllSatellitesNum(satellitesNumList);
      builder.addAllHisLocationSource(locationSourceList);
      return builder.build();
   }

   /**
    * Matches the lowercased provider by substring, checking gps, then vdr, then wifi or cell;
    * anything else maps to Unknown. The provider must be non-null.
    */
   private Basic.LocationSource toLocationSource(String locationSource) {
      String lowerCaseLocationSource = locationSource.toLowerCase();
      if (lowerCaseLocationSource.contains("gps")) {
         return Basic.LocationSource.GPS;
      } else if (lowerCaseLocationSource.contains("vdr")) {
         return Basic.LocationSource.VDR;
      } else if (lowerCaseLocationSource.contains("wifi")
              || lowerCaseLocationSource.contains("cell")) {
         return Basic.LocationSource.Network;
      } else {
         return Basic.LocationSource.Unknown;
      }
   }
    
   /**
    * Returns the value just stored; requestRouteWithRetry stops retrying while this is true.
    */
   public boolean setRerouting(boolean flag) {
      reroutingFlag = flag;
      return reroutingFlag;
   }
   
   public boolean isRerouting() {
      return reroutingFlag;
   }
   
   /**
    * Parses a reply already in hand with RouteParser and converts it the same way as searchRoute;
    * empty input or a parser failure gives null. Unlike searchRoute, an empty route list still
    * yields an empty, non-null routes list.
    */
   public SearchResult parseRouteBytes(byte[] result) {
      RouteResultJson params = new RouteResultJson();
      params.data = result;
      params.charset = "utf-8";
      if (params.data == null
            || params.data.length == 0) {
         return null;
      }
      
      RouteResponse responseData = null;
      
      try {
         responseData = RouteParser.parse(0, null,
               params, 0, navigationWrapper);
      } catch (Exception e) {
         e.printStackTrace();
      }
      
      if (responseData == null) {
         return null;
      }
      
      responseData.routeParams = params;
      RouteData data = (RouteData) responseData.data;
      SearchResult result1 = new SearchResult();
      result1.routeParams = responseData.routeParams;
      if (responseData != null) {
         result1.routeTag = responseData.tag;
      }
      result1.code = responseData.code;
      if (data == null) {
         return result1;
      }

      try {
         if (data.status == 7) {
            result1.routes = new ArrayList<RouteResult>(0);
            result1.flag = data.flag;
            return result1;
         }
         
         if (data.status != 2) {
            return result1;
         }
         
         if (data.routes == null) {
            return result1;
         }
         int size = data.routes.size();
         
         ArrayList<RouteResult> finRoutes = new ArrayList<RouteResult>(size);
         for (int i = 0; i < size; ++i) {
            Route r = data.routes.get(i);
            if (r != null) {
               RouteResult routeResult = new RouteResult(r);
               finRoutes.add(routeResult);
            }
         }
         result1.routes = finRoutes;
         result1.flag = data.flag;
      } catch (Exception e) {
         // As in searchRoute, a conversion error is rethrown only when the response carries no
         // tag.
         if (TextUtils.isEmpty(result1.routeTag)) {
            throw e;
         }
         ExceptionHandler.handle(e);
      }
      return result1;
   }
   
   /**
    * Route log record: type byte 1, with the buffer placed behind a 4-byte request type and
    * written only when the route log switch is on. Example: a 100-byte reply is logged as 104
    * bytes.
    */
   private static void logTrafficWithSeq(byte[] buffer, int layerType, long timestamp) {
      if (HawaiiApollo.isRoutePbLogEnabled()) {
         if (buffer != null){
            byte[] logBuffer = new byte[buffer.length + 4];
            // 4-byte request type prefix
            System.arraycopy(ByteUtils.intToBytes(layerType),
               0, logBuffer, 0, 4);
            System.arraycopy(buffer, 0, logBuffer, 4, buffer.length);

            HWLog.binary((byte) 1, logBuffer, timestamp);
         }
      }
   }
   
   /**
    * Traffic log record: type byte 3 with the buffer unchanged, written only when the traffic log
    * switch is on.
    */
   private static void logTrafficWithSeq(byte[] buffer, long timestamp) {
      if (HawaiiApollo.isTrafficPbLogEnabled()) {
         HWLog.binary((byte) 3, buffer, timestamp);
      }
   }
   /**
    * Scene names for sources 5 to 8; any other source maps to an empty string, which doRouteGet
    * then sends as an empty scene value.
    */
   private String toSceneName(int scene) {
      String sceneName;
      switch (scene) {
         case 5:
            sceneName = "heat";
            break;
         case 6:
            sceneName = "h5";
            break;
         case 7:
            sceneName = "other";
            break;
         case 8:
            sceneName = "ordercard";
            break;
         default:
            sceneName = "";
            break;
      }
      return sceneName;
   }

   /**
    * The same source set that searchRoute and doSearch treat as the heat subtype; it decides the
    * hot navigation type and the extra URL fields.
    */
   private boolean isHotScene(int scene) {
      return 5 == scene || 6 == scene || 7 == scene || 8 == scene;
   }
   
}
