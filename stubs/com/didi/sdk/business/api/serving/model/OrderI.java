// Stand-in for the business kit's order type (outside kit, not served): an order as the kit's
// serving callbacks and the audio record cache hand it on; callers read nothing of it here.
package com.didi.sdk.business.api.serving.model;

public interface OrderI {
}
