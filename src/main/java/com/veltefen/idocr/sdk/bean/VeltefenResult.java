/*
 * The ID card reader kit's read result: the request id that the read was made for.
 */
package com.veltefen.idocr.sdk.bean;

public class VeltefenResult {
    public String reqId;

    public VeltefenResult(String reqId) {
        this.reqId = reqId;
    }
}
