/*
 * Builds the query string for a route-planning request from the origin, destination, waypoints and
 * route options held by the RouteParams base, plus a navigation mode, heading and extra parameter
 * stored on this subclass. getUrl first rejects missing endpoints, then appends fragments through
 * UrlParamBuilder in a fixed order, then switch-driven flags, then a park_v value that
 * getParkVersion derives from the request's car type and parking POI. The setters only affect the
 * result if they are called before getUrl. An endpoint that is null, or that has neither a
 * location nor a non-empty name, makes getUrl return null instead of a URL.
 */
package com.didi.hawiinav.outer.planner;

import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.core.model.car.CarInfo;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.waypoint.Waypoint;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.common.ApolloHawaii;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationSwitches;
import com.didi.hawiinav.common.utils.NavUtils;

import java.util.List;

public class NavigationPlanParamWrapperJson extends RouteParams {

    /**
     * These three fields are read only by getUrl, through appendOptions and appendExtraParam, so
     * the defaults 0, 0 and "" go into the URL when no setter has been called.
     */
    protected int naviMode = 0;
    protected float direction = 0;
    protected String extraParam = "";
    /**
     * Sent unchanged as ngFlag=4 on every URL getUrl builds.
     */
    public final static int NG_FLAG = 4;

    /**
     * Hands every argument to the base constructor unchanged and sets no field of this class.
     */
    public NavigationPlanParamWrapperJson(RoutePoint to, RoutePoint from, int color, boolean truck, boolean justLibrary,
                                          int route_from, String userid, float direction, String search_request_id, String token, int id,
                                          boolean onlylite, List<Waypoint> waypoints) {
        super(to, from, color, truck, justLibrary, route_from, userid, direction, search_request_id, token, id, onlylite,
                waypoints);
    }

    /**
     * Same as the first constructor, but also passes requestId and a literal false to the base
     * constructor.
     */
    public NavigationPlanParamWrapperJson(RoutePoint to, RoutePoint from, int color, boolean truck, boolean justLibrary,
                                          int route_from, String userid, float direction, String search_request_id, String token, int id,
                                          boolean onlylite, List<Waypoint> waypoints, String requestId) {

        super(to, from, color, truck, justLibrary, route_from, userid, direction, search_request_id, token, id, onlylite,
                waypoints, false, requestId);
    }

    public void setNaviMode(int mode) {
        this.naviMode = mode;
    }

    /**
     * Sets this class's own direction field, which getUrl appends; the direction given to the
     * constructor goes only to the base class, so the URL shows 0 until this is called.
     */
    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public int getNaviMode() {
        return naviMode;
    }

    public float getDirection() {
        return direction;
    }

    @Override
    public String getUrl(boolean isPlan, int carType, DriverRouteParamReq routeParams) {
        String url = null;

        if (this.destinationPoint == null || this.originPoint == null) {
            HWLog.log("hw", "NavigationPlanParamWrapperJson getUrl from == null || to == null");
            return null;
        }

        // An endpoint is accepted if it has either a location or a non-empty name, so a name-only
        // point still produces a URL.
        if (this.destinationPoint.location == null && StringUtils.isEmpty(this.destinationPoint.name)) {
            HWLog.log("hw", "NavigationPlanParamWrapperJson getUrl from.point == null && StringUtil.isEmpty(from.name)");
            return null;
        }
        if (this.originPoint.location == null && StringUtils.isEmpty(this.originPoint.name)) {
            HWLog.log("hw", "NavigationPlanParamWrapperJson getUrl to.point == null && StringUtil.isEmpty(to.name)");
            return null;
        }

        StringBuffer buf = new StringBuffer();

        // The append order fixes the order of parameters in the query: prefix, destination,
        // origin, header, route type, waypoints, options, extra parameter, then ddfp.
        UrlParamBuilder.appendPrefix(buf, prefix);

        UrlParamBuilder.appendDestination(buf,destinationPoint,carType);
        UrlParamBuilder.appendOrigin(buf,originPoint,carType);
        UrlParamBuilder.appendHeader(buf);
        UrlParamBuilder.appendRouteType(buf,routeType,routeOption);
        UrlParamBuilder.appendWaypoints(buf,waypoints,carType);
        UrlParamBuilder.appendOptions(buf,distance,naviMode,direction);
        UrlParamBuilder.appendExtraParam(buf,extraParam);
        UrlParamBuilder.appendDdfp(buf,MapUtil.getDDFP());

        // The multi parameter is always present, as 1 or 0, so the server never has to assume a
        // default.
        if(NavUtils.isMultiRoute()) {
            buf.append("&multi=1");
        }else{
            buf.append("&multi=0");
        }
        buf.append("&protocol=pb&v=" + CarInfo.version);
        // Negative car types are sent as positive, so carType -3 yields rt=3.
        buf.append("&rt=" + Math.abs(carType));

        buf.append("&ngFlag=" + NG_FLAG);
        // onlylite=1 is added only when the switch is on; otherwise the parameter is left out
        // entirely.
        if (NavigationSwitches.isGangaotai()) {
            buf.append("&onlylite=1");
            HWLog.log("hw", "NavigationPlanParamWrapperJson getUrl gangaotai true");
        } else {
            HWLog.log("hw", "NavigationPlanParamWrapperJson getUrl gangaotai false");
        }

        buf.append("&camera_display=1");

        if (ApolloHawaii.MJO_ENABLED) {
            buf.append("&need_mjo=1");

        }

        if(NavUtils.vectorEnabled) {
            buf.append("&vector=1");
        } else {
            buf.append("&vector=0");
        }

        // park_v is added only when routeParams is non-null, and it uses routeParams.carType
        // rather than this method's carType argument.
        if (routeParams != null) {
            int parkVersion = getParkVersion(routeParams.carType, routeParams.parkingPoiId);
            buf.append("&park_v=" + parkVersion);
            HWLog.log("park_v","NavigationPlannerParamWrapperJson--search--isWayout:"+isPlan+ " searchType:"+carType+" parkVersion:"+parkVersion);
        }

        // The fixed leading parameters come first and the built fragments follow, so each fragment
        // must bring its own leading '&', as the literal appends above do.
        url = "?token=YOUR_TOKEN&q=test&strategy=2&fm=1" + buf.toString();

        return url;
    }

    /**
     * Returns 1 for car type 30023 whatever the POI, otherwise 1 only when the POI id is non-empty
     * and the car type is not 259, else 0. For example, car type 7 with POI "p1" gives 1, car type
     * 259 with POI "p1" gives 0, and car type 7 with an empty POI gives 0.
     */
    private int getParkVersion(int carType, String parkingPoiId) {
        int parkVersion = 0;
            if (30023 == carType) {
                parkVersion = 1;
            } else if(!TextUtils.isEmpty(parkingPoiId) && 259 != carType){
                parkVersion = 1;
            }

        return parkVersion;
    }

}
