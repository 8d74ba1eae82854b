/*
 * Contract for category log sinks, with one method per log category plus a three-part risk detail
 * entry; TrackLogger forwards its calls here.
 */
package com.didichuxing.tracklib.component.log;

public interface LogDelegate {
    // 网络日志
    void logNetwork(String content);

    // 分心日志
    void logDistraction(String content);

    // 接口日志
    void logInterface(String content);

    // 心跳日志
    void logHeartBeat(String content);

    // 风险行为日志
    void logRisk(String content);

    // 日志风险详细内容
    void logRiskDetail(String tag, String eventName, String content);
}
