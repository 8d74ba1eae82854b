package com.didichuxing.divideo.http.gift3;

/**
 * The HTTP method a file is uploaded to storage with.
 */
public enum RequestMethodEnum {
    POST, PUT
}
