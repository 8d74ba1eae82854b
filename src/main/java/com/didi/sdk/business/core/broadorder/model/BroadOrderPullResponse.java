package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's answer to pulling a broadcast order (errno, errmsg). The order and end-off fields
 * its reader takes come with that reader.
 */
public class BroadOrderPullResponse extends BaseNetResponse {
}
