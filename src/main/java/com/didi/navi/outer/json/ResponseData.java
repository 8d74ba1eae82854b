package com.didi.navi.outer.json;

/** A route service answer: its bytes and the charset they are in. */
public class ResponseData {
    public byte[] data;
    public String charset;
}
