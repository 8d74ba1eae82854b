package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import java.util.List;

/**
 * Only forwards its arguments to BaseRouteRequest and adds a count field, which nothing here
 * reads.
 */
public class RouteRequest extends BaseRouteRequest {
    private int count = 0;

    /** A planned route's ends, its point count and summary (the plan parameters' fields). */
    public com.didi.hawiinav.data.route.RoutePoint destinationPoint;
    public com.didi.hawiinav.data.route.RoutePoint startPoint;
    public int pointCount;
    public String routeSummary;
    /** The sentence spoken at the start and the route's id, given to the routes parsed for this request. */
    public String startSentence;
    public String routeId;

    /** A request whose ends are set afterwards (destinationPoint, startPoint). */
    protected RouteRequest() {
        super(null, null, 0, false, false, 0, null, 0f, null, null, 0, false, null);
    }

    /** The request's body for the route service; none for a plain request. */
    public byte[] buildRequestBytes() throws com.didi.hawiinav.outer.plan.NavigationPlanException {
        return null;
    }

    /** The kind of plan asked: 0 a plain route request. */
    public int getPlanType() {
        return 0;
    }

    /** The request's query for the route service; none for a plain request. */
    public String buildRequestParam(boolean useEncryptParam, int bizType, com.didi.navi.outer.json.DriverRouteParamReq req) {
        return null;
    }

    public RouteRequest(
            com.didi.hawiinav.data.route.RoutePoint srcPoint,
            com.didi.hawiinav.data.route.RoutePoint dstPoint,
            int type, boolean nohighway,
            boolean notoll, int traffic, String license, float angle, String fromName, String toName, int switchLine, boolean showTruck,
            List<com.didi.hawiinav.pass.PassNode> passNodes) {
        super(srcPoint, dstPoint, type, nohighway, notoll, traffic, license, angle, fromName, toName, switchLine, showTruck, passNodes);
    }

    /**
     * Same as the first constructor, plus a travelId passed through to the base class.
     */
    public RouteRequest(
            com.didi.hawiinav.data.route.RoutePoint mStartPosition,
            com.didi.hawiinav.data.route.RoutePoint mEndPosition,
            int mMapProduct,
            boolean mNoHighway,
            boolean mNoToll,
            int mFeatureSupport, String mPlateNumber,
            float mAngle, String startName, String endName,  int switchLine, boolean showTruck,
            List<com.didi.hawiinav.pass.PassNode> mPassPointList, String travelId
    ) {
        super(
                mStartPosition,
                mEndPosition
                , mMapProduct
                , mNoHighway
                , mNoToll
                , mFeatureSupport
                , mPlateNumber
                , mAngle
                , startName
                , endName
                , switchLine
                , showTruck
                , mPassPointList
                , travelId

        );

    }
    /**
     * Stores the value only; no range check is applied.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The request's query: the given parameters, then start, end, pass points and conditions, the style (night 1)
     * and the navigation mode.
     */
    public String buildUrl(boolean nightStyle, int mode, String param) {
        StringBuffer url = new StringBuffer(param == null ? "" : param);
        NaviUrlBuilder.appendSrcPoint(url, srcPoint, type);
        NaviUrlBuilder.appendDstPoint(url, dstPoint, type);
        NaviUrlBuilder.appendPass(url, passNodes, type);
        NaviUrlBuilder.appendCond(url);
        url.append("&night=").append(nightStyle ? 1 : 0).append("&mode=").append(mode);
        return url.toString();
    }
}
