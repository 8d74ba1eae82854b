// Plain stand-in for the face engine's verification parameters (a device: not rebuilt).
package com.didichuxing.diface;

public final class DiFaceParam {
    private String appId;
    private int bizCode;
    private String host;
    private String token;
    private String sessionId;
    private String extraInfo;
    private String guideTitle;
    private String guideContent;
    private String latitude;
    private String longitude;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setGuideNotes(String title, String content) {
        guideTitle = title;
        guideContent = content;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
