/*
 * Route segment model extending NavElement with distance, toll, naming and guidance node lists,
 * plus a reference to its CarRoute. setTollType keeps tollType and tollDescription in step.
 * Equality checks the scalar and text fields first, then the guide and side node lists. Its
 * serialization methods write and read nothing.
 */
package com.didi.hawiinav.route.model;

import com.didi.hawiinav.core.model.car.CarRoute;
import com.didi.hawiinav.core.model.car.CrossInfo;
import com.didi.hawiinav.core.model.car.LaneInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class RouteSegment extends NavElement {

    /**
     * Toll kinds stored in tollType; TOLL_NONE is the default, and setTollType gives it, like any
     * other unlisted code, an empty description.
     */
    public static final int TOLL_ALL = 1, TOLL_PARTIAL = 2, TOLL_NONE = 0;
    /**
     * Fixed maneuver phrases in Chinese covering rear and forward bearings, main road, roundabout
     * and fork entries and exits, turns, U-turn, keep left or right, and start, end and via
     * points.
     */
    public static final String DRIVE_BACK_LEFT = "向左后方行驶",
            BACK_RIGHT = "向右后方行驶",
            FORWARD_LEFT = "向左前方行驶",
            FORWARD_RIGHT = "向右前方行驶",
            EXIT_MAIN_ROAD = "出主路",
            ENTER_MAIN_ROAD = "进入主路",
            EXIT_ROUNDABOUT = "出环岛",
            ENTER_ROUNDABOUT = "进入环岛",
            ENTER_LEFT_FORK = "进入左岔路",
            ENTER_RIGHT_FORK = "进入右岔路",
            ENTER_MIDDLE_FORK = "进入中间岔路",
            TURN_BACK_RIGHT = "右后转",
            TURN_BACK_LEFT = "左后转",
            U_TURN_LEFT = "左转调头",
            ENTER_SIDE_ROAD = "进入辅路",
            TURN_RIGHT = "右转",
            TURN_LEFT = "左转",
            SLIGHT_RIGHT = "偏右转",
            SLIGHT_LEFT = "偏左转",
            STRAIGHT = "直行",
            KEEP_LEFT = "靠左",
            KEEP_RIGHT = "靠右",
            START_POINT = "起点",
            END_POINT = "终点",
            VIA_POINT = "途经点";

    public int passType;
    public int sequence;
    public int distance;
    public String spokenText;
    /**
     * Set through setTollType rather than directly, so that tollDescription matches.
     */
    public int tollType = TOLL_NONE;
    public String tollDescription = ""; // “全路段收费”，“部分路段收费”，不收费时为空
    public String nextName = "";
    public ArrayList<GuideNode> guideNodes;
    public ArrayList<GuideNode> sideNodes;
    public ArrayList<LaneInfo> laneInfos;
    public ArrayList<CrossInfo> crossInfos;
    public ArrayList<com.didi.hawiinav.core.model.car.SegmentRange> turnRanges;
    public ArrayList<com.didi.hawiinav.core.model.car.SegmentRange> roadTypes;
    public boolean reversed = false;
    public String detail = "";
    public String hint = "";

    public String note = "";

    public ArrayList<GuideNode> points;

    /**
     * Reached only through getRoute and setRoute; equals ignores it.
     */
    private CarRoute route;

    public String title;

    @Override
    public boolean equals(Object o) {

        if (o != null && o instanceof RouteSegment) {
            RouteSegment g = (RouteSegment) o;

            // Any difference in toll type, pass type, type code, or in note, nextName, hint,
            // detail or name ends the check. The other segment's text fields must be non-null
            // because equals is called on them.
            if (g.tollType != tollType ||
                    g.passType != passType ||
                    g.typeCode != typeCode ||
                    !g.note.equals(note) ||
                    !g.nextName.equals(nextName) ||
                    !g.hint.equals(hint) ||
                    !g.detail.equals(detail) ||
                    !g.name.equals(name)) {
                return false;
            }

            // 仅当双方列表都不为空时才逐项比较
            if (g.guideNodes != null && this.guideNodes != null) {
                if (g.guideNodes.size() != this.guideNodes.size()) return false;
                for (int i = 0; i < g.guideNodes.size(); i++) {
                    GuideNode n1 = g.guideNodes.get(i);
                    GuideNode n2 = this.guideNodes.get(i);
                    // Two null entries at one index count as equal; exactly one null makes the
                    // segments differ.
                    if (n1 != null || n2 != null) {
                        // Title is compared first, then GuideNode.equals; n1.title must be
                        // non-null for this call.
                        if (n1 == null || n2 == null || !n1.title.equals(n2.title) || !n1.equals(n2))
                            return false;
                    }
                }
            }

            // Same rules as for guideNodes: skipped when either side is null, and a null on both
            // sides at one index matches.
            if (g.sideNodes != null && this.sideNodes != null) {
                if (g.sideNodes.size() != this.sideNodes.size()) return false;
                for (int i = 0; i < g.sideNodes.size(); i++) {
                    GuideNode n1 = g.sideNodes.get(i);
                    GuideNode n2 = this.sideNodes.get(i);
                    if (n1 != null || n2 != null) {
                        if (n1 == null || n2 == null || !n1.title.equals(n2.title) || !n1.equals(n2))
                            return false;
                    }
                }
            }

            // distance, sequence, spokenText, laneInfos, crossInfos, turnRanges, roadTypes, points
            // and route take no part in equality.
            return true;
        } else {
            // NavElement does not override equals, so Object identity decides, which is false here
            // because o is not a RouteSegment.
            return super.equals(o);
        }
    }


    /**
     * 设置收费类型及对应的收费描述
     */
    public void setTollType(int type) {
        // Example: TOLL_PARTIAL (2) gives 部分路段收费, while 0 or an unlisted code such as 5 is stored
        // as given with an empty description.
        tollType = type;
        if (type == TOLL_ALL) {
            tollDescription = "全路段收费";
        } else if (type == TOLL_PARTIAL) {
            tollDescription = "部分路段收费";
        } else {
            tollDescription = "";
        }
    }


    public CarRoute getRoute() {
        return route;
    }

    public void setRoute(CarRoute route) {
        this.route = route;
    }

    /**
     * Consumes no bytes from input.
     */
    public void readExtraFields(DataInputStream input) throws Exception {
    }

    /**
     * Like NavElement, writes no bytes, which keeps it in step with readFields reading nothing.
     */
    @Override
    public void writeFields(DataOutputStream output) throws Exception {
    }

    @Override
    public void readFields(DataInputStream input) throws Exception {
    }

}
