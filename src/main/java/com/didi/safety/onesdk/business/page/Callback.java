package com.didi.safety.onesdk.business.page;

/**
 * What a collection page's view tells its host, as the host hands it to the view.
 */
public interface Callback {
}
