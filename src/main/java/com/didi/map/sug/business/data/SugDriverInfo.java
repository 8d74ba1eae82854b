package com.didi.map.sug.business.data;

import java.io.Serializable;

/**
 * The driver's context that the search page's requests carry: the order being served, the driver
 * and their ticket, where they are, and the account the city list is asked for.
 */
public class SugDriverInfo implements Serializable {
    public String orderID;
    public String token;
    public long driverId;
    public String callerId;
    public double lat;
    public double lng;
    public String oldManSignKey;
    public String cityListHost;
    public String accessKeyId;
    public String companyId;
    public String appMarketChannel;
    public String caseId;
}
