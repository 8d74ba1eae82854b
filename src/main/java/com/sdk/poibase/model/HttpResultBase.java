package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * The envelope of every POI service answer: errno 0 means success, errmsg tells why not.
 */
public class HttpResultBase implements Serializable {
    public int errno;
    public String errmsg;
}
