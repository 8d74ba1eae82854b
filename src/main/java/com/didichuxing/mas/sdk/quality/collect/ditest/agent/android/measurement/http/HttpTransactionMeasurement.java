/*
 * Holds the outcome of one HTTP exchange as a Network measurement: URL, method, status, byte
 * counts, timing, business and trace ids, plus optional error, session and exception data. Every
 * constructor chains to the nine-argument one. That constructor derives the measurement's start,
 * end and exclusive time from the given start and duration, and reads foreground state, WAN type
 * and carrier from the agent at that moment. The two longer constructors only add error fields on
 * top, and the fields neither of them sets stay zero or null. Apart from that one reading, the
 * class is a plain holder with getters and a few setters.
 */
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.http;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.Agent;
import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.background.ApplicationStateMonitor;
import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.BaseMeasurement;
import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import java.util.Map;

public class HttpTransactionMeasurement extends BaseMeasurement {

    /**
     * Every constructor ends up in the first one, which replaces both defaults with the agent's
     * current values, so what construction leaves here is whatever the agent reports.
     */
    private String carrier = "unknown";
    private String wan = "unknown";
    private String url;
    private String httpMethod;
    /**
     * Kept as a double copy of the long duration passed in; the same value also sets the exclusive
     * time.
     */
    private double totalTime;
    private int statusCode;

    private long bytesSent;
    private long bytesReceived;
    private int businessId;

    private int errorCode;
    private int errorSubcode;
    private String sessionId;
    private String clientId;
    private String traceId;

    private Map<String, Object> extras;
    private Exception exception;

    private boolean foreground;

    public HttpTransactionMeasurement(String url, String httpMethod,
                                      int statucCode, long startTime,
                                      long totalTime, long bytesSent,
                                      long bytesReceived, int businessId,
                                      String traceId) {
        super(MeasurementType.Network);
        setName(url);
        // End time is start plus duration: a start of 1000 with totalTime 250 gives an end of
        // 1250, and the full 250 counts as exclusive time.
        setStartTime(startTime);
        setEndTime(startTime + totalTime);
        setExclusiveTime(totalTime);

        this.url = url;
        this.httpMethod = httpMethod;
        this.statusCode = statucCode;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.totalTime = totalTime;
        this.businessId = businessId;
        this.traceId = traceId;

        // Foreground state, WAN type and carrier are read once, when the object is built, so a
        // measurement created after the request finishes reflects the state at creation rather
        // than during the request.
        this.foreground = ApplicationStateMonitor.getInstance().isForeground();
        this.wan = Agent.getActiveNetworkWanType();
        this.carrier = Agent.getActiveNetworkCarrier();
    }


    /**
     * Adds an error code plus session and client ids; the status code comes before the error code
     * here, while errorSubcode, exception and extras stay unset.
     */
    public HttpTransactionMeasurement(String url, String httpMethod,
                                      int statucCode, int errorCode,
                                      long startTime, long totalTime,
                                      long bytesSent, long bytesReceived,
                                      int businessId, String traceId,
                                      String sessionID, String clientID) {
        this(url, httpMethod, statucCode, startTime, totalTime, bytesSent, bytesReceived, businessId, traceId);

        this.errorCode = errorCode;
        sessionId = sessionID;
        this.clientId = clientID;
    }


    /**
     * Adds error subcode, error code, exception and extras; the argument order differs from the
     * other constructors, with errorSubcode first and the status code second, so callers must
     * match positions carefully. Session and client ids stay null.
     */
    public HttpTransactionMeasurement(String url, String httpMethod,
                                      int errorSubcode, int statucCode,
                                      int errorCode, long startTime,
                                      long totalTime, long bytesSent,
                                      long bytesReceived, int businessId,
                                      String traceId, Exception e,
                                      Map<String, Object> extras) {
        this(url, httpMethod, statucCode, startTime, totalTime, bytesSent, bytesReceived, businessId, traceId);

        this.errorSubcode = errorSubcode;
        this.errorCode = errorCode;
        exception = e;
        this.extras = extras;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setWan(String wan) {

        this.wan = wan;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getWan() {
        return wan;
    }

    public int getBusinessId() {
        return businessId;

    }

    public boolean isForeground() {
        return foreground;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public int getErrorSubcode() {
        return errorSubcode;
    }

    public void setErrorSubcode(int errorSubcode) {
        this.errorSubcode = errorSubcode;
    }

    /**
     * Lists the core request fields only; session and client ids, error subcode, exception and
     * extras are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HttpTransactionMeasurement{");
        sb.append("url='").append(url).append('\'');
        sb.append(", httpMethod='").append(httpMethod).append('\'');
        sb.append(", totalTime=").append(totalTime).append('\'');
        sb.append(", statusCode=").append(statusCode).append('\'');
        sb.append(", errorCode=").append(errorCode).append('\'');
        sb.append(", bytesSent=").append(bytesSent).append('\'');
        sb.append(", bytesReceived=").append(bytesReceived).append('\'');
        sb.append(", wan=").append(wan).append('\'');
        sb.append(", carrier=").append(carrier).append('\'');
        sb.append(", businessId=").append(businessId).append('\'');
        sb.append(", traceId=").append(traceId).append('\'');
        sb.append(", forground=").append(foreground);
        return sb.toString();
    }
}
