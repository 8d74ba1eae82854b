/*
 * Pings a host through PingUtils and packs the parsed host value, average RTT, jitter and possibly
 * the raw output into a PingResult.
 */
package com.didichuxing.mas.sdk.quality.collect.netdetect.ping;

import com.didichuxing.mas.sdk.quality.collect.netdetect.config.NetDetectConfig;
import com.didichuxing.mas.sdk.quality.report.utils.PingUtils;

public class PingProbe {

    private String host;

    public PingProbe(String host) {
        this.host = host;
    }

    /**
     * Probes host by ping.
     * @return PingResult
     */
    public PingResult probe() {
        String result = PingUtils.ping(NetDetectConfig.pingCount, NetDetectConfig.timeoutSeconds, host);
        String value = PingUtils.parseHost(result);
        float avgRtt = PingUtils.parseAvgRtt(result);
        float jitter = PingUtils.parseJitter(result);
        String ip = result;
        if (value != null && value.length() > 2) {
            if (Character.isDigit(value.charAt(0))) {
                ip = "";
            }
        }
        return new PingResult(value, avgRtt, jitter, ip);
    }

}
