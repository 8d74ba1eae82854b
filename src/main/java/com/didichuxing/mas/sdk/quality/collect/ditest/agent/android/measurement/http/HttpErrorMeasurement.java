/*
 * Records one failed HTTP request as a measurement of type HttpError, named by its URL, with an
 * error code fixed at construction and a message, detail text and header map that callers may
 * attach afterwards through setters. It holds data only; nothing here checks or reads the values.
 */
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.http;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.BaseMeasurement;
import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import java.util.Map;

public class HttpErrorMeasurement extends BaseMeasurement {

    private Map<String, String> headers;
    private String errorMessage;
    private String url;
    private int errorCode;

    private String errorDetail;

    public HttpErrorMeasurement(String url, int errorCode) {
        super(MeasurementType.HttpError);

        setUrl(url);
        setName(url);
        this.setErrorCode(errorCode);
        // The start time is the wall-clock moment this object is built, not when the request
        // began; no end time is set here.
        setStartTime(System.currentTimeMillis());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetail(String ed) {
        errorDetail = ed;
    }

    public void setErrorMessage(String em) {
        errorMessage = em;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
