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

    /** The city id as a number, -1 when none is set. */
    public int getUrboAsInt() {
        try {
            return urbo.isEmpty() ? -1 : Integer.parseInt(urbo);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private int businessId;
    private String accessKey = "";

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey == null ? "" : accessKey;
    }

    // The same under the names other callers use.

    public String getPhoneNumber() {
        return getPhone();
    }

    public String getAccKey() {
        return getAccessKey();
    }

    public String getCityId() {
        return getUrbo();
    }

    /** The key the user's settings are kept under: the user id. */
    public String getConfigKey() {
        return getUserId();
    }

    /** The user the host handed the map kits (the share's user). */
    public static UserInfo getInstance() {
        return SettingUserShare.getInstance().getUserInfo();
    }

    /** The user as a provider of its details. */
    public UserProvider getUserProvider() {
        final UserInfo user = this;
        return new UserProvider() {
            @Override
            public String getUid() {
                return user.getUserId();
            }

            @Override
            public String getSettingUserId() {
                return user.getConfigKey();
            }

            @Override
            public String getPhone() {
                return user.getPhone();
            }

            @Override
            public String getToken() {
                return user.getToken();
            }

            @Override
            public int getBusinessId() {
                return user.getBusinessId();
            }

            @Override
            public String getAccessKey() {
                return user.getAccessKey();
            }
        };
    }

    /** The user's details as the kit hands them out. */
    public interface UserProvider {
        String getUid();

        String getSettingUserId();

        String getPhone();

        String getToken();

        int getBusinessId();

        String getAccessKey();
    }
}
