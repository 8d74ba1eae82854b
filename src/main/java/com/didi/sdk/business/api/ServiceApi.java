// The business kit's service API: the listener contract of the kit's services.
package com.didi.sdk.business.api;

public interface ServiceApi {

    /** A listener of the kit's services. */
    interface Listener {
    }
}
