/*
 * Builds a route-planning request, sends it as an HTTP POST, parses the binary reply into routes
 * and hands the outcome to subclass hooks on the main looper. The constructor picks the endpoint
 * from the scene and fills the shared NaviParams with session, device, configuration and
 * recent-location data. start() queues onStart() and then the first doRequest() on a main-thread
 * Handler. Each network callback either schedules a delayed retry, which calls onRetry() and then
 * doRequest() again, or sets the finished flag. Once finished is set by the retry checks or by
 * timeout(), any response that arrives later is dropped. Subclasses supply onStart, onRetry,
 * onStop and the per-error-code shouldRetry(int).
 */
package com.didi.hawiinav.v2.request;

import android.os.Handler;
import android.os.Looper;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.NavConfig;
import com.didi.hawiinav.common.utils.NavReporter;
import com.didi.hawiinav.core.model.car.CarInfo;
import com.didi.hawiinav.outer.NavUtils;
import com.didi.hawiinav.outer.session.NaviSession;
import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.hawiinav.hundredthirtysixfpxze.model.LocationItem;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.route.model.Anchor;
import com.didi.hawiinav.route.parser.ParseResult;
import com.didi.hawiinav.route.parser.RouteParser;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.map.MapApolloHawaii;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.common.utils.RouteMessageHeader;
import com.didi.map.common.utils.UserInfoUtils;
import com.didi.map.constant.RouteUrls;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.SceneUtils;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviInitializer;
import com.didi.navi.outer.navigation.listener.RouteListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocSdk;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 路线请求抽象类
 */
public abstract class RouteRequester {

    /**
     * Stored only through setRequestType; the type actually sent comes from requestParams in
     * start().
     */
    protected int requestType;
    protected int retryCount = 0;  //网络已经重试了多少次
    private boolean finished = false; //一旦网络返回了结果 或者 超时，则由于它的状态已经确定，之后的任何延时任务都不会开始
    protected Handler handler = new Handler(Looper.getMainLooper());  //算路模块自己维护了一个主线程消息队列
    /**
     * Reset at the start of every attempt, so the reported cost covers only the latest attempt and
     * not the time spent on earlier retries.
     */
    private long requestStartTime = 0;
    protected RouteListener listener = null;
    /**
     * Built once in start() and reused unchanged for every retry, so each attempt posts a body
     * built from the same parameters.
     */
    private NaviRequestBuilder requestBuilder;
    protected RouteRequestParams requestParams;
    protected NaviParams naviParams;

    /**
     * Chosen in the constructor from the scene, and replaced in doRequest() when the pack strategy
     * applies; the replacement stays in place for later retries.
     */
    private String url;

