// The business kit's UserInfo: the signed-in user's role and permissions.
package com.didi.sdk.business.api;

public interface UserInfo {
    int getRole();

    Permission getPermission();

    interface Permission {
        boolean isVerified();

        boolean isTester();
    }
}
