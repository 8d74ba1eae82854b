package com.lorsavia.wanxiang.jolt.bean;

import java.util.Map;

/**
 * The jolt rule engine kit's BicycleMonitorContext.
 */
public class BicycleMonitorContext {
    private String lastAlertGeo;
    private Long lastTriggerTime;
    private String lastTriggerGeo;
    private Map<String, Double> lastBumpDistances;
    private int lastWarnType;
    private long timestamp;

    public String getLastAlertGeo() { return lastAlertGeo; }
    public void setLastAlertGeo(String lastAlertGeo) { this.lastAlertGeo = lastAlertGeo; }
    public Long getLastTriggerTime() { return lastTriggerTime; }
    public void setLastTriggerTime(Long lastTriggerTime) { this.lastTriggerTime = lastTriggerTime; }
    public String getLastTriggerGeo() { return lastTriggerGeo; }
    public void setLastTriggerGeo(String lastTriggerGeo) { this.lastTriggerGeo = lastTriggerGeo; }
    public Map<String, Double> getLastBumpDistances() { return lastBumpDistances; }
    public void setLastBumpDistances(Map<String, Double> lastBumpDistances) { this.lastBumpDistances = lastBumpDistances; }
    public int getLastWarnType() { return lastWarnType; }
    public void setLastWarnType(int lastWarnType) { this.lastWarnType = lastWarnType; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
