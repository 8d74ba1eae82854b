/*
 * Location kit: a small working replacement. How often a listener wants fixes, and who asks.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocationUpdateOption {

    public enum IntervalMode {
        HIGH_FREQUENCY(1000L),
        NORMAL(3000L),
        LOW_FREQUENCY(9000L),
        BATTERY_SAVE(18000L),
        MORE_BATTERY_SAVE(36000L);

        private final long value;

        IntervalMode(long value) {
            this.value = value;
        }

        /** The update interval in milliseconds. */
        public long getIntervalMs() {
            return value;
        }
    }

    private IntervalMode interval = IntervalMode.NORMAL;
    private String moduleKey;
    private String tag;
    private String orderId;

    public IntervalMode getInterval() {
        return interval;
    }

    public void setInterval(IntervalMode interval) {
        if (interval != null) {
            this.interval = interval;
        }
    }

    public void setIntervalMode(IntervalMode mode) {
        setInterval(mode);
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
