/*
 * The HTTP client kit: which headers and
 * parameters the client drops from, or adds to, the requests to a url.
 */
package com.didi.sdk.foundation.net.core.initconfig;

import java.util.Map;

public interface INetPrivacyParamStrategy {
    boolean hasPrivacyHeaderConfig(String url);

    boolean hasPrivacyParamConfig(String url);

    boolean shouldRemovePrivacyHeader(String headerKey, String url);

    boolean shouldRemovePrivacyParam(String paramKey, String url);

    Map<String, Object> getAddHeaderParam(String url);

    Map<String, Object> getAddPrivacyParam(String url);
}