    public RouteRequester(RouteRequestParams requestParams, NaviParams naviParams) {
        this.requestParams = requestParams;
        this.naviParams = naviParams;
        // Scene 10000 has its own endpoint, and scenes 9000 to 9998 are sorted further below.
        // Every other scene, including 9999, uses the default URL.
        if ( requestParams.getScene( ) == 10000 ) {
            url = RouteUrls.SCENE_10000_ROUTE_URL;
        } else if (requestParams.getScene( ) >= 9000 && requestParams.getScene( ) < 9999) {
            // 9006 lies inside the 9000 range but is sent to the default URL before the
            // self-navigation and alternate-URL checks are tried.
            if (requestParams.getScene( ) == 9006) {
                url = RouteUrls.DEFAULT_ROUTE_URL;
            } else if (SceneUtils.isSelfNavScene( requestParams.getScene( ) )) {
                url = RouteUrls.SPECIAL_SCENE_ROUTE_URL;
            } else if (NavConfig.isAltRouteUrlEnabled()) {
                url = RouteUrls.ALT_ROUTE_URL;
            } else {
                url = RouteUrls.DEFAULT_ROUTE_URL;
            }
        } else {
            url = RouteUrls.DEFAULT_ROUTE_URL;
        }
        NaviInitializer.ensureInitialized( );
        naviParams.setSessionId( NaviSession.sessionId( ) );
        naviParams.setTimestamp( HWSystem.currentTime( ) );
        // Turns the millisecond start time into whole seconds by integer division, so 90500 ms
        // becomes 90.
        naviParams.setTimeSec( (int) (naviParams.getStartTime( ) / 1000) );
        naviParams.setPlatform( "6" );
        naviParams.setDdfp( MapUtil.getDDFP( ) );
        naviParams.setDeviceId( NaviSession.deviceId( ) );
        naviParams.setFormat( 1 );
        naviParams.setTrafficEnabled( NavConfig.enableTraffic ? 1 : 0 );  //* 是否开启路况数据，0-关闭、1-开启*
        naviParams.setAbGroup( NavConfig.getAbGroup( ) );
        naviParams.setFbRoadName( MapApolloHawaii.isOpenFbRoadName( ) ? 1 : 0 );  //是否开启辅道识别
        naviParams.setAvoidJam( NavConfig.isAvoidJamOn( ) ? 1 : 0 );  //避开拥堵
        naviParams.setOffline( NavConfig.isOverseas( ) ? 1 : 0 );
        naviParams.setMapType( 4 );
        naviParams.setCarType( CarInfo.car );  //* 车辆类型*
        naviParams.setRequestMode( 1 );
        naviParams.setSource( NavConfig.sourceName );
        naviParams.setOmegaId( HWSystem.getOmegaId( ) );
        naviParams.setNeedPoi( true );
        // Takes up to 20 recent fixes from the location SDK and converts each one into a
        // NavLocation for the request.
        List<DIDILocation> locations = LocSdk.getInstance( ).getLatestLocations( 20 );
        List<NavLocation> navLocations = new ArrayList<>( );
        for (DIDILocation location : locations) {
            navLocations.add( NavUtils.toNaviLocation( location ) );
        }
        naviParams.setNavLocations(navLocations);
    }

    public void start() {
        // Both runnables go onto the same main-looper queue, so onStart() always runs before the
        // first doRequest().
        handler.post( new Runnable( ) {
            @Override
            public void run() {
                prepare( );
            }
        } );

        // The type must be set before NaviRequestBuilder is created, because the builder is built
        // from these params; it is also built before doRequest() can run.
        naviParams.setType( requestParams.getRequestType( ) );
        requestBuilder = new NaviRequestBuilder(requestParams, naviParams); //正式准备请求前的参数

        handler.post( new Runnable( ) {
            @Override
            public void run() {
                doRequest();
            }
        } );
    }

