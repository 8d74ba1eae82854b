/*
 * Sign-in kit: what a face check is started with (the
 * server's access token and session, and whether a face is to be taken).
 */
package com.didi.unifylogin.listener.pojo;

public class LoginInfo {
    private String accessToken;
    private String sessionId;
    private boolean needFace;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setNeedFace(boolean needFace) {
        this.needFace = needFace;
    }

    public boolean isNeedFace() {
        return needFace;
    }
}
