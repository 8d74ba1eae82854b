/*
 * The HTTP client kit: what the app hands the
 * client at start, its common parameters and headers, default host, ticket rule and logout.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetJsonCompatConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy;
import com.didi.sdk.foundation.net.core.initconfig.INetResponseInterceptor;

import java.util.List;
import java.util.Map;

public interface NetInitCallBack {
    Context getAppContext();

    /** Parameters added to every request to the url. */
    Map<String, Object> getCommonParams(NetParam param, String url);

    Map<String, Object> getCommonHeaders(String url);

    INetResponseInterceptor getResponseInterceptor();

    Object getNewRequestConfig();

    INetPrivacyParamStrategy getNetPrivacyParamStrategy();

    /** Whether an answer's error number says the signed-in ticket is no longer valid. */
    boolean isInvalidTicket(int errno);

    boolean isDebuggable();

    /** Signs the user out after an invalid ticket, with the server's message. */
    void logout(String tipsMsg);

    INetIDCConfig getNetIDCConfig();

    /** Base url of requests that name no host. */
    String getDefaultBaseApiUrl();

    List<String> getTargetApiPathForLogPrinter();

    INetJsonCompatConfig getNetJsonCompatConfig();
}
