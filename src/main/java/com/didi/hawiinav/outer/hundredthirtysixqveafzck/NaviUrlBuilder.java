/*
 * Builds the query string for a route request by appending parameter groups to a StringBuffer the
 * caller owns. Each static method appends one group and keeps no state of its own, so the caller
 * sets the order; RouteRequest.buildUrl appends source, destination, pass points and then
 * conditions. When bizType is 20001 a point is written as bare "x,y" coordinates. Otherwise it is
 * a ";;"-separated record holding a kind flag, poi id, coordinates and URL-encoded name. A point
 * without a position falls back to a name-only record of kind 2.
 */
package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import android.graphics.Point;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.common.utils.CoordinateUtils;
import com.didi.map.common.utils.MathBaseUtil;

import java.text.DecimalFormat;
import java.util.List;

public class NaviUrlBuilder {
    /**
     * Each prefix carries its own leading '&', so it joins onto whatever query text the buffer
     * already holds.
     */
    public static String PARAM_START = "&start=";
    public static String PARAM_DST = "&dst=";
    public static String PARAM_SRC = "&src=";
    public static String PARAM_C = "&c=";
    public static String PARAM_DEST = "&dest=";
    public static String PARAM_COND = "&cond=";

    /**
     * Adds "&c=" with the URL-encoded city id; a null or empty id adds nothing.
     */
    public static void appendCode(StringBuffer url , String cityId) {
        if (!StringUtils.isEmpty(cityId)) {
            url.append(PARAM_C + StringUtils.encode(cityId));
        }
    }

    /**
     * With a position and any bizType but 20001, this writes "&start=1;;poiId;;x,y;;;;;;name".
     * Without a position it writes "&start=2;;;;;;name" (or "&src=2;;;;;;name" for 20001).
     * Asterisks are stripped from the name before encoding, so "Gate*A" is sent as "GateA".
     */
    public static void appendSrcPoint(StringBuffer url , com.didi.hawiinav.data.route.RoutePoint srcPoint , int bizType) {
        if(bizType == 20001) {
            if (srcPoint.position == null) {
                url.append(PARAM_SRC + "2" + ";;;;;;" + StringUtils.encode(srcPoint.name.replaceAll("\\*",
                        "")));
            } else {
                Point po = CoordinateUtils.toPoint(srcPoint.position);
                url.append(PARAM_SRC + po.x
                        + "," + po.y);
            }
        }else {
            if (srcPoint.position == null) {
                url.append(PARAM_START + "2" + ";;;;;;" + StringUtils.encode(srcPoint.name.replaceAll("\\*","")));
            } else {
                Point startPo = CoordinateUtils.toPoint(srcPoint.position);
                url.append(PARAM_START + "1" + ";;" + srcPoint.poiId + ";;"
                        + startPo.x
                        + "," + startPo.y);
                url.append(";;;;;;" + StringUtils.encode(srcPoint.name.replaceAll("\\*","")));
            }
        }
    }

    /**
     * Same layout as appendSrcPoint, but with "&dst=" when bizType is 20001 and "&dest="
     * otherwise.
     */
    public static void appendDstPoint(StringBuffer url , com.didi.hawiinav.data.route.RoutePoint dstPoint , int bizType) {
        if(bizType == 20001) {
            if (dstPoint.position == null) {
                url.append(PARAM_DST + "2" + ";;;;;;" + StringUtils.encode(dstPoint.name.replaceAll("\\*","")));
            } else {
                Point po = CoordinateUtils.toPoint(dstPoint.position);
                url.append(PARAM_DST + po.x
                        + "," + po.y);
            }
        }else{
            if (dstPoint.position == null) {
                url.append(PARAM_DEST + "2" + ";;;;;;" + StringUtils.encode(dstPoint.name.replaceAll("\\*","")));
            } else {
                Point endPo = CoordinateUtils.toPoint(dstPoint.position);
                url.append(PARAM_DEST + "1" + ";;" + dstPoint.poiId + ";;"
                        // 终点坐标
                        + endPo.x
                        + "," + endPo.y);
                url.append(";;;;;;" + StringUtils.encode(dstPoint.name.replaceAll("\\*","")));
            }
        }
    }

    /**
     * cond is always 0; traffic is 1 unless NaviSettings reports traffic disabled.
     */
    public static void appendCond(StringBuffer url) {
        if(com.didi.navi.outer.navigation.NaviSettings.isTrafficDisabled()){
            url.append(PARAM_COND + "0&traffic=0");
        }else{
            url.append(PARAM_COND + "0&traffic=1");
        }
        url.append("&nohighway=1");//不走高速
        url.append("&notoll=1");//不收费
    }
    /**
     * When adsorption happened (adsorbLen > 0), this sends mt=0 with its length and the given yaw.
     * Otherwise it sends mt=2 and a yaw of -1.
     */
    public static void appendAdsorbYaw(StringBuffer url ,int adsorbLen , int yaw ) {
        if (adsorbLen > 0) {
            url.append("&mt=0");
            url.append("&reason=ph");
            url.append("&adsorb_len=" + adsorbLen);
            url.append("&yawp=" + yaw);
        } else {
            // 未发生吸附
            url.append("&mt=2");
            url.append("&yawp=-1");
        }
    }
    /**
     * Unlike appendAdsorbYaw, mt is always 0 and no yawp is sent; reason and length are added only
     * for a positive length.
     */
    public static void appendAdsorb(StringBuffer url ,int adsorbLen) {
        url.append("&mt=0");
        if (adsorbLen > 0) {
            url.append("&reason=ph");
            url.append("&adsorb_len=" + adsorbLen);
        }
    }

