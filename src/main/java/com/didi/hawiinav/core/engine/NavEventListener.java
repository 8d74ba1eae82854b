/*
 * Callback interface the navigation engine uses to report timing, named events carrying int, text
 * or long-array values, arrival details and attached points with their point actions;
 * queryEventCode instead returns a code for a given location.
 */
package com.didi.hawiinav.core.engine;

import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavLocationInfo;

public interface NavEventListener {

    void recordTime(long timeStampMills, String from);

    int queryEventCode(NavLocationInfo info);

    void startEvent(String hawii_engine);

    void startEventValues(String hawii_route_split_all, int engineSeqType, long[] extra);

    void startArrived(String hawii_arrive, NavArrivedEventBackInfo info);

    void startEventValue(String hawii_parallel_road, int on);

    void startEventText(String hawii_parallel_road, String engine);

    void endEventValue(String idp_pass, int on);

    void notifyArrived(String hawii_arrive, NavArrivedEventBackInfo info);

    void notifyEventText(String hawii_model_infos, String allFile);

    void notifyEvent(String hawii_build_all, int result);

    void notifyEventValue(String hawii_route_train, int phoenixInit);

    void notifyPoint(String hawii_route_train, AttachedPoint beginPoint, PointAction beginPointAction, boolean init);

    void reset();
}
