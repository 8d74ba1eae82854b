package com.didichuxing.mas.sdk.quality.collect.netdetect.http;

import com.didichuxing.mas.sdk.quality.collect.netdetect.ping.PingResult;

import java.util.List;
import java.util.Map;

/**
 * What one HTTP probe saw: the answer's code (status + 2000), time, headers and size, the body's
 * MD5, an error code when the probe failed or the body was not the expected one, and a ping of the
 * host.
 */
public class HttpProbeResult {
    private final String url;
    private long startTime;
    private int code;
    private int cost;
    private Map<String, List<String>> headers;
    private int size;
    private String contentMd5;
    private int errorCode;
    private PingResult pingResult;

    public HttpProbeResult(String url) {
        this.url = url;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void setResponse(int code, int cost, Map<String, List<String>> headers, int size) {
        this.code = code;
        this.cost = cost;
        this.headers = headers;
        this.size = size;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPingResult(PingResult pingResult) {
        this.pingResult = pingResult;
    }

    public String getUrl() { return url; }
    public long getStartTime() { return startTime; }
    public int getCode() { return code; }
    public int getCost() { return cost; }
    public Map<String, List<String>> getHeaders() { return headers; }
    public int getSize() { return size; }
    public String getContentMd5() { return contentMd5; }
    public int getErrorCode() { return errorCode; }
    public PingResult getPingResult() { return pingResult; }
}
