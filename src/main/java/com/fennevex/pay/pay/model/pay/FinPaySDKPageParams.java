package com.fennevex.pay.pay.model.pay;

import java.io.Serializable;
import java.util.Map;

/** A pay kit page to open: which one, the user's token and the extras it passes on. */
public class FinPaySDKPageParams implements Serializable {
    public PageType pageType;
    public String token;
    public Map<String, String> extInfo;
}
