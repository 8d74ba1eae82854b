/*
 * Message type code and raw payload bytes handed to a long connection.
 */
package com.didi.nav.sdk.driver.hundredthirtysixskgzs;

/**
 * Description: 需要上传的消息
 */

public class UploadMessage {
    public int type;
    public byte[] payload;
}
