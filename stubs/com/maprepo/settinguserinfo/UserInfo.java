/*
 * Stand-in for the map settings' user-info kit (outside code, not served): the user whose
 * settings the map kits keep.
 */
package com.maprepo.settinguserinfo;

public class UserInfo {
    private String userId = "";
    private String urbo = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    /** The user's city id. */
    public String getUrbo() {
        return urbo;
    }

    public void setUrbo(String urbo) {
        this.urbo = urbo == null ? "" : urbo;
    }
}