    /**
     * Joins the usable pass points into one "&pass=" value and their tags into "&passtag=". For
     * bizType 20001 only coordinates are written and no tags are collected.
     */
    public static void appendPass(StringBuffer url , List<com.didi.hawiinav.pass.PassNode> passNodes , int bizType) {
        if (null != passNodes
                && passNodes.size() != 0) {
            String mPassBound = "";
            StringBuffer passBuffer = new StringBuffer();
            StringBuffer passTagBuffer = new StringBuffer();
            for (int i = 0; i < passNodes.size(); i++) {
                com.didi.hawiinav.pass.PassNode passNode = passNodes.get(i);
                // Null nodes, nodes without a point and positions that fail isValidPosition are
                // skipped without a placeholder.
                if (null != passNode
                        && null != passNode.point
                        && MathBaseUtil.isValidPosition(passNode.point.position)) {
                    com.didi.hawiinav.data.route.RoutePoint mapPositionGooPos = passNode.point;
                    // "||" goes before every point but the first, e.g. "x1,y1||x2,y2".
                    if(passBuffer.length() != 0){
                        passBuffer.append("||");
                    }
                    if (bizType == 20001) {
                        if (mapPositionGooPos.position == null) {
                            passBuffer.append("2" + ";;;;;;" + StringUtils.encode(mapPositionGooPos.name.replaceAll("\\*", "")));
                        } else {
                            Point stopPo = CoordinateUtils.toPoint(mapPositionGooPos.position);
                            passBuffer.append( stopPo.x + "," + stopPo.y);
                        }
                    } else {
                        if (mapPositionGooPos.position == null) {
                            passBuffer.append("2" + ";;;;;;" + StringUtils.encode(mapPositionGooPos.name.replaceAll("\\*", "")));
                        } else {
                            Point stopPo = CoordinateUtils.toPoint(mapPositionGooPos.position);
                            passBuffer.append( "1" + ";;" + mapPositionGooPos.poiId + ";;"
                                    + stopPo.x
                                    + "," + stopPo.y);
                            passBuffer.append(";;;;;;" + StringUtils.encode(mapPositionGooPos.name.replaceAll("\\*", "")));
                        }
                        // 第一个标记前不加分隔符
                        if (passTagBuffer.length() == 0) {
                            passTagBuffer.append(passNode.tag);
                        } else {
                            passTagBuffer.append(";" + (int) passNode.tag);
                        }
                        // mPassBound is reset on each tag-1 node, so only the last such node's box
                        // and scale reach the URL. With both corners this gives
                        // "&bound=x1,y1;x2,y2&scale=s"; without them, only "&scale=s".
                        if (passNode.tag == 1) {
                            mPassBound = "";
                            if(passNode.leftTop != null &&
                                    passNode.rightBottom != null) {
                                Point left_top = CoordinateUtils.toPoint(passNode.leftTop);
                                Point right_bottom = CoordinateUtils.toPoint(passNode.rightBottom);
                                mPassBound = "&bound=" + left_top.x + "," + left_top.y + ";" + right_bottom.x + "," + right_bottom.y;
                            }

                            if (StringUtils.isEmpty(mPassBound)) {
                                mPassBound = "&scale=" + passNode.scale;
                            } else {
                                mPassBound = mPassBound + "&scale=" + passNode.scale;
                            }
                        }
                    }
                }
            }

            // If every node was skipped, no pass, passtag or bound parameter is added.
            if(passBuffer.length() > 0) {
                url.append("&pass=" + passBuffer.toString());
                url.append("&passtag=" + passTagBuffer.toString());
                if (!StringUtils.isEmpty(mPassBound)) {
                    url.append(mPassBound);
                }
            }
        } else {
            HWLog.log("passNodeBug", "pass nodes == null");
        }
    }

    /**
     * Every float is written with one decimal. For example bearingError 3, bearing 90 and speed
     * 12.34 give "&angle=3.0&status=90;;<mode>;;12.3&car_status=12.3,3.0,90".
     */
    public static void appendCarStatus(StringBuffer url ,float bearingError , int bearing , float speed ) {
        DecimalFormat df = new DecimalFormat("0.0");
        url.append("&angle=" + df.format(bearingError));
        url.append("&" + "status" + "=" + bearing + ";;"

                + com.didi.hawiinav.outer.status.NaviStatus.mode + ";;"
                // 速度状态
                + df.format(speed));

        // 上传车辆状态信息
        url.append("&car_status=" + df.format(speed) + ","
                // 角度
                + df.format(bearingError) + ","
                // 方向
                + bearing

        );
    }

    /**
     * The value is appended as given, without the encoding appendCode applies.
     */
    public static void appendArgs(StringBuffer url , String naviActivityArgs) {
        if (!StringUtils.isEmpty(naviActivityArgs)) {
            url.append("&args=" + naviActivityArgs);
        }
    }

    public static void appendDdfp(StringBuffer url , String ddfp) {
        if (!StringUtils.isEmpty(ddfp)) {
            url.append("&ddfp=" + ddfp);
        }
    }
}
