package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's answer to an order card request (errno, errmsg). The card data its reader takes
 * comes with that reader.
 */
public class NOrderCardResponse extends BaseNetResponse {
}
