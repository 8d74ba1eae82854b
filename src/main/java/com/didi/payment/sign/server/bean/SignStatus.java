package com.didi.payment.sign.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's sign channels as the server answers a status query; errNo 0 is a good answer, 101 a
 * page that may not stay open.
 */
public class SignStatus implements Serializable {

    public int errNo;

    public String errMsg;

    public ArrayList<SignInfo> signInfoArrayList;
}
