package com.didi.map.sug.business.data;

import java.io.Serializable;

/** The driver's context that the search page's requests carry: the order being served. */
public class SugDriverInfo implements Serializable {
    public String orderID;
}
