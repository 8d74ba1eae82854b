package com.didi.map.request;

/**
 * Stand-in for the map kit's request signer base: the route request parameters it signs, and a request URL turned
 * into its signed form, keeping the signature.
 */
public abstract class RequestSigner extends RouteRequestParams {
    public String signature;

    public abstract String signUrl(String requestUrl);

    public String sign(String requestUrl) {
        return signUrl(requestUrl);
    }
}
