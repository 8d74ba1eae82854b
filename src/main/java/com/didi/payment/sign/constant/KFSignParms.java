package com.didi.payment.sign.constant;

import java.io.Serializable;
import java.util.Map;

/**
 * What a sign page or request is opened with: the user's token, and the query that the sign
 * status notice sends on.
 */
public class KFSignParms implements Serializable {

    public String token;

    public Map<String, Object> requestParams;
}
