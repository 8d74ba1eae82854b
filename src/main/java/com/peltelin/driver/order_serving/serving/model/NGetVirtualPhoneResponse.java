package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The server's answer to a virtual phone number request (no file reads more than its result). */
public class NGetVirtualPhoneResponse extends BaseNetResponse {
}
