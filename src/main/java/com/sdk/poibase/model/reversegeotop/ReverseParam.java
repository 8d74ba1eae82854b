package com.sdk.poibase.model.reversegeotop;

/** The request that names the point the user is at: the point, the user's location and who asks. */
public class ReverseParam {
    public int productid;
    public boolean isPassenger;
    public String mapType;
    public double reverseLat;
    public double reverseLng;
    public double userLat;
    public double userLng;
    public float accuracy;
    public String provider;
    public boolean isHistory;
    public boolean isFilterRecom;
    public boolean isFence;
    public String passengerId;
    public String userId;
    public String passengerType;
    public int strategy;
    public String mapSdkType;
    public String maplevel;
    public String callerId;
    public String extendParam;
}
