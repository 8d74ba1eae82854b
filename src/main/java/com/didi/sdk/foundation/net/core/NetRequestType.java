/*
 * The HTTP client kit: how a request is sent.
 */
package com.didi.sdk.foundation.net.core;

public enum NetRequestType {
    /** Parameters in the query. */
    GET,
    /** Parameters as a form body. */
    POST,
    /** Parameters as a JSON object body. */
    POST_JSON,
    /** A plain GET whose answer is handed on as bytes or text, unparsed. */
    SIMPLE_GET_DATA
}
