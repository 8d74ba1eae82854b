package com.didichuxing.mas.sdk.quality.collect.netdetect.ping;

/**
 * Result of a ping operation.
 */
public class PingResult {

    /**
     * Value parsed from the ping output.
     */
    private String host;

    /**
     * Raw ping output, kept only when the parsed value does not start with a digit; empty otherwise.
     */
    private String ip;

    /**
     * Average roundtrip time parsed from the ping output.
     */
    private float avgRtt;

    /**
     * Jitter parsed from the ping output.
     */
    private float jitter;

    /**
     * Returns the value parsed from the ping output.
     */
    public String getHost() {
        return host;
    }

    /**
     * Returns the raw ping output, or an empty string.
     */
    public String getIp() {
        // Non-empty only when the parsed value was null, at most two characters long, or did not
        // start with a digit.
        return ip;
    }

    /**
     * Returns average roundtrip time.
     */
    public float getAvgRtt() {
        return avgRtt;
    }

    /**
     * Returns jitter value.
     */
    public float getJitter() {
        return jitter;
    }

    /**
     * Constructs a ping result object.
     *
     * @param host value parsed from the ping output
     * @param avgRtt average roundtrip time
     * @param jitter jitter value
     * @param ip raw ping output, or an empty string
     */
    PingResult(String host, float avgRtt, float jitter, String ip) {
        // Package-private, so results are built only inside this package, as PingProbe does; no
        // argument is checked, and host may be null if parsing found nothing.
        this.host = host;
        this.avgRtt = avgRtt;
        this.jitter = jitter;
        this.ip = ip;
    }

}
