/*
 * Holds the string identifiers of remote events as interface constants, which are implicitly
 * public static final. Each value is a dotted event name, and callers refer to the constant rather
 * than repeating the literal.
 */
package com.didichuxing.tracklib.hundredthirtysixqveafzck;

public interface EventNames {

    String getDrivingWarnDataEvent = "dss.xuanwu.b.getDrivingWarnDataByLocation";

    String getRuleInfoEvent = "pf.dss.getRuleInfo";

    /**
     * heartBeatEvent and heartBeatWithImuEvent are distinct names, so choosing one decides which
     * event a heartbeat is reported as.
     */
    String heartBeatEvent = "pf.dss.heatbeat";

    String heartBeatWithImuEvent = "pf.dss.heartbeatWithIMU";

    String startJourneyEvent = "pf.dss.startJourney"; // 开始行程

    String endJourneyEvent = "pf.dss.endJourney"; // 结束行程

    String reportRiskBehaviorEvent = "pf.dss.reportRiskBehavior"; // 上报风险行为

    String reportDrivingRiskEvent = "pf.dss.reportDrivingRisk"; // 上传行驶风险

    String startDistractionEvent = "pf.dss.startDistraction";

    String endDistractionEvent = "pf.dss.endDistraction";

    String distractionExemptEvent = "pf.dss.distractionExempt";

    String rideSafeCallEvent = "lj.dss.d.rideSafeCall";

    String reportDriverInfoEvent = "pf.dss.reportDriverInfo";

    String rideSafePointsEvent = "lj.dss.d.rideSafePoints";

    String reportSuddenInfoEvent = "pf.dss.reportSuddenInfo";  // 上报突发事件
    String uploadRiskInfoEvent = "pf.dss.uploadRiskInfo";

    String reportBumpAlertEvent = "dss.xuanwu.b.reportBumpAlert"; // 上传颠簸
    String reportCollisionEvent = "pf.dss.reportCollision"; // 上传碰撞
    String kopTimeEvent = "kop.time";
}
