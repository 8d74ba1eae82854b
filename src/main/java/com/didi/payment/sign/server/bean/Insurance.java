package com.didi.payment.sign.server.bean;

import java.io.Serializable;

/**
 * The sign list's insurance entry: shown when isShow is 1; its text (parts in braces highlighted), icons,
 * the page it opens, and check 1 when the user is insured.
 */
public class Insurance implements Serializable {
    public int isShow;
    public String iconUrl;
    public String arrowUrl;
    public String richText;
    public String textUrl;
    public int check;
}
