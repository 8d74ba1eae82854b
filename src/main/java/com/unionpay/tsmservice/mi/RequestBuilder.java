/*
 * Fluent builder that gathers a request's inputs (service client, JSON payloads, result and status
 * callbacks, service type) and copies them into a new ServiceRequest on build. Instances come only
 * from create(), and each setter returns the same builder for chaining. build can be called more
 * than once; each call makes a new ServiceRequest that refers to the same objects, for example the
 * same JSONObject.
 */
package com.unionpay.tsmservice.mi;

import android.content.Context;

import com.unionpay.tsmservice.mi.request.RequestParams;

import org.json.JSONObject;

public final class RequestBuilder {
    private ITsmCallback callback;
    private Context context;
    private ITsmCallback3 keyboardCallback;
    private int keyboardType;
    private RequestParams params;
    private JSONObject requestJson;
    private JSONObject responseJson;
    private TsmServiceClient service;
    /**
     * Stays -1 until setDefaultServiceType replaces it with 111; build copies whichever value is
     * current at that moment.
     */
    private int serviceType = -1;
    private StatusCallback statusCallback;
    private int timeout = 1000;

    private RequestBuilder() {
    }

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public final RequestBuilder setDefaultServiceType() {
        this.serviceType = 111;
        return this;
    }

    public final RequestBuilder setRequestJson(JSONObject json) {
        this.requestJson = json;
        return this;
    }

    public final RequestBuilder setService(TsmServiceClient service) {
        this.service = service;
        return this;
    }

    public final RequestBuilder setCallback(ITsmCallback callback) {
        this.callback = callback;
        return this;
    }

    public final RequestBuilder setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        return this;
    }

    public final RequestBuilder setResponseJson(JSONObject json) {
        this.responseJson = json;
        return this;
    }

    public final ServiceRequest build() {
        // Fields with no setter reach the request as their defaults: context, keyboard callback
        // and params are null, keyboardType is 0 and timeout is 1000.
        ServiceRequest serviceRequest = new ServiceRequest((byte) 0);
        serviceRequest.requestType = this.serviceType;
        serviceRequest.context = this.context;
        serviceRequest.callback3 = this.keyboardCallback;
        serviceRequest.progressCallback = this.statusCallback;
        serviceRequest.requestJson = this.requestJson;
        serviceRequest.responseJson = this.responseJson;
        serviceRequest.service = this.service;
        serviceRequest.timeout = this.timeout;
        serviceRequest.keyboardType = this.keyboardType;
        serviceRequest.params = this.params;
        serviceRequest.callback = this.callback;
        return serviceRequest;
    }
}
