package com.didichuxing.carface.http.data;

import java.io.Serializable;

/** The car face verification's result: the check's code (below 100 it passed) and message. */
public class VerifyResult implements Serializable {
    public int code;
    public String message;
}
