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

    private String phone = "";
    private String token = "";

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    // The same under the kit's short names.

    /** The user id. */
    public String hundredthirtysixqveafzck() {
        return getUserId();
    }

    /** The phone number. */
    public String hundredthirtysixfpxze() {
        return getPhone();
    }

    /** The sign-in token. */
    public String hundredthirtysixkfhbxuvo() {
        return getToken();
    }

    /** The city id as a number, -1 when none is set. */
    public int hundredthirtysixsocvf() {
        try {
            return urbo.isEmpty() ? -1 : Integer.parseInt(urbo);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
