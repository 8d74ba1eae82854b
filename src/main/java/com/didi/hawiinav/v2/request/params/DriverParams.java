package com.didi.hawiinav.v2.request.params;

/** The driver a route request is for: who (ticket, user, plate), the business and city, the dispatch and scene, the app version. */
public class DriverParams {
    public String ticket;
    public long userId;
    public String plateNumber;
    public int bizType;
    public String cityId;
    public int sourceType;
    public int naviScene;
    public String dispatchId;
    public String dispatchType;
    public String didiVersion;

    public String getTicket() {
        return ticket;
    }

    public long getUserId() {
        return userId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCityId() {
        return cityId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getNaviScene() {
        return naviScene;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public String getDidiVersion() {
        return didiVersion;
    }

    @Override
    public String toString() {
        return "DriverParams{"
                + "ticket=" + ticket
                + ", userId=" + userId
                + ", plateNumber=" + plateNumber
                + ", bizType=" + bizType
                + ", cityId=" + cityId
                + ", sourceType=" + sourceType
                + ", naviScene=" + naviScene
                + ", dispatchId=" + dispatchId
                + ", dispatchType=" + dispatchType
                + ", didiVersion=" + didiVersion
                + "}";
    }
}
