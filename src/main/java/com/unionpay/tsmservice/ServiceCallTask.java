/*
 * Holds one request for a TsmClient, with interface id, request id, parameters and callbacks
 * captured at construction, and execute checks it and then sends it. It returns -8 when the
 * client's service is not connected or isRequestValid rejects the request id. It returns -3 when
 * the parameters are invalid, the result callback is null, or building the header or body throws.
 * Otherwise it returns whatever client.sendRequest returns.
 */
package com.unionpay.tsmservice;

import android.os.RemoteException;

import com.unionpay.tsmservice.request.base.RequestParams;
import com.unionpay.tsmservice.result.base.RecordResult;

import org.json.JSONObject;

final class ServiceCallTask {

    private final int interfaceId;
    final TsmClient client;
    private final String requestId;
    private final RequestParams requestParams;
    private final RecordResult resultCallback;
    private final ITsmProgressCallback progressCallback;

    public ServiceCallTask(TsmClient client, int interfaceId, String requestId, RequestParams requestParams,
            RecordResult resultCallback, ITsmProgressCallback progressCallback) {
        super();
        this.client = client;
        this.interfaceId = interfaceId;
        this.requestId = requestId;
        this.requestParams = requestParams;
        this.resultCallback = resultCallback;
        this.progressCallback = progressCallback;
    }

    public final int execute() throws RemoteException {
        // Connection and request id are checked first, so a client with no connection returns -8
        // even when the parameters are also invalid.
        if (this.client.isServiceConnected() && TsmClient.isRequestValid(this.client, this.requestId)) {
            if (!this.requestParams.isValid() || this.resultCallback == null) {
                return -3;
            } else {
                JSONObject body;
                JSONObject header;
                try {
                    body = this.requestParams.getBody();
                    header = this.requestParams.getHeader();
                    // The interface id is written into the header object the parameters return, so
                    // it travels inside the request rather than as a separate sendRequest
                    // argument.
                    header.put("interfaceId", this.interfaceId);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -3;
                }

                return this.client.sendRequest(header, body, this.resultCallback, this.progressCallback);
            }
        } else {
            return -8;
        }
    }
}
