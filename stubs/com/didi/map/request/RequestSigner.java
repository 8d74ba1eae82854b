package com.didi.map.request;

/** Stand-in for the map kit's request signer base: turns a request URL into its signed form, keeping the signature. */
public abstract class RequestSigner {
    public String signature;

    public abstract String signUrl(String requestUrl);
}