    public boolean isRetrying() {
        return retryCount > 0;
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    public void setRequestType(int type) {
        this.requestType = type;
    }

    void prepare() {
        onStart( );
    }

    abstract void onStart();

    /**
     * 设置最大重试次数，如果设置为0，代表不重试
     * 同时也可以用来判断当前网络请求是否超过最大重试次数
     */
    public int getMaxRetryCount() {
        return naviParams.getMaxRetry( );
    }

    abstract void onRetry(int retryCount);

    void onResult(RequestResult result) {
        onStop( result );
    }

    abstract void onStop(RequestResult result);

    /** Called as each attempt is sent. */
    public void onSend() {
        HWLog.log( "req", "send type = " + naviParams.getType( ) + ", retry = " + retryCount );
    }

    protected boolean shouldNotifyState() {
        return listener != null;
    }

    private void doRequest() {
        // The user ids are read again on every attempt, so a retry picks up an id that became
        // available after the first send.
        naviParams.setUid( Long.valueOf( UserInfoUtils.getUid( ) ) );  //用户id
        naviParams.setCuid( UserInfoUtils.getCuid( ) );  //* 唯一标识的id*
        Map<String, String> map = new HashMap<>( );  //附加的请求头
        if (isRetrying()) {
            map.put( "DidiMap-Retry", String.valueOf( 1 ) );  //告诉服务端这是一次重试
        }

        requestStartTime = HWSystem.currentTime( );
        if (naviParams.getType() == 0) {
            HWLog.log("req","NgPackStrategy = " + naviParams.getNgPackStrategy());
        }

        // With type 0 and pack strategy 1, the pack endpoint replaces the URL chosen by the
        // constructor; self-navigation scenes use their own pack endpoint.
        if (naviParams.getType() == 0 && naviParams.getNgPackStrategy() == 1) {
            url = RouteUrls.PACK_ROUTE_URL;
            if (SceneUtils.isSelfNavScene(requestParams.getScene()) ) {
                url = RouteUrls.SPECIAL_SCENE_PACK_ROUTE_URL;
            }
        }


        onSend( );
        AsyncNetUtils.doPost( url, requestBuilder.buildRequest( ), new AsyncNetUtils.Callback() {
            @Override
            public void onSuccess(byte[] response) {  //网络请求已经成功了
                // A result that comes after a timeout or a final decision is dropped here, so
                // onResult is not called again.
                if (!isActive()) {  //如果这次请求已经结束了，就没必要再解析返回的结果了
                    return;
                }

                final long currentTime = HWSystem.currentTime( );
                if (naviParams.getType() == 0) {
                    HWLog.log("req","RouteRequester onSuccess, cost time = " + (currentTime - requestStartTime) + ", body size = " + (response != null ? response.length : 0));
                }
                // Only types 0, 1, 6 and 8 have their request cost reported.
                boolean fromUser = naviParams.getType() == 0 || naviParams.getType() == 1 || naviParams.getType() == 6 || naviParams.getType() == 8;
                if (fromUser) {
                    long costTime = currentTime - requestStartTime;
                    HWLog.log("req","cost time = " + costTime + ", type = " + naviParams.getType( ));
                    NavReporter.reportCost( costTime, "selfnavi", naviParams.getType( ) );
                }

                RouteParser parser = new RouteParser(response);
                Anchor origin = new Anchor();  //* 起点*
                // The origin and destination come from the request rather than the reply, so the
                // parser can attach the names and uids the caller asked for.
                origin.location = new LatLng(naviParams.getFrom( ).point.latitude, naviParams.getFrom( ).point.longitude);
                origin.uid = naviParams.getFrom( ).uid;
                origin.name = naviParams.getFrom( ).name;
                Anchor destination = new Anchor();
                destination.location = new LatLng(naviParams.getTo( ).point.latitude, naviParams.getTo( ).point.longitude);
                destination.uid = naviParams.getTo( ).uid;
                destination.name = naviParams.getTo( ).name;
                ParseResult parseResult = parser.parse(naviParams.getType(), origin, destination);  //对应的类型，返回结果需要的起终点
                long parseEndTime = HWSystem.currentTime( );  //* 客户端解析路线簇的时间*

                if (naviParams.getType() == 0) {
                    HWLog.log("req","RouteRequester parse done, parse time = " + (parseEndTime - currentTime));
                    HWLog.log("req","RouteRequester getNgPackStrategy = " + naviParams.getNgPackStrategy());
                }
                final ArrayList<Route> routes = parseResult.routes;
                final int errorCode = parseResult.code;
                final String recommendInfo = parseResult.recommendInfo;
                final ArrayList<NaviRoute> resultRoutes = new ArrayList<>( );
                if (routes != null && routes.size( ) > 0) {
                    for (Route route : routes) {
                        RouteResult result = new RouteResult( route );
                        result.setRequestId( naviParams.getRequestId( ) );
                        result.setRouteParams( naviParams.getRouteParams( ) );
                        // Only the route whose index is 1 carries the full NaviParams as an extra.
                        if (route.getRouteIndex() == 1) {
                            result.putExtra( "naviParams", naviParams );
                        }
                        fillPassPoints( route );
                        resultRoutes.add( result );
                    }
                    // The cost is reported under a category taken from the first route's index:
                    // index 2 reports 2, index 1 reports 3, and any other index reports 4.
                    int type = routes.get( 0 ).getRouteIndex();
                    if (type == 2) {
                        NavReporter.reportRouteCost( naviParams.getRequestId( ), currentTime - requestStartTime, 2 );
                    } else if (type == 1) {
                        NavReporter.reportRouteCost( naviParams.getRequestId( ), currentTime - requestStartTime, 3 );
                    } else {
                        NavReporter.reportRouteCost( naviParams.getRequestId( ), currentTime - requestStartTime, 4 );
                    }
                }
                // Delivery is posted so that onResult and the subclass's onStop run on the main
                // looper, whatever thread this callback runs on.
                handler.post( new Runnable() {
                    @Override
                    public void run() {
                        // The numeric parser code is passed on as a string, and recommendInfo
                        // becomes the result's extra field.
                        onResult(new RequestResult(resultRoutes, String.valueOf(errorCode), recommendInfo));

                        if (errorCode == 40000) {
                            // On code 40000, the request map held by AsyncNetUtils is serialized
                            // to JSON without HTML escaping and reported along with the request
                            // type.
                            NavReporter.reportRequestMap( naviParams.getType(), new GsonBuilder().disableHtmlEscaping().create().toJson( AsyncNetUtils.netRequestMap ) );
                        }

                        if (( routes != null && routes.size() > 0 ) ) {
                            for (Route route : routes) {
                                // windowMinutes is multiplied by 60 before it is reported, so a
                                // 3-minute window is sent as 180.
                                NavReporter.reportEtaError( route.windowMinutes * 60, route.retCode, "hawaii_sdk_first_etaeda_error" );
                            }
                        }
                    }
                } );

                logRawResponse(response, naviParams.getType(), currentTime);

                // The result above is posted even when a retry follows, so a subclass can receive
                // an empty result before a later attempt succeeds.
                if (shouldRetry(resultRoutes, errorCode)) {
                    scheduleRetry();  //再去调用一次
                }
            }

            @Override
            public void onFailed(int code, Exception e) {  //网络请求出现问题了
                if (!isActive()) {
                    return;
                }
                // When no retry is allowed, canRetryOnFailure() has already set finished. The
                // caller then gets code 90001 with null routes.
                if (canRetryOnFailure()) {
                    scheduleRetry();
                } else {
                    handler.post( new Runnable() {
                        @Override
                        public void run() {
                            onResult( new RequestResult( null, String.valueOf( 90001 ), "" ) );
                        }
                    } );
                }
            }
        }, map );
    }

    /**
     * Server pass points are matched to the requested ones by position. A size mismatch is only
     * logged, and the loop runs over the shorter of the two lists.
     */
    private void fillPassPoints(Route route) {
        // Values are copied into the LocationItem objects returned by the route, matched by index.
        // For example, 3 requested points and 2 returned points fill only the first 2.
        List<NaviPoi> passPoints = naviParams.getPassPoints( );
        List<LocationItem> targetPoints = route.getPassPoints( );
        if (passPoints == null || targetPoints == null) {
            return;
        }

        if (passPoints.size() != targetPoints.size()) {
            HWLog.log("navpass","route parser error pass="+ passPoints.size() + ",target size=" + targetPoints.size());
        }
        for (int i = 0; i < targetPoints.size() && i < passPoints.size(); i++) {
            NaviPoi passPoint = passPoints.get(i);
            targetPoints.get(i).uid = passPoint.uid;
            targetPoints.get(i).name = passPoint.name;
            targetPoints.get(i).addr = passPoint.address;
            targetPoints.get(i).position = passPoint.point;
        }
        HWLog.log("navpass","route map passPoints=" + targetPoints.size());
    }

    private void scheduleRetry() {
        // The counter is raised before the delay is chosen, so the first retry waits 2 s and never
        // takes the 0 ms branch.
        ++retryCount;  //记录重试次数
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                // The runnable does not check finished again; a timeout stops a pending retry only
                // because timeout() clears the handler queue.
                onRetry(retryCount);  //对应的重试回调
                doRequest();  //实际发起的网络请求
            }
        }, getRetryDelay(retryCount) );
    }

    /**
     * 根据响应结果、错误码判断是否需要重试
     */
    private boolean shouldRetry(ArrayList<NaviRoute> routes, int errorCode) {
        // All five conditions must hold: the subclass accepts the code, the request is not
        // finished, no routes came back, retries remain and the app is in the foreground. For
        // example, with a maximum of 3 and retryCount already 3, this is false.
        boolean shouldRetry = canRetry(errorCode) &&
                isNotFinished() &&
                routes.isEmpty() &&
                retryCount < getMaxRetryCount() &&
                !NavConfig.isBackground();
        if (!shouldRetry) {
            // Setting finished makes any later callback for this requester a no-op.
            finished = true;
        }
        return shouldRetry;
    }

    boolean canRetry(int errorCode) {
        // Hands the decision for each error code to the subclass's single-argument shouldRetry.
        return shouldRetry( errorCode );
    }

    abstract boolean shouldRetry(int errorCode);

    private boolean canRetryOnFailure() {
        // Unlike the success path, a network failure does not consult the error code. Only the
        // finished state, the retry budget and the background state decide.
        boolean canRetry = isNotFinished() && retryCount < getMaxRetryCount() && !NavConfig.isBackground();
        if (!canRetry) {
            finished = true;
        }
        return canRetry; //未完成 && 没超过重试次数 && 不在后台
    }

    private boolean isNotFinished() {
        return !finished;
    }

    private boolean isActive() {
        if (isNotFinished()) {
            return true;
        }
        return false;
    }

    protected boolean isFinished() {
        return finished;
    }

    public void timeout() {  //超时
        // Only the first timeout acts; later calls, or a call after the request has finished, do
        // nothing.
        if (!finished) {
            finished = true;
            // Clears every queued task, including pending retries and any result posted but not
            // yet run, so code 90000 is the only outcome delivered.
            handler.removeCallbacksAndMessages( null );
            handler.post( new Runnable() {
                @Override
                public void run() {
                    onResult( new RequestResult( null, String.valueOf( 90000 ), "" ) );
                }
            } );
        }
    }

    /**
     * 记录返回的原始数据
     *
     * @param response  线簇返回的二进制数据
     */
    static
    void logRawResponse(byte[] response, int routeType, long timeStamp) {  //四字节的路线类型+BUF
        // Writes nothing unless logging is enabled. The 4-byte header from RouteMessageHeader is
        // followed by the body, so a 100-byte reply is logged as 104 bytes.
        if (NavConfig.isLoggable() && response != null) {
            byte[] buf = new byte[response.length + 4];
            // Copies exactly 4 bytes, so toBytes must return at least 4 bytes or arraycopy throws.
            System.arraycopy( RouteMessageHeader.toBytes( routeType ), 0, buf, 0, 4 );
            System.arraycopy( response, 0, buf, 4, response.length );
            HWLog.logBinary( (byte) 1, buf, timeStamp );
        }
    }

    /**
     * 重试时延是梯度递增的
     */
    protected long getRetryDelay(int retryCount) {
        // A count of 0 never comes from scheduleRetry, which increments first. The delay rises in
        // steps, so retry 5 waits 5 s and retry 26 or later waits 120 s.
        if (retryCount == 0) {
            return 0;
        } else if (retryCount < 4) {  //1~3次
            return 2 * 1000L;
        } else if (retryCount < 6) {  //4~5次
            return 5 * 1000L;
        } else if (retryCount < 11) { //6~10次
            return 10 * 1000L;
        } else if (retryCount < 16) { //11~15次
            return 20 * 1000L;
        } else if (retryCount < 21) { //16~20次
            return 30 * 1000L;
        } else if (retryCount < 26) { //21~25次
            return 60 * 1000L;
        } else {
            return 120 * 1000L;
        }
    }

    /**
     * Carries one outcome to onResult. routes is null on timeout or network failure, errorCode is
     * the string form of the code, and extra holds recommendInfo or an empty string.
     */
    static class RequestResult {
        ArrayList<NaviRoute> routes;
        String errorCode;
        String extra;

        public RequestResult(ArrayList<NaviRoute> routes, String errorCode, String extra) {
            this.routes = routes;
            this.errorCode = errorCode;
            this.extra = extra;
        }

        @Override
        public String toString() {
            // Leaves out the routes, so the log line stays short however many routes were
            // returned.
            return "RequestResult{" +
                    "errorCode='" + errorCode + '\'' +
                    ", extra='" + extra + '\'' + "}";
        }
    }
}
