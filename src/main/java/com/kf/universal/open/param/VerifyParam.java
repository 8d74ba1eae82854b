package com.kf.universal.open.param;

import java.io.Serializable;

/** What the verify page checks the identity for: the caller, the user's token and the product line. */
public class VerifyParam implements Serializable {
    public String projectName;
    public String token;
    public int productLine;
    public boolean isSupportCash;
    public int estimatePrice;
}
