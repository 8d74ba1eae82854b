/*
 * Checks and sends one request through TsmServiceClient. In order, it checks the session, then the
 * request and result handler, then builds the JSON body and header and stamps the interface id
 * into the header. It returns the code that sendRequest gives.
 */
package com.unionpay.tsmservice.mi;

import android.os.RemoteException;

import com.unionpay.tsmservice.mi.request.base.BaseRequest;
import com.unionpay.tsmservice.mi.result.base.BaseResult;

import org.json.JSONObject;

final class ServiceRequest2 {
    private final StatusCallback errorCallback;
    private final int interfaceId;
    final TsmServiceClient service;
    private final String sessionId;
    private final BaseRequest request;
    private final BaseResult resultHandler;

    public ServiceRequest2(TsmServiceClient service, int interfaceId,
            String sessionId, BaseRequest request,
            BaseResult resultHandler) {
        this.service = service;
        this.interfaceId = interfaceId;
        this.sessionId = sessionId;
        this.request = request;
        this.resultHandler = resultHandler;
        this.errorCallback = null;
    }

    // Returns -8 when the session check fails and -3 when the request cannot be built.
    public final int execute() throws RemoteException {
        // The session check runs first, so a failed check gives -8 even when the request is also
        // invalid.
        if (!this.service.isSessionValid(this.sessionId)) {
            return -8;
        }
        if (!this.request.isValid() || this.resultHandler == null) {
            return -3;
        }
        JSONObject body;
        JSONObject header;
        try {
            body = this.request.getBody();
            header = this.request.getHeader();
            header.put("interfaceId", this.interfaceId);
        } catch (Exception e) {
            // Any exception from getBody, getHeader or put, including JSONException, gives -3, the
            // same code as an invalid request.
            e.printStackTrace();
            return -3;
        }
        return this.service.sendRequest(header, body, this.resultHandler,
            this.errorCallback);
    }
}
