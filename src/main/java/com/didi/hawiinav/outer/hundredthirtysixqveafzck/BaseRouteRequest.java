package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import com.didi.hawiinav.data.route.RoutePoint;
import com.didi.hawiinav.pass.PassNode;

import java.util.List;

/**
 * A route plan request: its start and end, the product asking, what to avoid, the traffic and
 * vehicle it is for, the names shown for both ends and the pass points; a trip's id when it is for
 * one.
 */
public class BaseRouteRequest {
    public RoutePoint srcPoint;
    public RoutePoint dstPoint;
    public int type;
    public boolean nohighway;
    public boolean notoll;
    public int traffic;
    public String license;
    public float angle;
    public String fromName;
    public String toName;
    public int switchLine;
    public boolean showTruck;
    public List<PassNode> passNodes;
    public String travelId;

    public BaseRouteRequest(RoutePoint srcPoint, RoutePoint dstPoint, int type, boolean nohighway,
            boolean notoll, int traffic, String license, float angle, String fromName, String toName,
            int switchLine, boolean showTruck, List<PassNode> passNodes) {
        this.srcPoint = srcPoint;
        this.dstPoint = dstPoint;
        this.type = type;
        this.nohighway = nohighway;
        this.notoll = notoll;
        this.traffic = traffic;
        this.license = license;
        this.angle = angle;
        this.fromName = fromName;
        this.toName = toName;
        this.switchLine = switchLine;
        this.showTruck = showTruck;
        this.passNodes = passNodes;
    }

    public BaseRouteRequest(RoutePoint srcPoint, RoutePoint dstPoint, int type, boolean nohighway,
            boolean notoll, int traffic, String license, float angle, String fromName, String toName,
            int switchLine, boolean showTruck, List<PassNode> passNodes, String travelId) {
        this(srcPoint, dstPoint, type, nohighway, notoll, traffic, license, angle, fromName, toName,
                switchLine, showTruck, passNodes);
        this.travelId = travelId;
    }
}
